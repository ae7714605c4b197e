package com.health.patient.drugordersubmit;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Submits a drug order; the caller's bundle is passed as extras.
 */
public class DrugOrderSubmitActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_drug_order_submit, backClickListener);
    }
}
