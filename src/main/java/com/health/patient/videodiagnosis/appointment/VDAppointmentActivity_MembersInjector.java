/*
 * Assigns the activity's appointmentInfoPresenter from a provider. The activity calls this via its
 * component in initData, before attaching itself to the presenter.
 */
package com.health.patient.videodiagnosis.appointment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class VDAppointmentActivity_MembersInjector implements MembersInjector<VDAppointmentActivity> {
    private final Provider<VDAppointmentInfoPresenter> appointmentInfoPresenterProvider;

    public VDAppointmentActivity_MembersInjector(
            Provider<VDAppointmentInfoPresenter> appointmentInfoPresenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later in
        // injectMembers.
        assert appointmentInfoPresenterProvider != null;
        this.appointmentInfoPresenterProvider = appointmentInfoPresenterProvider;
    }

    public static MembersInjector<VDAppointmentActivity> create(
            Provider<VDAppointmentInfoPresenter> appointmentInfoPresenterProvider) {
        return new VDAppointmentActivity_MembersInjector(appointmentInfoPresenterProvider);
    }

    @Override
    public void injectMembers(VDAppointmentActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field has no access modifier, so this class must share the activity's package.
        instance.appointmentInfoPresenter = appointmentInfoPresenterProvider.get();
    }
}
