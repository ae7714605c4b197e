package com.health.patient.newpayment.v.activity;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Pays an order. Extras: with_order_id, payment_processor_type, deal_src, order_id, cost, card_id.
 */
public class PaymentProcessorActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_payment_processor, backClickListener);
    }
}
