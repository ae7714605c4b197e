/*
 * Builds the dependency graph that injects VDAppointmentDetailActivity. The builder requires an
 * ActivityContextModule and creates a default VideoDiagnosisApiModule if none was given.
 * initialize wires the providers in dependency order, and inject hands the activity to a members
 * injector that fills in the detail, register-number-check and cancel presenters. The context and
 * API providers are wrapped in DoubleCheck, so each yields one shared instance per component,
 * while the three presenter factories create a new presenter on each request.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideContextFactory;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory;
import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVDAppointmentDetailComponent implements VDAppointmentDetailComponent {
  private Provider<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterProvider;

  private Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider;

  private Provider<Context> provideActivityContextProvider;

  private Provider<Context> provideContextProvider;

  private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;

  private MembersInjector<VDAppointmentDetailActivity> vDAppointmentDetailActivityMembersInjector;

  private Provider<VDAppointmentDetailPresenter> vDAppointmentDetailPresenterProvider;

  private DaggerVDAppointmentDetailComponent(Builder builder) {
    // The assert runs only when JVM assertions are enabled; build always passes a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API provider is created after the activity-context provider because its factory takes that
   * provider as an argument; in the reverse order the field would still be null when passed.
   */
  private void initialize(final Builder builder) {
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    this.provideVideoDiagnosisApiProvider =
        DoubleCheck.provider(
            VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                builder.videoDiagnosisApiModule, provideActivityContextProvider));

    // The detail presenter receives only the API; the check and cancel presenters also receive the
    // provideContext provider, which is separate from the activity-context provider given to the
    // API.
    this.vDAppointmentDetailPresenterProvider =
        VDAppointmentDetailPresenter_Factory.create(
            MembersInjectors.<VDAppointmentDetailPresenter>noOp(), provideVideoDiagnosisApiProvider);

    this.provideContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideContextFactory.create(builder.activityContextModule));

    this.checkVDRegisterNumberPresenterProvider =
        CheckVDRegisterNumberPresenter_Factory.create(
            MembersInjectors.<CheckVDRegisterNumberPresenter>noOp(),
            provideContextProvider,
            provideVideoDiagnosisApiProvider);

    this.cancelVDAppointmentPresenterProvider =
        CancelVDAppointmentPresenter_Factory.create(
            MembersInjectors.<CancelVDAppointmentPresenter>noOp(),
            provideContextProvider,
            provideVideoDiagnosisApiProvider);

    this.vDAppointmentDetailActivityMembersInjector =
        VDAppointmentDetailActivity_MembersInjector.create(
            vDAppointmentDetailPresenterProvider,
            checkVDRegisterNumberPresenterProvider,
            cancelVDAppointmentPresenterProvider);
  }

  /**
   * Each call injects freshly created presenters into the given activity but reuses this
   * component's single cached API and context instances.
   */
  @Override
  public void inject(VDAppointmentDetailActivity vdAppointmentDetailActivity) {
    vDAppointmentDetailActivityMembersInjector.injectMembers(vdAppointmentDetailActivity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private VideoDiagnosisApiModule videoDiagnosisApiModule;

    private Builder() {}

    public VDAppointmentDetailComponent build() {
      // Only the activity context module is mandatory, since it has no default here; if it is
      // missing, the failure happens at build time rather than at injection.
      if (activityContextModule == null) {
        throw new IllegalStateException(
            ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (videoDiagnosisApiModule == null) {
        this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
      }
      return new DaggerVDAppointmentDetailComponent(this);
    }

    public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
      // The setters reject null at once via checkNotNull, so the null check in build only catches
      // a module that was never set.
      this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
