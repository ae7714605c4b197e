/*
 * Builds CancelVDAppointmentPresenter instances for Dagger from a Context provider and an API
 * provider, then runs the members injector on each new presenter before returning it. create is
 * the static equivalent of the constructor, and no instance is cached, so every get yields a
 * separate presenter.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class CancelVDAppointmentPresenter_Factory implements Factory<CancelVDAppointmentPresenter> {
    private final MembersInjector<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public CancelVDAppointmentPresenter_Factory(
            MembersInjector<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // These null checks are assertions and run only when assertions are enabled; a null
        // provider otherwise shows up at the first get.
        assert cancelVDAppointmentPresenterMembersInjector != null;
        this.cancelVDAppointmentPresenterMembersInjector = cancelVDAppointmentPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public CancelVDAppointmentPresenter get() {
        // Argument order must match the presenter constructor, Context first and then the API;
        // both providers are queried on every get.
        return MembersInjectors.injectMembers(cancelVDAppointmentPresenterMembersInjector, new CancelVDAppointmentPresenter(contextProvider.get(), videoDiagnosisApiProvider.get()));
    }

    public static Factory<CancelVDAppointmentPresenter> create(
            MembersInjector<CancelVDAppointmentPresenter> cancelVDAppointmentPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new CancelVDAppointmentPresenter_Factory(cancelVDAppointmentPresenterMembersInjector, contextProvider, videoDiagnosisApiProvider);
    }
}
