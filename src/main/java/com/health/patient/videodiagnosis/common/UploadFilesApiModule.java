/*
 * A Dagger module that provides the REST client utility scoped with @PerActivity, built from the
 * Context bound under the name "activityContext".
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;

import com.seldavio.http.EvtarioRestClientUtil;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class UploadFilesApiModule {
    @Provides
    @PerActivity
    public EvtarioRestClientUtil provideEvtarioRestClientUtil(@Named("activityContext") Context activityContext) {
        return new EvtarioRestClientUtil(activityContext);
    }
}
