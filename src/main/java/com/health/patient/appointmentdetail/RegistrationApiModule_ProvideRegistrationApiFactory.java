/*
 * Each get asks the context provider for the activity context at that moment and hands it to the
 * module, which builds a new RegistrationApi around it.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the module's provider method; scoping to one per activity is applied outside
 * this class.
 */
public final class RegistrationApiModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
    private final RegistrationApiModule module;
    /**
     * Resolved on each get rather than at construction, so the factory holds no context itself.
     */
    private final Provider<Context> activityContextProvider;

    public RegistrationApiModule_ProvideRegistrationApiFactory(RegistrationApiModule module,
                                                               Provider<Context> activityContextProvider) {
        assert module != null;
        this.module = module;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
    }

    @Override
    public RegistrationApi get() {
        // A null result from the module would be rejected with a NullPointerException and the
        // message below.
        return Preconditions.checkNotNull(
                module.provideRegistrationApi(activityContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegistrationApi> create(RegistrationApiModule module,
                                                  Provider<Context> activityContextProvider) {
        return new RegistrationApiModule_ProvideRegistrationApiFactory(module, activityContextProvider);
    }
}
