/*
 * Builds SearchVideoDiagnosisDoctorsPresenter for Dagger. get takes a VideoDiagnosisApi from the
 * provider, constructs the presenter with it, runs the members injector on the result and returns
 * it. The factory holds only the two dependencies it was given and caches nothing.
 */
package com.health.patient.videodiagnosis.search;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class SearchVideoDiagnosisDoctorsPresenter_Factory implements Factory<SearchVideoDiagnosisDoctorsPresenter> {
    private final MembersInjector<SearchVideoDiagnosisDoctorsPresenter> searchVideoDiagnosisDoctorsPresenterMembersInjector;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public SearchVideoDiagnosisDoctorsPresenter_Factory(
            MembersInjector<SearchVideoDiagnosisDoctorsPresenter> searchVideoDiagnosisDoctorsPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null injector or
        // provider is detected later, inside get.
        assert searchVideoDiagnosisDoctorsPresenterMembersInjector != null;
        this.searchVideoDiagnosisDoctorsPresenterMembersInjector = searchVideoDiagnosisDoctorsPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public SearchVideoDiagnosisDoctorsPresenter get() {
        // The constructor gets the API first; member injection follows on the finished object. Two
        // calls to get therefore give two separate presenters.
        return MembersInjectors.injectMembers(searchVideoDiagnosisDoctorsPresenterMembersInjector, new SearchVideoDiagnosisDoctorsPresenter(videoDiagnosisApiProvider.get()));
    }

    public static Factory<SearchVideoDiagnosisDoctorsPresenter> create(
            MembersInjector<SearchVideoDiagnosisDoctorsPresenter> searchVideoDiagnosisDoctorsPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new SearchVideoDiagnosisDoctorsPresenter_Factory(searchVideoDiagnosisDoctorsPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
