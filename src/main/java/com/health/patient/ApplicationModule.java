/*
 * Dagger module that builds the application-wide objects from the single PatientApplication passed
 * in. Both providers are @Singleton, so the component calls each one at most once.
 */
package com.health.patient;

import com.evtario.appbase.netease.NimProxy;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.module.netease.nim.NimManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final PatientApplication application;

    public ApplicationModule(PatientApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    KaiPuLeSettingsModel provideKaiPuLeSettingsModel() {
        // The settings model is built on the application object rather than on an activity
        // context.
        return new KaiPuLeSettingsModel(application);
    }

    /**
     * The NIM proxy is the NIM manager working on the application context.
     */
    @Provides
    @Singleton
    NimProxy provideNimProxy() {
        return new NimManager(application);
    }
}
