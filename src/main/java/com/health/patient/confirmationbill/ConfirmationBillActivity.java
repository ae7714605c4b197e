/*
 * Shows a consultation bill and takes the user through payment. onCreate reads the extras and
 * calls loadForm, which fetches the ConsultPayForm and fills the screen. pay checks the telephone
 * and bundles the doctor, description, telephone, any earlier order id and the form's channels for
 * PaymentChannelsActivity. A voucher comes back either through onActivityResult or through
 * refreshPaymentChannelsSuccess, and payVoucher then completes a free order or starts Ping++.
 * mForm and mOrderId carry state between these steps.
 */
package com.health.patient.confirmationbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.confirmationbill.model.ConsultPayForm;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.pingplusplus.android.PaymentActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.util.ArrayList;

/**
 * Bill of a doctor consultation. Extras: ConfirmationBillActivity:doctor_guid, :description, :consult_type
 * ("1" telephone, "4" video). Shows the doctor and price (go2ConsultPayForm); paying picks a
 * channel in PaymentChannelsActivity, whose voucher (orderAdvice) creates the order and its
 * charge, then pays through Ping++ and shows the result screen.
 */
public class ConfirmationBillActivity extends PatientBaseActivity implements PaymentChannelsView {
    private static final String TAG = ConfirmationBillActivity.class.getSimpleName();
    /** Request code of PaymentChannelsActivity (see PaymentChannelsActivity.showPayChannelList). */
    private static final int REQUEST_CODE_CHANNELS = 1;
    /**
     * Request code for the Ping++ PaymentActivity; only under this code does onActivityResult read
     * pay_result.
     */
    private static final int REQUEST_CODE_PING = 2;
    /** deal_src of consultation orders. */
    private static final String DEAL_SRC_CONSULT = "1";
    /** channel_type of a Ping++ payment. */
    private static final String CHANNEL_TYPE_PING = "1";

    /**
     * Read once from the extras and sent to both the form request and the channel screen.
     */
    private String mDoctorGuid;
    /**
     * Falls back to "1" when the extra is missing or empty. showForm shows the video name only for
     * "4"; any other value shows telephone.
     */
    private String mConsultType;
    /**
     * Replaced by each successful loadForm; showForm, pay and showResult all read it.
     */
    private ConsultPayForm mForm;
    /** The order the first voucher created; later payments pay this one. */
    private String mOrderId;

