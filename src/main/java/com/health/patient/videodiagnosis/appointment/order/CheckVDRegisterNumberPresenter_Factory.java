/*
 * Builds CheckVDRegisterNumberPresenter instances for Dagger from a Context provider and an API
 * provider, then runs the members injector on each new presenter before returning it. create is
 * the static equivalent of the constructor, and nothing is cached, so every get yields a separate
 * presenter.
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
public final class CheckVDRegisterNumberPresenter_Factory implements Factory<CheckVDRegisterNumberPresenter> {
    private final MembersInjector<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public CheckVDRegisterNumberPresenter_Factory(
            MembersInjector<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // These null checks are assertions and run only when assertions are enabled; otherwise a
        // null provider surfaces at the first get.
        assert checkVDRegisterNumberPresenterMembersInjector != null;
        this.checkVDRegisterNumberPresenterMembersInjector = checkVDRegisterNumberPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public CheckVDRegisterNumberPresenter get() {
        // Argument order must match the presenter constructor, Context first and then the API;
        // both providers are asked anew on every get.
        return MembersInjectors.injectMembers(checkVDRegisterNumberPresenterMembersInjector, new CheckVDRegisterNumberPresenter(contextProvider.get(), videoDiagnosisApiProvider.get()));
    }

    public static Factory<CheckVDRegisterNumberPresenter> create(
            MembersInjector<CheckVDRegisterNumberPresenter> checkVDRegisterNumberPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new CheckVDRegisterNumberPresenter_Factory(checkVDRegisterNumberPresenterMembersInjector, contextProvider, videoDiagnosisApiProvider);
    }
}
