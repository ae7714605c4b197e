/*
 * Builds GetDiseaseInfoPresenter instances for Dagger: the constructor gets the API from its
 * provider, then the members injector fills any injected fields on the new object before it is
 * returned; create is the static form of the constructor.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class GetDiseaseInfoPresenter_Factory implements Factory<GetDiseaseInfoPresenter> {
    /**
     * Applied after construction, so field injection works on a fully built presenter;
     * MembersInjectors.injectMembers hands back the same instance it was given.
     */
    private final MembersInjector<GetDiseaseInfoPresenter> getDiseaseInfoPresenterMembersInjector;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public GetDiseaseInfoPresenter_Factory(
            MembersInjector<GetDiseaseInfoPresenter> getDiseaseInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // Both checks are Java assertions and only run with assertions enabled.
        assert getDiseaseInfoPresenterMembersInjector != null;
        this.getDiseaseInfoPresenterMembersInjector = getDiseaseInfoPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public GetDiseaseInfoPresenter get() {
        // videoDiagnosisApiProvider is queried on every get; whether presenters share one API
        // object depends on that provider's binding.
        return MembersInjectors.injectMembers(getDiseaseInfoPresenterMembersInjector, new GetDiseaseInfoPresenter(videoDiagnosisApiProvider.get()));
    }

    public static Factory<GetDiseaseInfoPresenter> create(
            MembersInjector<GetDiseaseInfoPresenter> getDiseaseInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new GetDiseaseInfoPresenter_Factory(getDiseaseInfoPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
