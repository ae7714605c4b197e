/*
 * Builds the object graph that supplies PatientVideoDiagnosisActivity with its presenter. The
 * Builder collects the two modules, and initialize() chains providers in dependency order:
 * activity context, then the API client built from that context, then the presenter built from the
 * API, then the members injector that asks for the presenter. The context and API providers are
 * wrapped in DoubleCheck, so each component instance creates them at most once and shares them.
 * inject() is the single entry point and hands the activity to the members injector.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity_MembersInjector;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory;
import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoDiagnosisInfoComponent implements VideoDiagnosisInfoComponent {
  /**
   * Assigned once in initialize() and not changed afterwards; each provider reads the ones
   * assigned before it.
   */
  private Provider<Context> provideActivityContextProvider;
  private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;
  private Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider;
  private MembersInjector<PatientVideoDiagnosisActivity> patientVideoDiagnosisActivityMembersInjector;

  private DaggerVideoDiagnosisInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value produced, so every later get() on this component returns
    // the same Context.
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    // Takes the context provider as an argument, so it has to be assigned after the line above; if
    // the order were swapped it would receive null.
    this.provideVideoDiagnosisApiProvider =
        DoubleCheck.provider(
            VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                builder.videoDiagnosisApiModule, provideActivityContextProvider));

    // The no-op members injector means the presenter gets nothing beyond its constructor
    // arguments, and this provider has no DoubleCheck wrapper, so nothing is cached at this level.
    this.videoDiagnosisInfoPresenterProvider =
        VideoDiagnosisInfoPresenter_Factory.create(
            MembersInjectors.<VideoDiagnosisInfoPresenter>noOp(),
            provideVideoDiagnosisApiProvider);

    this.patientVideoDiagnosisActivityMembersInjector =
        PatientVideoDiagnosisActivity_MembersInjector.create(videoDiagnosisInfoPresenterProvider);
  }

  @Override
  public void inject(PatientVideoDiagnosisActivity patientVideoDiagnosisActivity) {
    // The presenter is drawn from the provider chain at this moment, not when the component is
    // built.
    patientVideoDiagnosisActivityMembersInjector.injectMembers(patientVideoDiagnosisActivity);
  }

  public static final class Builder {
    private VideoDiagnosisApiModule videoDiagnosisApiModule;
    private ActivityContextModule activityContextModule;

    private Builder() {}

    /**
     * The context module has no default and must be supplied first. A missing API module is
     * replaced with one made by the no-argument constructor.
     */
    public VideoDiagnosisInfoComponent build() {
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (videoDiagnosisApiModule == null) {
        this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
      }
      return new DaggerVideoDiagnosisInfoComponent(this);
    }

    public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
      // checkNotNull rejects null at once, so a setter call can never clear a module that was
      // already set.
      this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
