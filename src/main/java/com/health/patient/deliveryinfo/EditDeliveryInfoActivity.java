/*
 * Lets the user enter a receiver name, mobile number and address for drug delivery, then saves
 * them. onCreate prefills the three fields from an optional DeliveryInfo and wires the save
 * button. save trims and checks each field and sends them with the user token. On success it
 * parses the reply's data into a DeliveryInfo, shows a toast, posts the event and finishes. On
 * failure the screen stays open with its input so the user can retry.
 */
package com.health.patient.deliveryinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Edits the drug delivery address. Extras: intent_param_key_delivery_info (DeliveryInfo, optional)
 * fills the fields. Saving (func medicineDeliveryInfo, operation "put") posts the saved info in a
 * RefreshDeliveryInfoEvent and closes the screen.
 */
public class EditDeliveryInfoActivity extends PatientBaseActivity {
    private EditText mNameET;
    private EditText mMobileET;
    private EditText mAddressET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_edit_info);
        decodeSystemTitle(R.string.title_patient_edit_delivery_info, backClickListener);
        mNameET = (EditText) findViewById(R.id.delivery_receiver_name);
        mMobileET = (EditText) findViewById(R.id.delivery_receiver_mobile);
        mAddressET = (EditText) findViewById(R.id.delivery_receiver_address);
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or key leaves all three fields empty, so the screen starts as a
        // blank form.
        DeliveryInfo info = bundle == null ? null : (DeliveryInfo) bundle.getParcelable("intent_param_key_delivery_info");
        if (info != null) {
            mNameET.setText(info.getReceiverName());
            mMobileET.setText(info.getReceiverMobile());
            mAddressET.setText(info.getReceiverAddress());
        }
        findViewById(R.id.delivery_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Values are trimmed before both the checks and the request, so a field holding only
        // spaces counts as empty.
        String name = mNameET.getText().toString().trim();
        String mobile = mMobileET.getText().toString().trim();
        String address = mAddressET.getText().toString().trim();
        // Checks run in field order and stop at the first empty field, so only one toast shows for
        // each tap.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).makeText(R.string.delivery_name_empty);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.getInstance(this).makeText(R.string.delivery_mobile_empty);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.getInstance(this).makeText(R.string.delivery_address_empty);
            return;
        }
        showLoadingView();
        new EvtarioHttpRequestUtil(this).dealDeliveryInfo("put", name, mobile, address,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // A reply without a data object gives null here, and the event is still
                        // posted with that null, so receivers of RefreshDeliveryInfoEvent have to
                        // cope with null info.
                        DeliveryInfo saved = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), DeliveryInfo.class);
                        ToastUtil.getInstance(EditDeliveryInfoActivity.this).makeText(R.string.delivery_saved);
                        postEventBus(new RefreshDeliveryInfoEvent(saved));
                        // The event is posted before finish, while this screen still exists.
                        finish();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        // Failure only hides the loading view and shows the server message; the
                        // entered values stay for another try.
                        dismissLoadingView();
                        ToastUtil.getInstance(EditDeliveryInfoActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }
}
