package com.health.patient.videodiagnosis;

import android.content.Context;

import com.seldavio.http.VideoDiagnosisApi;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Dagger module supplying the video diagnosis API, one instance per activity scope.
 */
@Module
public class VideoDiagnosisApiModule {
    @Provides
    @PerActivity
    public VideoDiagnosisApi provideVideoDiagnosisApi(@Named("activityContext") Context activityContext) {
        return new VideoDiagnosisApi(activityContext);
    }
}
