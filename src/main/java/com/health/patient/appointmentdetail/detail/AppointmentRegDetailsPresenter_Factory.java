/*
 * Creates AppointmentRegDetailsPresenter objects for Dagger. Each get takes a RegistrationApi from
 * the provider, constructs the presenter with it, and then runs the members injector on that new
 * object. create is the static entry point that builds this factory from the injector and the
 * provider.
 */
package com.health.patient.appointmentdetail.detail;

import com.health.patient.appointmentdetail.RegistrationApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class AppointmentRegDetailsPresenter_Factory implements Factory<AppointmentRegDetailsPresenter> {
    private final MembersInjector<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterMembersInjector;

    private final Provider<RegistrationApi> registrationApiProvider;

    public AppointmentRegDetailsPresenter_Factory(
            MembersInjector<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterMembersInjector,
            Provider<RegistrationApi> registrationApiProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and only
        // fails once get uses it.
        assert appointmentRegDetailsPresenterMembersInjector != null;
        this.appointmentRegDetailsPresenterMembersInjector = appointmentRegDetailsPresenterMembersInjector;
        assert registrationApiProvider != null;
        this.registrationApiProvider = registrationApiProvider;
    }

    @Override
    public AppointmentRegDetailsPresenter get() {
        // The presenter is fully constructed before member injection runs on it, and the injected
        // instance is what the factory returns.
        return MembersInjectors.injectMembers(
                appointmentRegDetailsPresenterMembersInjector, new AppointmentRegDetailsPresenter(registrationApiProvider.get()));
    }

    public static Factory<AppointmentRegDetailsPresenter> create(
            MembersInjector<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterMembersInjector,
            Provider<RegistrationApi> registrationApiProvider) {
        return new AppointmentRegDetailsPresenter_Factory(appointmentRegDetailsPresenterMembersInjector, registrationApiProvider);
    }
}
