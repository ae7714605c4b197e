package com.health.patient.createAppointment;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.doctorschedule.DoctorSchedulingFragmentV2;

/**
 * Books an appointment with a doctor: shows the doctor's schedule with its appointment buttons
 * (DoctorSchedulingFragmentV2), whose rows lead to the time-slot or schedule-info screen. Extras:
 * doctor_info (DoctorInfo); finishes without it.
 */
public class CreateAppointmentActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appt_activity_create_appointment);
        decodeSystemTitle(R.string.title_patient_create_appointment, backClickListener);
        Bundle bundle = getIntent().getExtras();
        // Finishes before adding any fragment if there are no extras or no doctor_info.
        DoctorInfo doctor = bundle == null ? null : (DoctorInfo) bundle.getParcelable("doctor_info");
        if (doctor == null) {
            finish();
            return;
        }
        // Only on first creation. After recreation the FragmentManager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            // The fragment gets the whole extras bundle along with the doctor.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.appt_schedule_container, DoctorSchedulingFragmentV2.newInstance(bundle, doctor))
                    .commit();
        }
    }
}
