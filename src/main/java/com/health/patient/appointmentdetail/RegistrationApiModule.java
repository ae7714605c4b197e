package com.health.patient.appointmentdetail;

import android.content.Context;

import com.evtario.appbase.dagger2.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Dagger module supplying the registration API, one instance per activity scope.
 */
@Module
public class RegistrationApiModule {
    @Provides
    @PerActivity
    public RegistrationApi provideRegistrationApi(@Named("activityContext") Context activityContext) {
        // Takes the context bound as activityContext; @PerActivity keeps one per activity
        // component.
        return new RegistrationApi(activityContext);
    }
}
