package com.health.patient.deliveryinfo;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Edits the drug delivery address. Extras: intent_param_key_delivery_info (DeliveryInfo, optional).
 */
public class EditDeliveryInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_edit_delivery_info, backClickListener);
    }
}
