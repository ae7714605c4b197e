/*
 * Dagger factory for the appointment-list presenter. get builds a presenter from the API provider,
 * then passes it through the members injector so any @Inject fields or methods are filled after
 * construction. The result is unscoped.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class VDAppointmentListPresenter_Factory implements Factory<VDAppointmentListPresenter> {
    private final MembersInjector<VDAppointmentListPresenter> vDAppointmentListPresenterMembersInjector;

    /**
     * Provider for the presenter's constructor argument; get is called on it once per presenter
     * built.
     */
    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public VDAppointmentListPresenter_Factory(
            MembersInjector<VDAppointmentListPresenter> vDAppointmentListPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        assert vDAppointmentListPresenterMembersInjector != null;
        this.vDAppointmentListPresenterMembersInjector = vDAppointmentListPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public VDAppointmentListPresenter get() {
        // The order is fixed: the constructor runs first, then member injection, so the
        // constructor cannot rely on injected members.
        return MembersInjectors.injectMembers(vDAppointmentListPresenterMembersInjector, new VDAppointmentListPresenter(videoDiagnosisApiProvider.get()));
    }

    /**
     * Static entry point the generated component uses to wire this factory.
     */
    public static Factory<VDAppointmentListPresenter> create(
            MembersInjector<VDAppointmentListPresenter> vDAppointmentListPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new VDAppointmentListPresenter_Factory(vDAppointmentListPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
