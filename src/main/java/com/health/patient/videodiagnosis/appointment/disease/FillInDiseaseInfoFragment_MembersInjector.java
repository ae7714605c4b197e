/*
 * Sets the fragment's getDiseaseInfoPresenter field from a provider handed in at construction;
 * create is a static shortcut for the same constructor.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class FillInDiseaseInfoFragment_MembersInjector implements MembersInjector<FillInDiseaseInfoFragment> {
    private final Provider<GetDiseaseInfoPresenter> getDiseaseInfoPresenterProvider;

    public FillInDiseaseInfoFragment_MembersInjector(
            Provider<GetDiseaseInfoPresenter> getDiseaseInfoPresenterProvider) {
        // The null check is a Java assertion and runs only when assertions are enabled; otherwise
        // a null provider is stored and fails later, at the first injection.
        assert getDiseaseInfoPresenterProvider != null;
        this.getDiseaseInfoPresenterProvider = getDiseaseInfoPresenterProvider;
    }

    public static MembersInjector<FillInDiseaseInfoFragment> create(
            Provider<GetDiseaseInfoPresenter> getDiseaseInfoPresenterProvider) {
        return new FillInDiseaseInfoFragment_MembersInjector(getDiseaseInfoPresenterProvider);
    }

    @Override
    public void injectMembers(FillInDiseaseInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call, so each injected fragment gets whatever that
        // provider returns at that moment.
        instance.getDiseaseInfoPresenter = getDiseaseInfoPresenterProvider.get();
    }
}
