/*
 * Builds VideoDiagnosisInfoPresenter for Dagger. get takes a VideoDiagnosisApi from its provider,
 * passes it to the constructor, then runs the members injector on the new object and returns it.
 * Both dependencies are fixed when the factory is made, and create is the static way to make it.
 */
package com.health.patient.videodiagnosis.schedule;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class VideoDiagnosisInfoPresenter_Factory implements Factory<VideoDiagnosisInfoPresenter> {
    private final MembersInjector<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterMembersInjector;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public VideoDiagnosisInfoPresenter_Factory(
            MembersInjector<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // These asserts run only when assertions are enabled. Without them, a null provider shows
        // up later as a NullPointerException in get.
        assert videoDiagnosisInfoPresenterMembersInjector != null;
        this.videoDiagnosisInfoPresenterMembersInjector = videoDiagnosisInfoPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public VideoDiagnosisInfoPresenter get() {
        // Constructor injection runs first and member injection second, so injected fields and
        // methods see a fully constructed presenter.
        return MembersInjectors.injectMembers(videoDiagnosisInfoPresenterMembersInjector, new VideoDiagnosisInfoPresenter(videoDiagnosisApiProvider.get()));
    }

    public static Factory<VideoDiagnosisInfoPresenter> create(
            MembersInjector<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new VideoDiagnosisInfoPresenter_Factory(videoDiagnosisInfoPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
