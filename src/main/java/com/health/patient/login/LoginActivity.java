package com.health.patient.login;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Login screen. Extras: LOGIN_MODE (boolean).
 */
public class LoginActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_login, backClickListener);
    }
}
