/*
 * Dagger component, one per activity, that builds the presenters for the condition screen from the
 * API, activity context and file-upload modules.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.common.UploadFilesApiModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {
		VideoDiagnosisApiModule.class,
		ActivityContextModule.class,
		UploadFilesApiModule.class})
public interface GetConditionComponent {
	// Fills the activity's @Inject presenter fields.
	void inject(FillInConditionActivity activity);
}
