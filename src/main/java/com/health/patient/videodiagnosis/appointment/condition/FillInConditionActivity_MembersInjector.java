/*
 * Sets the two presenter fields of a FillInConditionActivity from the providers given at creation;
 * create only wraps the constructor. The fields are assigned directly, so they must be visible
 * from this package. Injection has to run before the activity uses either presenter.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject presenter fields.
 */
public final class FillInConditionActivity_MembersInjector implements MembersInjector<FillInConditionActivity> {
    private final Provider<GetConditionInfoPresenter> getConditionInfoPresenterProvider;

    private final Provider<SaveConditionPresenter> saveConditionPresenterProvider;

    public FillInConditionActivity_MembersInjector(
            Provider<GetConditionInfoPresenter> getConditionInfoPresenterProvider,
            Provider<SaveConditionPresenter> saveConditionPresenterProvider) {
        // These asserts check for null only when Java assertions are enabled. Without them, a null
        // provider fails later in injectMembers.
        assert getConditionInfoPresenterProvider != null;
        this.getConditionInfoPresenterProvider = getConditionInfoPresenterProvider;
        assert saveConditionPresenterProvider != null;
        this.saveConditionPresenterProvider = saveConditionPresenterProvider;
    }

    public static MembersInjector<FillInConditionActivity> create(
            Provider<GetConditionInfoPresenter> getConditionInfoPresenterProvider,
            Provider<SaveConditionPresenter> saveConditionPresenterProvider) {
        return new FillInConditionActivity_MembersInjector(getConditionInfoPresenterProvider, saveConditionPresenterProvider);
    }

    @Override
    public void injectMembers(FillInConditionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers again, so injecting twice may give different presenters,
        // depending on the providers.
        instance.getConditionInfoPresenter = getConditionInfoPresenterProvider.get();
        instance.saveConditionPresenter = saveConditionPresenterProvider.get();
    }
}
