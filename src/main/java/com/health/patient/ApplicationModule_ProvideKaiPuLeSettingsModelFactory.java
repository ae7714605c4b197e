/*
 * Dagger factory that calls the module's settings-model method on every get, without caching. The
 * component wraps it in DoubleCheck to get the singleton.
 */
package com.health.patient;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideKaiPuLeSettingsModelFactory implements Factory<KaiPuLeSettingsModel> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideKaiPuLeSettingsModelFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public KaiPuLeSettingsModel get() {
        // A null from the module becomes a NullPointerException carrying the message below,
        // instead of being handed out.
        return Preconditions.checkNotNull(
                module.provideKaiPuLeSettingsModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KaiPuLeSettingsModel> create(ApplicationModule module) {
        return new ApplicationModule_ProvideKaiPuLeSettingsModelFactory(module);
    }
}
