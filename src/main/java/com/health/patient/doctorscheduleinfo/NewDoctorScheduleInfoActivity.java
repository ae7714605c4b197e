package com.health.patient.doctorscheduleinfo;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Registration for one schedule with the new payment flow. Extras: doctor_info, schedule_info, is_no_doctor_ordinary_number.
 */
public class NewDoctorScheduleInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_schedule_info, backClickListener);
    }
}
