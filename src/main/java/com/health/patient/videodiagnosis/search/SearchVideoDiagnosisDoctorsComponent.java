/*
 * Dagger component, scoped per activity, that fills the search activity's injected presenter,
 * whose constructor takes a VideoDiagnosisApi. The activity builds it in initData with a context
 * module wrapping itself.
 */
package com.health.patient.videodiagnosis.search;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

/**
 * This component injects dependencies into the {@link SearchVideoDiagnosisDoctorsActivity}.
 */
@PerActivity
@Component(modules = {VideoDiagnosisApiModule.class, ActivityContextModule.class})
public interface SearchVideoDiagnosisDoctorsComponent {
    void inject(SearchVideoDiagnosisDoctorsActivity activity);
}
