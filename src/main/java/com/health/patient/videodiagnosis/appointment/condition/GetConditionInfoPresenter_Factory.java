/*
 * Builds a GetConditionInfoPresenter for Dagger. It constructs the presenter with the
 * VideoDiagnosisApi from its provider, then lets the members injector fill any injected fields. It
 * holds no state beyond the two references given to the constructor or to create.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class GetConditionInfoPresenter_Factory implements Factory<GetConditionInfoPresenter> {
    private final MembersInjector<GetConditionInfoPresenter> getConditionInfoPresenterMembersInjector;

    private final Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

    public GetConditionInfoPresenter_Factory(
            MembersInjector<GetConditionInfoPresenter> getConditionInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        // These asserts check arguments only when Java assertions are enabled. In builds without
        // them, a null argument is stored and fails on the first get.
        assert getConditionInfoPresenterMembersInjector != null;
        this.getConditionInfoPresenterMembersInjector = getConditionInfoPresenterMembersInjector;
        assert videoDiagnosisApiProvider != null;
        this.videoDiagnosisApiProvider = videoDiagnosisApiProvider;
    }

    @Override
    public GetConditionInfoPresenter get() {
        // The constructor runs before member injection, so the presenter's constructor cannot rely
        // on injected fields.
        return MembersInjectors.injectMembers(getConditionInfoPresenterMembersInjector, new GetConditionInfoPresenter(videoDiagnosisApiProvider.get()));
    }

    public static Factory<GetConditionInfoPresenter> create(
            MembersInjector<GetConditionInfoPresenter> getConditionInfoPresenterMembersInjector,
            Provider<VideoDiagnosisApi> videoDiagnosisApiProvider) {
        return new GetConditionInfoPresenter_Factory(getConditionInfoPresenterMembersInjector, videoDiagnosisApiProvider);
    }
}
