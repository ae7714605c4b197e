/*
 * Injects the two presenter fields of RegistrationDetailsFragment from the providers given to
 * create. Each injectMembers call reads both providers again, so a second call assigns whatever
 * the providers return that time.
 */
package com.health.patient.appointmentdetail;

import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.appointmentdetail.detail.RegistrationDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the fragment's @Inject presenter fields, including the one
 * declared in RegistrationDetailsBaseFragment.
 */
public final class RegistrationDetailsFragment_MembersInjector
        implements MembersInjector<RegistrationDetailsFragment> {
    private final Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider;

    /**
     * Supplies the details presenter; the scoping chosen where this provider is built decides
     * whether fragments share one instance.
     */
    private final Provider<RegistrationDetailsPresenter> registrationDetailsPresenterProvider;

    public RegistrationDetailsFragment_MembersInjector(
            Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider,
            Provider<RegistrationDetailsPresenter> registrationDetailsPresenterProvider) {
        // These null checks depend on assertions being enabled; otherwise a null provider surfaces
        // as a NullPointerException during injection.
        assert cancelAppointmentRegPresenterProvider != null;
        this.cancelAppointmentRegPresenterProvider = cancelAppointmentRegPresenterProvider;
        assert registrationDetailsPresenterProvider != null;
        this.registrationDetailsPresenterProvider = registrationDetailsPresenterProvider;
    }

    public static MembersInjector<RegistrationDetailsFragment> create(
            Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider,
            Provider<RegistrationDetailsPresenter> registrationDetailsPresenterProvider) {
        return new RegistrationDetailsFragment_MembersInjector(
                cancelAppointmentRegPresenterProvider, registrationDetailsPresenterProvider);
    }

    @Override
    public void injectMembers(RegistrationDetailsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they cannot be private. The cancel presenter is set
        // first, then the details presenter.
        instance.cancelAppointmentRegPresenter = cancelAppointmentRegPresenterProvider.get();
        instance.registrationDetailsPresenter = registrationDetailsPresenterProvider.get();
    }
}
