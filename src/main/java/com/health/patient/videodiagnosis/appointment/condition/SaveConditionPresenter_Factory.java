/*
 * Creates a new SaveConditionPresenter for Dagger on each get. The presenter is constructed from a
 * Context and an EvtarioRestClientUtil taken from their providers, then handed to the members
 * injector for field injection. create is a static shortcut to the constructor, and each instance
 * keeps only the three references it was built with.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;

import com.seldavio.http.EvtarioRestClientUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor; every get builds a new presenter.
 */
public final class SaveConditionPresenter_Factory implements Factory<SaveConditionPresenter> {
    private final MembersInjector<SaveConditionPresenter> saveConditionPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<EvtarioRestClientUtil> evtarioRestClientUtilProvider;

    public SaveConditionPresenter_Factory(
            MembersInjector<SaveConditionPresenter> saveConditionPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<EvtarioRestClientUtil> evtarioRestClientUtilProvider) {
        // These asserts check arguments only when Java assertions are enabled. Without them, a
        // null provider shows up as a NullPointerException inside get.
        assert saveConditionPresenterMembersInjector != null;
        this.saveConditionPresenterMembersInjector = saveConditionPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert evtarioRestClientUtilProvider != null;
        this.evtarioRestClientUtilProvider = evtarioRestClientUtilProvider;
    }

    @Override
    public SaveConditionPresenter get() {
        // Both providers are asked on every call, so whether two presenters share a context or
        // client depends on those providers.
        return MembersInjectors.injectMembers(saveConditionPresenterMembersInjector, new SaveConditionPresenter(contextProvider.get(), evtarioRestClientUtilProvider.get()));
    }

    public static Factory<SaveConditionPresenter> create(
            MembersInjector<SaveConditionPresenter> saveConditionPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<EvtarioRestClientUtil> evtarioRestClientUtilProvider) {
        return new SaveConditionPresenter_Factory(saveConditionPresenterMembersInjector, contextProvider, evtarioRestClientUtilProvider);
    }
}
