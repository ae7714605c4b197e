/*
 * Dagger component for the disease-info pages, scoped per activity and built from the video
 * diagnosis API module and the activity context module; its one inject method fills a
 * FillInDiseaseInfoFragment's injected fields.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

/**
 * 获取病情信息
 */
@PerActivity
@Component(modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class})
public interface GetDiseaseInfoComponent {
    void inject(FillInDiseaseInfoFragment fragment);
}
