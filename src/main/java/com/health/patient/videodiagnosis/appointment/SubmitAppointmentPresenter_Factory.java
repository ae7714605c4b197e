/*
 * Builds a SubmitAppointmentPresenter from a Context and a VideoDiagnosisApi, each pulled from its
 * provider when get runs. It then runs the members injector over the new instance. This class
 * caches nothing: whether those providers return shared or new objects is up to the component.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class SubmitAppointmentPresenter_Factory implements Factory<SubmitAppointmentPresenter> {
    /**
     * Fills any injected fields or methods of the presenter after construction; it is applied to
     * every instance that get returns.
     */
    private final MembersInjector<SubmitAppointmentPresenter> submitAppointmentPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public SubmitAppointmentPresenter_Factory(
            MembersInjector<SubmitAppointmentPresenter> submitAppointmentPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        assert submitAppointmentPresenterMembersInjector != null;
        this.submitAppointmentPresenterMembersInjector = submitAppointmentPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public SubmitAppointmentPresenter get() {
        // The constructor arguments are resolved in order, context first; injectMembers returns
        // the same instance it was given, now injected.
        return MembersInjectors.injectMembers(submitAppointmentPresenterMembersInjector, new SubmitAppointmentPresenter(contextProvider.get(), videoDiagnosisApiProvider.get()));
    }

    public static Factory<SubmitAppointmentPresenter> create(
            MembersInjector<SubmitAppointmentPresenter> submitAppointmentPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new SubmitAppointmentPresenter_Factory(submitAppointmentPresenterMembersInjector, contextProvider, videoDiagnosisApiProvider);
    }
}
