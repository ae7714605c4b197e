/*
 * Supplies the activity context by asking the module on every get, rejecting a null result; create
 * builds one factory per module instance.
 */
package com.health.patient.videodiagnosis;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ActivityContextModule.provideActivityContext (the @Named("activityContext")
 * binding); scoping is applied by the component.
 */
public final class ActivityContextModule_ProvideActivityContextFactory implements Factory<Context> {
    private final ActivityContextModule module;

    public ActivityContextModule_ProvideActivityContextFactory(ActivityContextModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideActivityContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ActivityContextModule module) {
        return new ActivityContextModule_ProvideActivityContextFactory(module);
    }
}
