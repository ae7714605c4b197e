/*
 * Assigns the activity's submitAppointmentPresenter from a provider. The activity triggers this
 * through its component in onCreate, before attaching itself to that presenter. A null instance
 * throws right away.
 */
package com.health.patient.videodiagnosis.appointment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class ConfirmVDAppointmentActivity_MembersInjector implements MembersInjector<ConfirmVDAppointmentActivity> {
    private final Provider<SubmitAppointmentPresenter> submitAppointmentPresenterProvider;

    public ConfirmVDAppointmentActivity_MembersInjector(
            Provider<SubmitAppointmentPresenter> submitAppointmentPresenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider shows up as a
        // NullPointerException in injectMembers.
        assert submitAppointmentPresenterProvider != null;
        this.submitAppointmentPresenterProvider = submitAppointmentPresenterProvider;
    }

    public static MembersInjector<ConfirmVDAppointmentActivity> create(
            Provider<SubmitAppointmentPresenter> submitAppointmentPresenterProvider) {
        return new ConfirmVDAppointmentActivity_MembersInjector(submitAppointmentPresenterProvider);
    }

    @Override
    public void injectMembers(ConfirmVDAppointmentActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The target field has no access modifier, so this injector must live in the activity's
        // package.
        instance.submitAppointmentPresenter = submitAppointmentPresenterProvider.get();
    }
}
