/*
 * Builds a VDAppointmentInfoPresenter around a VideoDiagnosisApi pulled from its provider at get
 * time, then runs the members injector over it. Nothing is cached here. Under the per-activity
 * scope of VDAppointmentComponent, the API may be shared within one component, while each get
 * still yields a new presenter.
 */
package com.health.patient.videodiagnosis.appointment;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class VDAppointmentInfoPresenter_Factory implements Factory<VDAppointmentInfoPresenter> {
    /**
     * Fills any injected members of the presenter after the constructor returns; it is applied to
     * every instance that get returns.
     */
    private final MembersInjector<VDAppointmentInfoPresenter> vDAppointmentInfoPresenterMembersInjector;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public VDAppointmentInfoPresenter_Factory(
            MembersInjector<VDAppointmentInfoPresenter> vDAppointmentInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        assert vDAppointmentInfoPresenterMembersInjector != null;
        this.vDAppointmentInfoPresenterMembersInjector = vDAppointmentInfoPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public VDAppointmentInfoPresenter get() {
        // injectMembers returns the same instance it was given, so the caller gets the injected
        // presenter directly.
        return MembersInjectors.injectMembers(vDAppointmentInfoPresenterMembersInjector, new VDAppointmentInfoPresenter(videoDiagnosisApiProvider.get()));
    }

    public static Factory<VDAppointmentInfoPresenter> create(
            MembersInjector<VDAppointmentInfoPresenter> vDAppointmentInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new VDAppointmentInfoPresenter_Factory(vDAppointmentInfoPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
