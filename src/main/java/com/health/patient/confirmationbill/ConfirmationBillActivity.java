package com.health.patient.confirmationbill;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Bill of a doctor consultation. Extras: ConfirmationBillActivity:doctor_guid, :description, :consult_type.
 */
public class ConfirmationBillActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_confirmation_bill, backClickListener);
    }
}
