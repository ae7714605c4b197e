/*
 * A Dagger Factory that builds the REST client utility by calling UploadFilesApiModule's provide
 * method with a Context taken from the injected provider on each get. Instances come from create,
 * and the asserts only run when assertions are enabled.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;

import com.seldavio.http.EvtarioRestClientUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadFilesApiModule_ProvideEvtarioRestClientUtilFactory implements Factory<EvtarioRestClientUtil> {
    private final UploadFilesApiModule module;
    private final Provider<Context> contextProvider;

    public UploadFilesApiModule_ProvideEvtarioRestClientUtilFactory(UploadFilesApiModule module,
                                                                   Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public EvtarioRestClientUtil get() {
        // A null return from the module becomes a NullPointerException with this message, because
        // the @Provides method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideEvtarioRestClientUtil(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EvtarioRestClientUtil> create(UploadFilesApiModule module,
                                                       Provider<Context> contextProvider) {
        return new UploadFilesApiModule_ProvideEvtarioRestClientUtilFactory(module, contextProvider);
    }
}
