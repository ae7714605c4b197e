package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Asks for the verification code of a card payment. In: cashier:card_id, from_type, cashier:type.
 * Out (RESULT_OK): verify_msg.
 */
public class VerifyPayMsgInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_verify_pay_msg);
        decodeSystemTitle(R.string.orders_verify_pay_msg_title, backClickListener);
        findViewById(R.id.orders_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = ((EditText) findViewById(R.id.orders_verify_code)).getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("verify_msg", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
