/*
 * Creates CancelAppointmentRegPresenter objects for Dagger. The constructor keeps a members
 * injector plus a Context provider and a RegistrationApi provider. Each get takes one value from
 * each provider, passes them to the presenter's constructor, and then runs the members injector on
 * the new object. create is the static entry point that builds this factory from the same three
 * arguments.
 */
package com.health.patient.appointmentdetail.cancel;

import android.content.Context;

import com.health.patient.appointmentdetail.RegistrationApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class CancelAppointmentRegPresenter_Factory implements Factory<CancelAppointmentRegPresenter> {
    private final MembersInjector<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<RegistrationApi> registrationApiProvider;

    public CancelAppointmentRegPresenter_Factory(
            MembersInjector<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<RegistrationApi> registrationApiProvider) {
        // These asserts run only when assertions are enabled; with them off, a null is stored and
        // the failure appears only later, when get calls it.
        assert cancelAppointmentRegPresenterMembersInjector != null;
        this.cancelAppointmentRegPresenterMembersInjector = cancelAppointmentRegPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert registrationApiProvider != null;
        this.registrationApiProvider = registrationApiProvider;
    }

    @Override
    public CancelAppointmentRegPresenter get() {
        // Constructor arguments come first and member injection second, so injected fields and
        // methods are set on a presenter that is already built, and that same object is returned.
        return MembersInjectors.injectMembers(
                cancelAppointmentRegPresenterMembersInjector,
                new CancelAppointmentRegPresenter(contextProvider.get(), registrationApiProvider.get()));
    }

    public static Factory<CancelAppointmentRegPresenter> create(
            MembersInjector<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<RegistrationApi> registrationApiProvider) {
        return new CancelAppointmentRegPresenter_Factory(
                cancelAppointmentRegPresenterMembersInjector, contextProvider, registrationApiProvider);
    }
}
