/*
 * Builds the dependency graph that injects VDAppointmentListActivity, supplying the list presenter
 * and the register-number-check presenter. The builder requires an ActivityContextModule and falls
 * back to a default VideoDiagnosisApiModule. initialize wires the providers so that each
 * dependency exists before the factory that takes it, and inject delegates to a members injector.
 * The context and API providers are DoubleCheck-wrapped, giving one instance per component, while
 * a new presenter is created for each request.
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

public final class DaggerVDAppointmentListComponent implements VDAppointmentListComponent {
  private Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider;

  private Provider<Context> provideActivityContextProvider;

  private Provider<Context> provideContextProvider;

  private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;

  private MembersInjector<VDAppointmentListActivity> vDAppointmentListActivityMembersInjector;

  private Provider<VDAppointmentListPresenter> vDAppointmentListPresenterProvider;

  private DaggerVDAppointmentListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    // Must follow the activity-context provider, whose field would otherwise still be null when
    // passed to this factory.
    this.provideVideoDiagnosisApiProvider =
        DoubleCheck.provider(
            VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                builder.videoDiagnosisApiModule, provideActivityContextProvider));

    // The list presenter depends only on the API, whereas the check presenter below also takes the
    // provideContext provider.
    this.vDAppointmentListPresenterProvider =
        VDAppointmentListPresenter_Factory.create(
            MembersInjectors.<VDAppointmentListPresenter>noOp(), provideVideoDiagnosisApiProvider);

    this.provideContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideContextFactory.create(builder.activityContextModule));

    this.checkVDRegisterNumberPresenterProvider =
        CheckVDRegisterNumberPresenter_Factory.create(
            MembersInjectors.<CheckVDRegisterNumberPresenter>noOp(),
            provideContextProvider,
            provideVideoDiagnosisApiProvider);

    // The list injector takes two presenter providers, unlike the detail injector, which also
    // takes a cancel presenter provider.
    this.vDAppointmentListActivityMembersInjector =
        VDAppointmentListActivity_MembersInjector.create(
            vDAppointmentListPresenterProvider, checkVDRegisterNumberPresenterProvider);
  }

  @Override
  public void inject(VDAppointmentListActivity vdAppointmentListActivity) {
    // Injecting the same activity twice gives it new presenters but the same cached API instance.
    vDAppointmentListActivityMembersInjector.injectMembers(vdAppointmentListActivity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private VideoDiagnosisApiModule videoDiagnosisApiModule;

    private Builder() {}

    public VDAppointmentListComponent build() {
      // Fails with an IllegalStateException naming the module class when the activity context
      // module was never set; the API module instead falls back to a new default instance.
      if (activityContextModule == null) {
        throw new IllegalStateException(
            ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (videoDiagnosisApiModule == null) {
        this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
      }
      return new DaggerVDAppointmentListComponent(this);
    }

    public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
      // checkNotNull rejects null at once, so passing null here fails before build is ever
      // reached.
      this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
