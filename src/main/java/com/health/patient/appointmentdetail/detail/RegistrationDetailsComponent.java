/*
 * One component per activity scope that injects the registration details fragment from the
 * registration API module and the activity context module.
 */
package com.health.patient.appointmentdetail.detail;

import com.health.patient.appointmentdetail.RegistrationApiModule;
import com.health.patient.appointmentdetail.RegistrationDetailsFragment;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {RegistrationApiModule.class, ActivityContextModule.class})
public interface RegistrationDetailsComponent {

    // Fills the fragment's injected presenter fields; call it before the fragment uses them.
    void inject(RegistrationDetailsFragment fragment);

}
