/*
 * Pays for a drug prescription order. setContentView in onCreate leads to onContentChanged, which
 * sets up the views and then reads the prescription from the intent extras to fill the prompt,
 * amount and drug list. A delivery presenter loads the address into refreshAddress, and the pay
 * button stays disabled until that address has text. Paying sends the order through the pay
 * presenter; the voucher it returns is routed by backFromOrderChange to finish a free payment,
 * show a prompt, or start the external payment activity. onActivityResult turns that activity's
 * result into a success event and finish, an "app not installed" dialog, or a prompt.
 */
package com.health.patient.drugorderpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.health.patient.paymentchannels.model.Charge;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.seldavio.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DrugOrderPayActivity extends PatientBaseActivity implements
        GetDeliveryInfoContact.GetDeliveryInfoView,
        DrugOrderPayContact.DrugOrderPayView, PaymentChannelsView {
    private static final String TAG = DrugOrderPayActivity.class.getSimpleName();
    /**
     * Each dialog field is built on first use and reused after that.
     */
    private Dialog mPaymengPromptDialog;
    private OrderItemAdapter mAdapter;
    private PrescriptionInfo mPrescriptionInfo;
    private DeliveryInfo mDeliveryInfo;
    private DrugOrderPayContact.DrugOrderPayPresenter mDrugOrderPayPresenter;
    private Dialog mChargeInvalidDialog;

    @BindView(R.id.tv_order_pay_prompt)        TextView mPromptTV;
    @BindView(R.id.tv_delivery_name)           TextView mDeliveryNameTV;
    @BindView(R.id.tv_delivery_phone)          TextView mDeliveryPhoneTV;
    @BindView(R.id.tv_delivery_address)        TextView mDeliveryAddressTV;
    @BindView(R.id.tv_amount)                  TextView mAmountTV;
    @BindView(R.id.btn_pay)                    TextView mPayBtn;

    /**
     * Set from the parsed charge's order number; in this class it is only written to the log.
     */
    private String      orderId; // PING order id
    private Dialog mwWXInvalidDialog = null;         // Dialog if PING returns invalid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_pay);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // initView must run first, because initData's refreshUI fills mAdapter.
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
        mDrugListView.setExpanded(true);
        mAdapter = new OrderItemAdapter(this);
        mDrugListView.setAdapter(mAdapter);
        // Stays disabled until refreshAddress receives a delivery info with a non-empty address.
        mPayBtn.setEnabled(false);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_drug_order_pay, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            Logger.d(TAG, "Order info is empty, just finish.");
            // finish() does not return early, so the presenters below are still created and the
            // delivery info request is still sent.
            finish();
        } else {
            // The key must match the one the starting screen used, or the prescription is null and
            // refreshUI shows nothing.
            mPrescriptionInfo = bundle.getParcelable("intent_param_key_prescription_info");
            refreshUI();
        }
        mDrugOrderPayPresenter = new DrugOrderPayPresenterImpl(this, this);
        GetDeliveryInfoContact.GetDeliveryInfoPresenter getDeliveryInfoPresenter = new GetDeliveryInfoPresenterImpl(this, this);
        getDeliveryInfoPresenter.getDeliveryInfo();
    }

    private void refreshUI() {
        if (mPrescriptionInfo != null){
            mPromptTV.setText(mPrescriptionInfo.getTips());
            // The label shows getTotalMoney, while pay sends getTotalCost to the presenter.
            mAmountTV.setText(mPrescriptionInfo.getTotalMoney());

            List<DrugInfo> drugInfoList = mPrescriptionInfo.getMedicine();
            if (drugInfoList != null){
                mAdapter.alertData(drugInfoList);
            }
        }
    }

    /**
     * The current address, when known, is passed along so the edit screen can start from it.
     */
    public void gotoEditDeliveryInfo(View view){
        Bundle bundle = new Bundle();
        if (mDeliveryInfo != null){
            bundle.putParcelable("intent_param_key_delivery_info", mDeliveryInfo);
        }
        startActivityBase(EditDeliveryInfoActivity.class, bundle);
    }

    public void pay(View view){
        // Expects both the prescription and the delivery info to be set; the button is enabled
        // only after refreshAddress has stored a delivery info.
        mDrugOrderPayPresenter.orderPay(mPrescriptionInfo.getPrescriptionId(), mDeliveryInfo.getDeliveryId(), mPrescriptionInfo.getTotalCost());
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshPaymentChannelsSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        // The reply must be JSON with a "data" object; when that object is missing, nothing
        // happens and no message is shown.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        if (data != null){
            // parse payment voucher, may get invalid data
            PaymentVoucherModel mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentVoucherModel.class);
            // A voucher that cannot be parsed is only logged; the user sees no prompt.
            if (mModel == null) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);

            } else {
                // The model is never null here, so the null branch of backFromOrderChange can only
                // be reached from onActivityResult.
                backFromOrderChange(mModel);


            }
        }
    }

    @Override
    public void refreshPaymentChannelsFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    @Override
    public void navigateToPaymentChannelUI(Bundle bd) {
        // This activity is passed both as the context and as the channels view that receives the
        // result.
        PaymentChannelsActivity.showPayChannelList(this, this, bd);
    }

    @Override
    public void refreshAddress(DeliveryInfo deliveryInfo) {
        // A null delivery info is ignored. The pay button is enabled only when the address text is
        // non-empty, and nothing here disables it again.
        if (deliveryInfo != null){
            mDeliveryInfo = deliveryInfo;
            mDeliveryNameTV.setText(deliveryInfo.getReceiverName());
            mDeliveryPhoneTV.setText(deliveryInfo.getReceiverMobile());
            mDeliveryAddressTV.setText(deliveryInfo.getReceiverAddress());
            if (!TextUtils.isEmpty(deliveryInfo.getReceiverAddress()))
                mPayBtn.setEnabled(true);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Any other event type is ignored.
        if (event instanceof RefreshDeliveryInfoEvent){
            RefreshDeliveryInfoEvent deliveryInfoEvent = (RefreshDeliveryInfoEvent)event;
            refreshAddress(deliveryInfoEvent.getEventData());
        }
    }

    /**
     * Checks run in order: null model, then a free payment (success event and finish, or the
     * prompt if it failed), then an empty charge (prompt), then a real charge. For example, a
     * model with isFreePay true and isFreePayResult true posts PaySuccessEvent and closes the
     * screen without starting any payment activity.
     */
    private void backFromOrderChange(PaymentVoucherModel model) {
        if (model == null) {
            showPaymengPrompt();
            Logger.e("Failed to obtain paymentByOrderId document");
        } else if (model.isFreePay()){
            if (model.isFreePayResult()){
                postEventBus(new PaySuccessEvent());
                finish();
            } else {
                showPaymengPrompt();
            }
        } else if (TextUtils.isEmpty(model.getCharge())) {
            showPaymengPrompt();
            Logger.e("Failed to obtain paymentByOrderId document");
        } else {
            Logger.d(TAG, "Call PING paymentByOrderId interface");
            // The charge string is parsed to a JSONObject and then mapped to Charge; if mapping
            // fails, charge is null and orderId stays null, but the payment still starts.
            JSONObject body = JSONObject.parseObject(model.getCharge());
            Charge charge = JSonUtils.parseObjectWithoutException(body.toJSONString(), Charge.class);
            orderId = charge != null ? charge.getOrder_no() : null;
            Logger.d(TAG, "charge: " + model.getCharge() + ", order_id: " + orderId);

            if (TextUtils.isEmpty(model.getCharge())) {
                showChargeInvalidDialog();
            } else {
                Intent intent = new Intent(DrugOrderPayActivity.this, PaymentActivity.class);
                // The charge JSON is handed over unchanged under the extra key the payment
                // activity reads; its outcome returns to onActivityResult with request code 2.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", model.getCharge());
                startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as the user backing out, is only logged and shows no dialog.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 expects a Serializable PaymentVoucherModel under "charge" and
                    // sends it through the same routing as a fresh voucher.
                    PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                    backFromOrderChange(model);
                    break;

                case 2:
                    /* 处理返回值
                     * "success" - payment succeeded
                     * "fail"    - payment failed
                     * "cancel"  - user canceled
                     * "invalid" - paymentByOrderId plugin not installed
                     */
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                    Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: "  + errorMsg + ", extraMsg: " + extraMsg);

                    // "fail", "cancel" and any other value all lead to the same payment prompt.
                    if (TextUtils.equals("success", result)) {
                        postEventBus(new PaySuccessEvent());
                        finish();
                    } else if (TextUtils.equals("invalid", result)) {
                        showWXInvalidDialog();
                    } else {
                        showPaymengPrompt();
                    }
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }


    /** Start Helper Methods */
    public void showPaymengPrompt() {
        // Built once with a single button that only dismisses it; later calls show the same dialog
        // again.
        if (mPaymengPromptDialog == null) {
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    getString(R.string.prompt), getString(com.galberex.center.R.string.dailog_payment_msg), null,
                    getString(com.garbenor.library.R.string.dialog_i_know), null,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPaymengPromptDialog.dismiss();
                        }
                    }, 0, R.color.primary);
        }
        mPaymengPromptDialog.show();
    }

    private void showWXInvalidDialog() {
        // On later calls the cached dialog is shown again. Its button dismisses it and also
        // finishes this screen, since paying cannot go on without the app.
        if (mwWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.garbenor.library.R.string.dialog_i_know);
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    title, message, btnStr, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mwWXInvalidDialog.dismiss();
                            finish();
                        }
                    }, null);
        } else {
            mwWXInvalidDialog.show();
        }
    }


    private void showChargeInvalidDialog() {
        // Same lazy pattern, but its button only dismisses the dialog and leaves the user on this
        // screen.
        if (mChargeInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.dailog_chager_invalid_msg);
            String btnStr = getString(com.galberex.center.R.string.dailog_chager_invalid_btn);
            mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    title, message, btnStr, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChargeInvalidDialog.dismiss();
                        }
                    }, null);
        } else {
            mChargeInvalidDialog.show();
        }
    }
}