    private View mContent;
    private PageNullOrErrorView mStatusView;
    private EditText mTelephone;
    private EditText mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_confirmation_bill);
        decodeSystemTitle(R.string.title_patient_confirmation_bill, backClickListener);
        mDoctorGuid = getIntent().getStringExtra("ConfirmationBillActivity:doctor_guid");
        mConsultType = getIntent().getStringExtra("ConfirmationBillActivity:consult_type");
        if (TextUtils.isEmpty(mConsultType)) {
            mConsultType = "1";
        }
        mContent = findViewById(R.id.consult_bill_content);
        mStatusView = (PageNullOrErrorView) findViewById(R.id.consult_page_status);
        mTelephone = (EditText) findViewById(R.id.consult_telephone);
        mDescription = (EditText) findViewById(R.id.consult_description);
        mDescription.setText(getIntent().getStringExtra("ConfirmationBillActivity:description"));
        mStatusView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadForm();
            }
        });
        findViewById(R.id.consult_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        loadForm();
    }

    private void loadForm() {
        // With no network, the content is hidden behind the no-internet page; its reload button
        // calls loadForm again, so a retry happens only when the user taps it.
        if (!isNetworkAvailable()) {
            mContent.setVisibility(View.GONE);
            PageNullOrErrorView.showNoInternetView(mStatusView);
            return;
        }
        showLoadingView();
        new EvtarioHttpRequestUtil(this).go2ConsultPayForm("", mDoctorGuid, mConsultType,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // The parsed data object is mapped onto ConsultPayForm, so a reload
                        // replaces the earlier form completely.
                        mForm = EvtarioHttpRequestUtil.parseDataObject(result).toJavaObject(ConsultPayForm.class);
                        PageNullOrErrorView.hide(mStatusView, mContent);
                        showForm();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        // On failure the content stays hidden behind the error page, whose reload
                        // button retries; the server message is also shown as a toast.
                        mContent.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseErrorView(mStatusView);
                        ToastUtil.getInstance(ConfirmationBillActivity.this).makeText(msg);
                        return true;
                    }
                });
    }

    private void showForm() {
        ((TextView) findViewById(R.id.consult_doctor_name)).setText(mForm.getDoctor_name());
        ((TextView) findViewById(R.id.consult_doctor_info)).setText(
                mForm.getDoctor_title() + "  " + mForm.getDepartment_name() + "  " + mForm.getHospital_name());
        ((TextView) findViewById(R.id.consult_type_name)).setText(
                "4".equals(mConsultType) ? R.string.consult_type_video : R.string.consult_type_telephone);
        ((TextView) findViewById(R.id.consult_price)).setText(getString(R.string.consult_price_format, mForm.getPrice()));
        // A number the user already typed survives a reload; only an empty field takes the form's
        // telephone.
        if (TextUtils.isEmpty(mTelephone.getText())) {
            mTelephone.setText(mForm.getTelephone());
        }
    }

    private void pay() {
        // Only the telephone is required; the description is trimmed and may be empty.
        String telephone = mTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.getInstance(this).makeText(R.string.consult_telephone_empty);
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("PaymentChannelsActivity:doctor_guid", mDoctorGuid);
        bd.putString("PaymentChannelsActivity:description", mDescription.getText().toString().trim());
        bd.putString("PaymentChannelsActivity:telephone", telephone);
        // A null mOrderId is turned into "", so this key always holds a string.
        bd.putString("PaymentChannelsActivity:order_id", mOrderId == null ? "" : mOrderId);
        bd.putString("ConfirmationBillActivity:consult_type", mConsultType);
        ArrayList<ChannelList> channels = new ArrayList<ChannelList>();
        // A form without channel_list still yields an empty list, so the channel screen always
        // gets a non-null ArrayList, which the bundle stores as Serializable.
        if (mForm.getChannel_list() != null) {
            channels.addAll(mForm.getChannel_list());
        }
        bd.putSerializable("PaymentChannelsActivity:channel_list", channels);
        PaymentChannelsActivity.showPayChannelList(this, this, bd);
    }

    /** The voucher of the chosen channel: Ping++ takes its charge, or a free order is done. */
    private void payVoucher(PaymentVoucherModel voucher) {
        // Stored before any branch, so even an unpaid or abandoned attempt leaves this order id
        // for the next pay.
        mOrderId = voucher.getOrderId();
        // There are three outcomes. A free order with a true result goes straight to the result
        // screen. A free order with a false result, or a paid voucher with an empty charge, only
        // shows the not-paid toast. Otherwise the charge goes to Ping++.
        if (voucher.isFreePay()) {
            if (voucher.isFreePayResult()) {
                showResult();
            } else {
                ToastUtil.getInstance(this).makeText(R.string.consult_not_paid);
            }
        } else if (TextUtils.isEmpty(voucher.getCharge())) {
            ToastUtil.getInstance(this).makeText(R.string.consult_not_paid);
        } else {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", voucher.getCharge());
            startActivityForResult(intent, REQUEST_CODE_PING);
        }
    }

    private void showResult() {
        // CHANNEL_TYPE_PING is sent for free orders too, and the amount passed is the form's price
        // string; finish then closes the bill.
        IntentUtils.gotoPaymentResultActivity(this, mOrderId, DEAL_SRC_CONSULT, CHANNEL_TYPE_PING, mForm.getPrice());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches need RESULT_OK and non-null data; anything else, such as a cancelled
        // channel screen, goes to the superclass.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_CHANNELS) {
            payVoucher((PaymentVoucherModel) data.getExtras().getSerializable("charge"));
        } else if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_PING) {
            // Only the exact string "success" counts as paid. Any other pay_result, including
            // null, shows the not-paid toast after the result and error message are logged.
            String result = data.getStringExtra("pay_result");
            Logger.d(TAG, "Ping++ result: " + result + ", error: " + data.getStringExtra("error_msg"));
            if (TextUtils.equals("success", result)) {
                showResult();
            } else {
                ToastUtil.getInstance(this).makeText(R.string.consult_not_paid);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /** A voucher requested without the channel screen (no channels to choose from). */
    @Override
    public void refreshPaymentChannelsSuccess(String result) {
        // A reply without a data object gives a null voucher, which is ignored without any message
        // to the user.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        PaymentVoucherModel voucher = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentVoucherModel.class);
        if (voucher != null) {
            payVoucher(voucher);
        }
    }

    @Override
    public void refreshPaymentChannelsFailure(String error) {
        // Only a toast is shown; the bill stays as it is, so pay can be tried again.
        ToastUtil.getInstance(this).makeText(error);
    }
}
