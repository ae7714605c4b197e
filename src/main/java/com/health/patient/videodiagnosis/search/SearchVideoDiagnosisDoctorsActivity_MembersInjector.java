/*
 * Lets Dagger fill the doctorsPresenter field of an activity that already exists. create wraps the
 * presenter provider, and each injectMembers call pulls one presenter from it and stores it in the
 * field.
 */
package com.health.patient.videodiagnosis.search;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class SearchVideoDiagnosisDoctorsActivity_MembersInjector implements MembersInjector<SearchVideoDiagnosisDoctorsActivity> {
    private final Provider<SearchVideoDiagnosisDoctorsPresenter> doctorsPresenterProvider;

    public SearchVideoDiagnosisDoctorsActivity_MembersInjector(
            Provider<SearchVideoDiagnosisDoctorsPresenter> doctorsPresenterProvider) {
        assert doctorsPresenterProvider != null;
        this.doctorsPresenterProvider = doctorsPresenterProvider;
    }

    public static MembersInjector<SearchVideoDiagnosisDoctorsActivity> create(
            Provider<SearchVideoDiagnosisDoctorsPresenter> doctorsPresenterProvider) {
        return new SearchVideoDiagnosisDoctorsActivity_MembersInjector(doctorsPresenterProvider);
    }

    @Override
    public void injectMembers(SearchVideoDiagnosisDoctorsActivity instance) {
        // A null activity fails fast with a clear message, instead of a bare NullPointerException
        // on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is written directly from this class, so it must not be private. Whether the
        // same presenter comes back on each call depends on the provider.
        instance.doctorsPresenter = doctorsPresenterProvider.get();
    }
}
