/*
 * Dagger factory for the NIM proxy: each get calls the module's provider method anew. create is
 * just a static shortcut to the constructor.
 */
package com.health.patient;

import com.evtario.appbase.netease.NimProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNimProxyFactory implements Factory<NimProxy> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideNimProxyFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public NimProxy get() {
        return Preconditions.checkNotNull(
                module.provideNimProxy(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NimProxy> create(ApplicationModule module) {
        return new ApplicationModule_ProvideNimProxyFactory(module);
    }
}
