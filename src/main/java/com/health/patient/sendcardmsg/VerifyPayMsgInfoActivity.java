/*
 * On creation the screen asks the server right away to send the code, using the card type and card
 * id from the intent, and it toasts either the server's tips or the failure message. The confirm
 * button reads the typed code and hands it back to the caller, so this screen never checks the
 * code itself. The send request runs in onCreate, so each time the activity is created, another
 * code is asked for.
 */
package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Asks for the verification code of a card payment, which it has the server send for the card
 * (registrationCardConfirmCodeSend). In: cashier:card_id, from_type, cashier:type.
 * Out (RESULT_OK): verify_msg.
 */
public class VerifyPayMsgInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_verify_pay_msg);
        decodeSystemTitle(R.string.orders_verify_pay_msg_title, backClickListener);
        new EvtarioHttpRequestUtil(this).doregistrationCardConfirmCodeSend(getIntent().getStringExtra("cashier:type"),
                getIntent().getStringExtra("cashier:card_id"), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The tips text sits in the data object of the JSON answer.
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        ToastUtil.getInstance(VerifyPayMsgInfoActivity.this).makeText(data.getString("tips"));
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        ToastUtil.getInstance(VerifyPayMsgInfoActivity.this).makeText(msg);
                        return true;
                    }
                });
        findViewById(R.id.orders_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = ((EditText) findViewById(R.id.orders_verify_code)).getText().toString().trim();
                // Empty or blank input does nothing, and the screen stays open without a message.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("verify_msg", code);
                // Only a non-empty code sets RESULT_OK. Leaving any other way sets no result here,
                // so the caller gets Android's default canceled result and no verify_msg.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
