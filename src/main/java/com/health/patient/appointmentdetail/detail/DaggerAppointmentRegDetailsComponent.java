/*
 * Builds the object graph for the appointment registration details fragment. The builder collects
 * two modules, and initialize links providers so that the activity context feeds the registration
 * API and the API feeds both presenters. inject then hands those presenters to the fragment. The
 * context and API providers are wrapped in DoubleCheck, so each yields one shared instance per
 * component. The presenter providers are not wrapped, so they build a new presenter on each get.
 */
package com.health.patient.appointmentdetail.detail;

import android.content.Context;

import com.health.patient.appointmentdetail.AppointmentRegDetailsFragment;
import com.health.patient.appointmentdetail.AppointmentRegDetailsFragment_MembersInjector;
import com.health.patient.appointmentdetail.RegistrationApi;
import com.health.patient.appointmentdetail.RegistrationApiModule;
import com.health.patient.appointmentdetail.RegistrationApiModule_ProvideRegistrationApiFactory;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter_Factory;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppointmentRegDetailsComponent implements AppointmentRegDetailsComponent {
  private Provider<RegistrationApi> provideRegistrationApiProvider;

  private Provider<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterProvider;

  private Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider;

  private Provider<Context> provideContextProvider;

  private MembersInjector<AppointmentRegDetailsFragment>
      appointmentRegDetailsFragmentMembersInjector;

  private Provider<Context> provideActivityContextProvider;

  private DaggerAppointmentRegDetailsComponent(Builder builder) {
    // The constructor is private and is called only from Builder.build with the builder itself, so
    // builder is never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later factory reads it. For example,
   * the registration API factory takes provideActivityContextProvider and would receive null if
   * these lines were swapped.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideContextFactory.create(builder.activityContextModule));

    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    // The API is built from the activity context provider, not the plain context provider that the
    // cancel presenter receives.
    this.provideRegistrationApiProvider =
        DoubleCheck.provider(
            RegistrationApiModule_ProvideRegistrationApiFactory.create(
                builder.registrationApiModule, provideActivityContextProvider));

    // Presenter providers are not memoized, so each get yields a fresh presenter backed by the
    // shared API instance.
    this.cancelAppointmentRegPresenterProvider =
        CancelAppointmentRegPresenter_Factory.create(
            MembersInjectors.<CancelAppointmentRegPresenter>noOp(),
            provideContextProvider,
            provideRegistrationApiProvider);

    this.appointmentRegDetailsPresenterProvider =
        AppointmentRegDetailsPresenter_Factory.create(
            MembersInjectors.<AppointmentRegDetailsPresenter>noOp(),
            provideRegistrationApiProvider);

    this.appointmentRegDetailsFragmentMembersInjector =
        AppointmentRegDetailsFragment_MembersInjector.create(
            cancelAppointmentRegPresenterProvider, appointmentRegDetailsPresenterProvider);
  }

  @Override
  public void inject(AppointmentRegDetailsFragment fragment) {
    appointmentRegDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RegistrationApiModule registrationApiModule;

    private ActivityContextModule activityContextModule;

    private Builder() {}

    public AppointmentRegDetailsComponent build() {
      // The activity context module has no default and must be supplied, or build throws
      // IllegalStateException. When the registration API module is omitted, it is created with its
      // no-argument constructor.
      if (activityContextModule == null) {
        throw new IllegalStateException(
            ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (registrationApiModule == null) {
        this.registrationApiModule = new RegistrationApiModule();
      }
      return new DaggerAppointmentRegDetailsComponent(this);
    }

    public Builder registrationApiModule(RegistrationApiModule registrationApiModule) {
      // Passing null throws NullPointerException here, at set time, rather than later at build
      // time.
      this.registrationApiModule = Preconditions.checkNotNull(registrationApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
