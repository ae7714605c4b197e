/*
 * Builds VDAppointmentDetailPresenter instances for Dagger: the constructor gets the API from its
 * provider, then the members injector fills any injected fields on the new object before it is
 * returned; create is the static form of the constructor.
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
public final class VDAppointmentDetailPresenter_Factory implements Factory<VDAppointmentDetailPresenter> {
    /**
     * Applied after construction, so field injection works on a fully built presenter;
     * MembersInjectors.injectMembers hands back the same instance it was given.
     */
    private final MembersInjector<VDAppointmentDetailPresenter> vDAppointmentDetailPresenterMembersInjector;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public VDAppointmentDetailPresenter_Factory(
            MembersInjector<VDAppointmentDetailPresenter> vDAppointmentDetailPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // Both checks are Java assertions and only run with assertions enabled.
        assert vDAppointmentDetailPresenterMembersInjector != null;
        this.vDAppointmentDetailPresenterMembersInjector = vDAppointmentDetailPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public VDAppointmentDetailPresenter get() {
        // videoDiagnosisApiProvider is queried on every get; whether presenters share one API
        // object depends on that provider's binding.
        return MembersInjectors.injectMembers(vDAppointmentDetailPresenterMembersInjector, new VDAppointmentDetailPresenter(videoDiagnosisApiProvider.get()));
    }

    public static Factory<VDAppointmentDetailPresenter> create(
            MembersInjector<VDAppointmentDetailPresenter> vDAppointmentDetailPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new VDAppointmentDetailPresenter_Factory(vDAppointmentDetailPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
