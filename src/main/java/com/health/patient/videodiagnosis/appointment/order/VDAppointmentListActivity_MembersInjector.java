/*
 * Dagger members injector for the appointment-list activity. It holds one provider per @Inject
 * field, and each injectMembers call fills both presenter fields from them.
 */
package com.health.patient.videodiagnosis.appointment.order;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class VDAppointmentListActivity_MembersInjector implements MembersInjector<VDAppointmentListActivity> {
    private final Provider<VDAppointmentListPresenter> appointmentListPresenterProvider;

    private final Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider;

    public VDAppointmentListActivity_MembersInjector(
            Provider<VDAppointmentListPresenter> appointmentListPresenterProvider,
            Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider) {
        // The asserts only run when assertions are enabled; otherwise a null provider surfaces
        // later, at injectMembers.
        assert appointmentListPresenterProvider != null;
        this.appointmentListPresenterProvider = appointmentListPresenterProvider;
        assert checkVDRegisterNumberPresenterProvider != null;
        this.checkVDRegisterNumberPresenterProvider = checkVDRegisterNumberPresenterProvider;
    }

    /**
     * Static entry point the Dagger component uses to obtain this injector.
     */
    public static MembersInjector<VDAppointmentListActivity> create(
            Provider<VDAppointmentListPresenter> appointmentListPresenterProvider,
            Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider) {
        return new VDAppointmentListActivity_MembersInjector(appointmentListPresenterProvider, checkVDRegisterNumberPresenterProvider);
    }

    @Override
    public void injectMembers(VDAppointmentListActivity instance) {
        // Rejects null early, so no provider is consulted for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field takes whatever get returns, so whether the presenter is shared or new depends
        // on the provider's binding.
        instance.appointmentListPresenter = appointmentListPresenterProvider.get();
        instance.checkVDRegisterNumberPresenter = checkVDRegisterNumberPresenterProvider.get();
    }
}
