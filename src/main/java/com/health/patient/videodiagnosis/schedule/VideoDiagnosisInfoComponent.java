/*
 * Declares the per-activity Dagger component that combines the API and context modules, and whose
 * single inject method fills PatientVideoDiagnosisActivity's injected fields.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class})
public interface VideoDiagnosisInfoComponent {
  void inject(PatientVideoDiagnosisActivity activity);
}
