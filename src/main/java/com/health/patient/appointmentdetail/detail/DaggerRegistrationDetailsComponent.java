/*
 * Builds the object graph for the registration details fragment. The builder gathers two modules,
 * and initialize chains providers so that the activity context feeds the registration API and that
 * API feeds both the cancel presenter and the details presenter. inject passes both presenters to
 * the fragment. The context and API providers go through DoubleCheck, giving one shared instance
 * per component. The presenter providers do not, so a new presenter is created on each get.
 */
package com.health.patient.appointmentdetail.detail;

import android.content.Context;

import com.health.patient.appointmentdetail.RegistrationApi;
import com.health.patient.appointmentdetail.RegistrationApiModule;
import com.health.patient.appointmentdetail.RegistrationApiModule_ProvideRegistrationApiFactory;
import com.health.patient.appointmentdetail.RegistrationDetailsFragment;
import com.health.patient.appointmentdetail.RegistrationDetailsFragment_MembersInjector;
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

public final class DaggerRegistrationDetailsComponent implements RegistrationDetailsComponent {
  private Provider<RegistrationApi> provideRegistrationApiProvider;

  private Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider;

  private Provider<RegistrationDetailsPresenter> registrationDetailsPresenterProvider;

  private Provider<Context> provideContextProvider;

  private MembersInjector<RegistrationDetailsFragment> registrationDetailsFragmentMembersInjector;

  private Provider<Context> provideActivityContextProvider;

  private DaggerRegistrationDetailsComponent(Builder builder) {
    // Only Builder.build calls this private constructor, passing itself, so builder cannot be
    // null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required: a factory reads earlier provider fields when it is created. For
   * example, the registration API factory takes provideActivityContextProvider, which must already
   * be set or it would capture null.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideContextFactory.create(builder.activityContextModule));

    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ActivityContextModule_ProvideActivityContextFactory.create(
                builder.activityContextModule));

    // This uses the activity context provider, while the cancel presenter below is given the plain
    // context provider.
    this.provideRegistrationApiProvider =
        DoubleCheck.provider(
            RegistrationApiModule_ProvideRegistrationApiFactory.create(
                builder.registrationApiModule, provideActivityContextProvider));

    this.cancelAppointmentRegPresenterProvider =
        CancelAppointmentRegPresenter_Factory.create(
            MembersInjectors.<CancelAppointmentRegPresenter>noOp(),
            provideContextProvider,
            provideRegistrationApiProvider);

    // Not memoized, so every get builds a new details presenter that shares the single API
    // instance.
    this.registrationDetailsPresenterProvider =
        RegistrationDetailsPresenter_Factory.create(
            MembersInjectors.<RegistrationDetailsPresenter>noOp(), provideRegistrationApiProvider);

    this.registrationDetailsFragmentMembersInjector =
        RegistrationDetailsFragment_MembersInjector.create(
            cancelAppointmentRegPresenterProvider, registrationDetailsPresenterProvider);
  }

  @Override
  public void inject(RegistrationDetailsFragment fragment) {
    registrationDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RegistrationApiModule registrationApiModule;

    private ActivityContextModule activityContextModule;

    private Builder() {}

    public RegistrationDetailsComponent build() {
      // The activity context module is mandatory and build throws IllegalStateException without
      // it. The registration API module falls back to a new default instance when it is not set.
      if (activityContextModule == null) {
        throw new IllegalStateException(
            ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (registrationApiModule == null) {
        this.registrationApiModule = new RegistrationApiModule();
      }
      return new DaggerRegistrationDetailsComponent(this);
    }

    public Builder registrationApiModule(RegistrationApiModule registrationApiModule) {
      // A null argument fails immediately with NullPointerException.
      this.registrationApiModule = Preconditions.checkNotNull(registrationApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
