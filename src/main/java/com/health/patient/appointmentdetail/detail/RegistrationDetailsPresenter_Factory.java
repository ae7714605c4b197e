/*
 * Creates RegistrationDetailsPresenter objects for Dagger. Each get takes a RegistrationApi from
 * the provider, constructs the presenter with it, and then runs the members injector on the new
 * instance. create is the static entry point that builds this factory from the injector and the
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
public final class RegistrationDetailsPresenter_Factory implements Factory<RegistrationDetailsPresenter> {
    private final MembersInjector<RegistrationDetailsPresenter> registrationDetailsPresenterMembersInjector;

    private final Provider<RegistrationApi> registrationApiProvider;

    public RegistrationDetailsPresenter_Factory(
            MembersInjector<RegistrationDetailsPresenter> registrationDetailsPresenterMembersInjector,
            Provider<RegistrationApi> registrationApiProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument is kept and
        // fails only when get uses it.
        assert registrationDetailsPresenterMembersInjector != null;
        this.registrationDetailsPresenterMembersInjector = registrationDetailsPresenterMembersInjector;
        assert registrationApiProvider != null;
        this.registrationApiProvider = registrationApiProvider;
    }

    @Override
    public RegistrationDetailsPresenter get() {
        // Construction happens before member injection, so injected members land on a finished
        // presenter, which is then returned.
        return MembersInjectors.injectMembers(
                registrationDetailsPresenterMembersInjector, new RegistrationDetailsPresenter(registrationApiProvider.get()));
    }

    public static Factory<RegistrationDetailsPresenter> create(
            MembersInjector<RegistrationDetailsPresenter> registrationDetailsPresenterMembersInjector,
            Provider<RegistrationApi> registrationApiProvider) {
        return new RegistrationDetailsPresenter_Factory(registrationDetailsPresenterMembersInjector, registrationApiProvider);
    }
}
