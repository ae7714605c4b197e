package com.health.patient.mydoctor;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Picks the people a chat message is forwarded to. Extras: resend_chat_id, from_type (int).
 */
public class ResendOtherPeopleListActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_resend_people, backClickListener);
    }
}
