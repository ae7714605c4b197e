/*
 * Builds the video diagnosis API by passing the Context from activityContextProvider to the
 * module's provider method. The Context is fetched again on every get, not at construction. A null
 * API from the module throws instead of being returned.
 */
package com.health.patient.videodiagnosis;

import android.content.Context;

import com.seldavio.http.VideoDiagnosisApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the module's provider method; scoping to one per activity is applied outside
 * this class.
 */
public final class VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory implements Factory<VideoDiagnosisApi> {
    private final VideoDiagnosisApiModule module;
    /**
     * Resolved lazily inside get, so the Context it yields can differ between calls if the
     * provider is unscoped.
     */
    private final Provider<Context> activityContextProvider;

    public VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory(VideoDiagnosisApiModule module,
                                                                   Provider<Context> activityContextProvider) {
        assert module != null;
        this.module = module;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
    }

    @Override
    public VideoDiagnosisApi get() {
        // Context first, then the module call. A null result throws NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(
                module.provideVideoDiagnosisApi(activityContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VideoDiagnosisApi> create(VideoDiagnosisApiModule module,
                                                    Provider<Context> activityContextProvider) {
        return new VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory(module, activityContextProvider);
    }
}
