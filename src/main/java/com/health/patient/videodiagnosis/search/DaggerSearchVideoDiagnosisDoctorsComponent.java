/*
 * Builds the object graph that supplies SearchVideoDiagnosisDoctorsActivity with its search
 * presenter. The Builder collects the API and context modules. initialize() then links providers
 * in order: context, an API client that depends on it, the presenter that depends on the API, and
 * finally the activity's members injector. The context and API providers are DoubleCheck-wrapped,
 * so one instance of each is shared per component. Calling inject() is the only way the graph is
 * used.
 */
package com.health.patient.videodiagnosis.search;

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

public final class DaggerSearchVideoDiagnosisDoctorsComponent implements SearchVideoDiagnosisDoctorsComponent {
  /**
   * Each field is set once in initialize(), in declaration order, because each provider reads the
   * one above it.
   */
  private Provider<Context> provideActivityContextProvider;
  private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;
  private Provider<SearchVideoDiagnosisDoctorsPresenter> searchVideoDiagnosisDoctorsPresenterProvider;
  private MembersInjector<SearchVideoDiagnosisDoctorsActivity> searchVideoDiagnosisDoctorsActivityMembersInjector;

  private DaggerSearchVideoDiagnosisDoctorsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first Context produced and returns it on every later call.
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    // This depends on the context provider being assigned already; reordering these steps would
    // hand the factory null.
    this.provideVideoDiagnosisApiProvider =
        DoubleCheck.provider(
            VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                builder.videoDiagnosisApiModule, provideActivityContextProvider));

    // The no-op members injector adds nothing after construction. This provider is not
    // DoubleCheck-wrapped, so no presenter is cached here.
    this.searchVideoDiagnosisDoctorsPresenterProvider =
        SearchVideoDiagnosisDoctorsPresenter_Factory.create(
            MembersInjectors.<SearchVideoDiagnosisDoctorsPresenter>noOp(),
            provideVideoDiagnosisApiProvider);

    this.searchVideoDiagnosisDoctorsActivityMembersInjector =
        SearchVideoDiagnosisDoctorsActivity_MembersInjector.create(
            searchVideoDiagnosisDoctorsPresenterProvider);
  }

  @Override
  public void inject(SearchVideoDiagnosisDoctorsActivity doctorsActivity) {
    // The presenter is requested from the chain at injection time.
    searchVideoDiagnosisDoctorsActivityMembersInjector.injectMembers(doctorsActivity);
  }

  public static final class Builder {
    private VideoDiagnosisApiModule videoDiagnosisApiModule;
    private ActivityContextModule activityContextModule;

    private Builder() {}

    /**
     * The context module is required. The API module defaults to a new instance when none was set.
     */
    public SearchVideoDiagnosisDoctorsComponent build() {
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (videoDiagnosisApiModule == null) {
        this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
      }
      return new DaggerSearchVideoDiagnosisDoctorsComponent(this);
    }

    public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
      // A null argument fails here immediately rather than later at build or injection time.
      this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
