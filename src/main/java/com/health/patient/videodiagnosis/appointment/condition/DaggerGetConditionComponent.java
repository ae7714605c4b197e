/*
 * Wires the dependencies for FillInConditionActivity. It builds providers for the activity
 * context, the video-diagnosis API and the upload rest client, then feeds them into the factories
 * of the two condition presenters. Providers wrapped by DoubleCheck create their object once per
 * component and return that same instance afterwards; the presenter providers build a new
 * presenter on each request. initialize must create each provider after the ones it depends on,
 * and inject hands both presenters to the activity.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideContextFactory;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory;
import com.health.patient.videodiagnosis.common.UploadFilesApiModule;
import com.health.patient.videodiagnosis.common.UploadFilesApiModule_ProvideEvtarioRestClientUtilFactory;
import com.seldavio.http.EvtarioRestClientUtil;
import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetConditionComponent implements GetConditionComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;

  private Provider<GetConditionInfoPresenter> getConditionInfoPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<EvtarioRestClientUtil> provideEvtarioRestClientUtilProvider;

  private Provider<SaveConditionPresenter> saveConditionPresenterProvider;

  private MembersInjector<FillInConditionActivity> fillInConditionActivityMembersInjector;

  private DaggerGetConditionComponent(Builder builder) {
    // The assert only runs when the JVM has assertions enabled; this private constructor is
    // reached only through Builder.build.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created first because the API provider and the rest-client provider below both take it as
    // input.
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    this.provideVideoDiagnosisApiProvider =
        DoubleCheck.provider(
            VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                builder.videoDiagnosisApiModule, provideActivityContextProvider));

    // Not wrapped in DoubleCheck, so every get builds a new presenter; the no-op members injector
    // means no fields are injected into it.
    this.getConditionInfoPresenterProvider =
        GetConditionInfoPresenter_Factory.create(
            MembersInjectors.<GetConditionInfoPresenter>noOp(),
            provideVideoDiagnosisApiProvider);

    // A second Context binding from the same module, also cached; this one, not the activity
    // context provider, is what SaveConditionPresenter receives.
    this.provideContextProvider =
        DoubleCheck.provider(ActivityContextModule_ProvideContextFactory.create(builder.activityContextModule));

    this.provideEvtarioRestClientUtilProvider =
        DoubleCheck.provider(
            UploadFilesApiModule_ProvideEvtarioRestClientUtilFactory.create(
                builder.uploadFilesApiModule, provideActivityContextProvider));

    this.saveConditionPresenterProvider =
        SaveConditionPresenter_Factory.create(
            MembersInjectors.<SaveConditionPresenter>noOp(),
            provideContextProvider,
            provideEvtarioRestClientUtilProvider);

    // The activity's injector takes both presenter providers and obtains a presenter from each
    // when inject is called.
    this.fillInConditionActivityMembersInjector =
        FillInConditionActivity_MembersInjector.create(
            getConditionInfoPresenterProvider, saveConditionPresenterProvider);
  }

  @Override
  public void inject(FillInConditionActivity fillInConditionActivity) {
    fillInConditionActivityMembersInjector.injectMembers(fillInConditionActivity);
  }

  public static final class Builder {
    private VideoDiagnosisApiModule videoDiagnosisApiModule;

    private ActivityContextModule activityContextModule;

    private UploadFilesApiModule uploadFilesApiModule;

    private Builder() {}

    public GetConditionComponent build() {
      // The activity context module has no default, so build throws IllegalStateException without
      // it; the other two modules fall back to new instances made with their no-arg constructors.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (videoDiagnosisApiModule == null) {
        this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
      }
      if (uploadFilesApiModule == null) {
        this.uploadFilesApiModule = new UploadFilesApiModule();
      }
      return new DaggerGetConditionComponent(this);
    }

    public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
      // Each setter rejects null through Preconditions.checkNotNull, which throws
      // NullPointerException, and returns the builder for chaining.
      this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }

    public Builder uploadFilesApiModule(UploadFilesApiModule uploadFilesApiModule) {
      this.uploadFilesApiModule = Preconditions.checkNotNull(uploadFilesApiModule);
      return this;
    }
  }
}
