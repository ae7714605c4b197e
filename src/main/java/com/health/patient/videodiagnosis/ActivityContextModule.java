/*
 * Supplies the activity passed to the constructor as the Context for per-activity Dagger graphs,
 * both under the "activityContext" name and unqualified, so either injection point gets the same
 * instance.
 */
package com.health.patient.videodiagnosis;

import android.app.Activity;
import android.content.Context;

import com.evtario.appbase.dagger2.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ActivityContextModule {

    private final Context context;

    public ActivityContextModule(Activity context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    @Named("activityContext")
    public Context provideActivityContext() {
        return context;
    }

    @PerActivity
    @Provides
    public Context provideContext() {
        return context;
    }
}
