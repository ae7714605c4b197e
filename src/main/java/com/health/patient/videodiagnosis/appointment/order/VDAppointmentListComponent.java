/*
 * Dagger component, scoped per activity, that builds from the API and activity-context modules
 * what VDAppointmentListActivity needs and injects it.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class})
public interface VDAppointmentListComponent {
    void inject(VDAppointmentListActivity activity);
}
