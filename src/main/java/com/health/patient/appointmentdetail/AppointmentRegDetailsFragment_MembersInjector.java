/*
 * Dagger members injector: create or the constructor takes one provider per injected field.
 * injectMembers asks each provider for a value and writes it straight into the fragment. Whether
 * each get returns a new or a shared presenter depends on the scoping of the providers passed in.
 */
package com.health.patient.appointmentdetail;

import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.appointmentdetail.detail.AppointmentRegDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the fragment's @Inject presenter fields, including the one
 * declared in RegistrationDetailsBaseFragment.
 */
public final class AppointmentRegDetailsFragment_MembersInjector
        implements MembersInjector<AppointmentRegDetailsFragment> {
    private final Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider;

    private final Provider<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterProvider;

    public AppointmentRegDetailsFragment_MembersInjector(
            Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider,
            Provider<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterProvider) {
        // These asserts run only with assertions enabled; without them, a null provider fails
        // later, in injectMembers.
        assert cancelAppointmentRegPresenterProvider != null;
        this.cancelAppointmentRegPresenterProvider = cancelAppointmentRegPresenterProvider;
        assert appointmentRegDetailsPresenterProvider != null;
        this.appointmentRegDetailsPresenterProvider = appointmentRegDetailsPresenterProvider;
    }

    public static MembersInjector<AppointmentRegDetailsFragment> create(
            Provider<CancelAppointmentRegPresenter> cancelAppointmentRegPresenterProvider,
            Provider<AppointmentRegDetailsPresenter> appointmentRegDetailsPresenterProvider) {
        return new AppointmentRegDetailsFragment_MembersInjector(
                cancelAppointmentRegPresenterProvider, appointmentRegDetailsPresenterProvider);
    }

    @Override
    public void injectMembers(AppointmentRegDetailsFragment instance) {
        // Injecting into null fails fast with a named message rather than with a bare
        // NullPointerException at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct field writes require the fields to be non-private and reachable from this
        // package. The cancel presenter is set before the details presenter.
        instance.cancelAppointmentRegPresenter = cancelAppointmentRegPresenterProvider.get();
        instance.appointmentRegDetailsPresenter = appointmentRegDetailsPresenterProvider.get();
    }
}
