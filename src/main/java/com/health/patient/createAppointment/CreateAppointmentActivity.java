package com.health.patient.createAppointment;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Books an appointment with a doctor. Extras: doctor_info (DoctorInfo).
 */
public class CreateAppointmentActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_create_appointment, backClickListener);
    }
}
