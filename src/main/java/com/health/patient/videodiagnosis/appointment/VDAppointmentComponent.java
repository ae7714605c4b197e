/*
 * Wires VDAppointmentActivity from the API and activity Context modules.
 */
package com.health.patient.videodiagnosis.appointment;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

/**
 * One API instance per component, and the activity builds a new component in each initData.
 */
@PerActivity
@Component(modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class})
public interface VDAppointmentComponent {
    void inject(VDAppointmentActivity activity);
}
