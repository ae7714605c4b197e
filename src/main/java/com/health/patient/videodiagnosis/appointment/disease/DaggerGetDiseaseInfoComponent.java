/*
 * Dagger component that supplies FillInDiseaseInfoFragment with a GetDiseaseInfoPresenter.
 * initialize chains providers in dependency order: the activity context, then the
 * VideoDiagnosisApi built from that context, then a presenter factory using the API, then the
 * fragment's members injector. The context and API providers are wrapped in DoubleCheck, so each
 * is created once per component instance, while the presenter is made anew on each request.
 * Instances come only from Builder, which requires an ActivityContextModule.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.content.Context;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory;
import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetDiseaseInfoComponent implements GetDiseaseInfoComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;

  private Provider<GetDiseaseInfoPresenter> getDiseaseInfoPresenterProvider;

  private MembersInjector<FillInDiseaseInfoFragment> fillInDiseaseInfoFragmentMembersInjector;

  /**
   * Private, so Builder.build is the only way to obtain an instance.
   */
  private DaggerGetDiseaseInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value, so later requests return the same context.
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    // Takes the context provider as input, so it has to be built after it.
    this.provideVideoDiagnosisApiProvider =
        DoubleCheck.provider(
            VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                builder.videoDiagnosisApiModule, provideActivityContextProvider));

    // With no DoubleCheck here, each injection gets a new presenter from the factory; the no-op
    // members injector means no fields are injected into the presenter after construction.
    this.getDiseaseInfoPresenterProvider =
        GetDiseaseInfoPresenter_Factory.create(
            MembersInjectors.<GetDiseaseInfoPresenter>noOp(), provideVideoDiagnosisApiProvider);

    this.fillInDiseaseInfoFragmentMembersInjector =
        FillInDiseaseInfoFragment_MembersInjector.create(getDiseaseInfoPresenterProvider);
  }

  @Override
  public void inject(FillInDiseaseInfoFragment fragment) {
    fillInDiseaseInfoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private VideoDiagnosisApiModule videoDiagnosisApiModule;

    private ActivityContextModule activityContextModule;

    private Builder() {}

    public GetDiseaseInfoComponent build() {
      // Without a context module, build fails with an IllegalStateException naming that class,
      // while a missing API module is replaced by a default instance.
      if (activityContextModule == null) {
        throw new IllegalStateException(
            ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (videoDiagnosisApiModule == null) {
        this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
      }
      return new DaggerGetDiseaseInfoComponent(this);
    }

    public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
      // A null argument fails here, at once, instead of at build time.
      this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
