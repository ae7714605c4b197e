package com.health.patient.doctorschedule;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Picks a time slot of one schedule. Extras: doctor_info, schedule_info, is_no_doctor_ordinary_number.
 */
public class DoctorSchedulingTimeActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_schedule_time, backClickListener);
    }
}
