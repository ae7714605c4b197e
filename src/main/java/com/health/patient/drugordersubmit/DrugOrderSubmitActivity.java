/*
 * Shows a prescription's drug order before payment: tips, total amount and the medicine list, all
 * taken from the PrescriptionInfo parcelable in the launching intent's extras. Without that
 * parcelable the screen finishes at once. The submit button forwards the same extras bundle to the
 * pay screen and closes this one.
 */
package com.health.patient.drugordersubmit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.seldafen.app.BaseApplication;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

/**
 * Shows the drug order of a prescription before it is paid; the caller's bundle (extras) holds it
 * under intent_param_key_prescription_info. Submitting goes on to the pay screen with the same
 * bundle (BaseApplication.gotoDrugOrderPayActivity), where the delivery address is chosen.
 */
public class DrugOrderSubmitActivity extends PatientBaseActivity {
    private static final String TAG = DrugOrderSubmitActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_drug_order_submit);
        decodeSystemTitle(R.string.title_patient_drug_order_submit, backClickListener);
        final Bundle bundle = getIntent().getExtras();
        // Missing extras and a missing parcelable both give null, and both end in the finish
        // below.
        PrescriptionInfo info = bundle == null ? null
                : (PrescriptionInfo) bundle.getParcelable(CommonConstantDef.INTENT_PARAM_KEY_PRESCRIPTION_INFO);
        if (info == null) {
            Logger.d(TAG, "Prescription info is empty, just finish.");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.delivery_submit_tips)).setText(info.getTips());
        ((TextView) findViewById(R.id.delivery_submit_amount)).setText(info.getTotalMoney());
        OrderItemAdapter adapter = new OrderItemAdapter(this);
        ((ListView) findViewById(R.id.delivery_submit_list)).setAdapter(adapter);
        // A prescription without medicines leaves the list empty instead of handing null to the
        // adapter.
        if (info.getMedicine() != null) {
            adapter.alertData(info.getMedicine());
        }
        findViewById(R.id.delivery_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle is final so the listener can pass the unchanged extras, prescription
                // included, on to the pay screen.
                BaseApplication.getInstance().gotoDrugOrderPayActivity(DrugOrderSubmitActivity.this, bundle);
                // Finishing here takes this screen off the back stack, so going back from payment
                // does not return to the order summary.
                finish();
            }
        });
    }
}
