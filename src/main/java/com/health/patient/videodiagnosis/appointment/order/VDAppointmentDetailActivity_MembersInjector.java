/*
 * Fills the three presenter fields of VDAppointmentDetailActivity from providers given at
 * construction; create is the static form of the constructor. The activity's initData calls the
 * component's inject before attaching itself to the presenters, so these fields must be set by
 * then.
 */
package com.health.patient.videodiagnosis.appointment.order;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class VDAppointmentDetailActivity_MembersInjector implements MembersInjector<VDAppointmentDetailActivity> {
    private final Provider<VDAppointmentDetailPresenter> appointmentDetailPresenterProvider;

    private final Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider;

    private final Provider<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterProvider;

    public VDAppointmentDetailActivity_MembersInjector(
            Provider<VDAppointmentDetailPresenter> appointmentDetailPresenterProvider,
            Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider,
            Provider<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterProvider) {
        // The null checks are assertions and run only when assertions are enabled, so a null
        // provider otherwise surfaces at the first injectMembers.
        assert appointmentDetailPresenterProvider != null;
        this.appointmentDetailPresenterProvider = appointmentDetailPresenterProvider;
        assert checkVDRegisterNumberPresenterProvider != null;
        this.checkVDRegisterNumberPresenterProvider = checkVDRegisterNumberPresenterProvider;
        assert cancelVDAppointmentPresenterProvider != null;
        this.cancelVDAppointmentPresenterProvider = cancelVDAppointmentPresenterProvider;
    }

    public static MembersInjector<VDAppointmentDetailActivity> create(
            Provider<VDAppointmentDetailPresenter> appointmentDetailPresenterProvider,
            Provider<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterProvider,
            Provider<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterProvider) {
        return new VDAppointmentDetailActivity_MembersInjector(appointmentDetailPresenterProvider, checkVDRegisterNumberPresenterProvider, cancelVDAppointmentPresenterProvider);
    }

    @Override
    public void injectMembers(VDAppointmentDetailActivity instance) {
        // A null activity is refused before any provider is asked, so no presenter is built for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection, in field order; a second injection assigns
        // whatever the providers return at that time.
        instance.appointmentDetailPresenter = appointmentDetailPresenterProvider.get();
        instance.checkVDRegisterNumberPresenter = checkVDRegisterNumberPresenterProvider.get();
        instance.cancelVDAppointmentPresenter = cancelVDAppointmentPresenterProvider.get();
    }
}
