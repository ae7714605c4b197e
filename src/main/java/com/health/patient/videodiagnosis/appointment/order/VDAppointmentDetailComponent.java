/*
 * Declares the per-activity Dagger component, built from the API and activity-context modules,
 * whose single inject method fills in the dependencies of VDAppointmentDetailActivity.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class}
)
public interface VDAppointmentDetailComponent {
    void inject(VDAppointmentDetailActivity vdAppointmentDetailActivity);
}
