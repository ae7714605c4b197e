/*
 * Sets the activity's videoDiagnosisInfoPresenter field from a provider. The field stays null
 * until injectMembers runs, so this must happen before the activity reads the field. The instance
 * is checked for null first.
 */
package com.health.patient.videodiagnosis;

import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class PatientVideoDiagnosisActivity_MembersInjector implements MembersInjector<PatientVideoDiagnosisActivity> {
    private final Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider;

    public PatientVideoDiagnosisActivity_MembersInjector(
            Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider) {
        // Assertions run only when the runtime enables them, so a null provider can get past this
        // line and fail later, inside injectMembers.
        assert videoDiagnosisInfoPresenterProvider != null;
        this.videoDiagnosisInfoPresenterProvider = videoDiagnosisInfoPresenterProvider;
    }

    public static MembersInjector<PatientVideoDiagnosisActivity> create(
            Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider) {
        return new PatientVideoDiagnosisActivity_MembersInjector(videoDiagnosisInfoPresenterProvider);
    }

    @Override
    public void injectMembers(PatientVideoDiagnosisActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider for a value on every call; whether that value is a new presenter or a
        // shared one depends on the provider, not on this class.
        instance.videoDiagnosisInfoPresenter = videoDiagnosisInfoPresenterProvider.get();
    }
}
