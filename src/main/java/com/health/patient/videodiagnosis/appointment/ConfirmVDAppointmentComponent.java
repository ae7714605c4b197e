/*
 * Declares the activity-scoped Dagger component that combines the video diagnosis API and activity
 * context modules to fill the injectable fields of ConfirmVDAppointmentActivity.
 */
package com.health.patient.videodiagnosis.appointment;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class})
public interface ConfirmVDAppointmentComponent {
    void inject(ConfirmVDAppointmentActivity activity);
}
