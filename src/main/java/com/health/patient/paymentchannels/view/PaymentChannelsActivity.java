/*
 * Lets the user pick a payment channel for an order and returns the resulting payment voucher to
 * the calling screen. The order fields arrive in the launching Bundle and are read once in
 * analysisBundle. The channel list fills the ListView, and a PaymentChannelEvent carrying the
 * chosen channel triggers the request. The type extra picks either the drug presenter, which needs
 * only the channel and order id, or the consult presenter, which also sends doctor, description,
 * telephone and consult type. On success the voucher goes back through setResult and the screen
 * closes, while showPayChannelList may skip the screen entirely.
 */
package com.health.patient.paymentchannels.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.drugpresenter.DrugPaymentChannelsPresenter;
import com.health.patient.paymentchannels.drugpresenter.DrugPaymentChannelsPresenterImpl;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.presenter.PaymentChannelsPresenter;
import com.health.patient.paymentchannels.presenter.PaymentChannelsPresenterImpl;
import com.health.patient.tabsummary.NetHosHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentChannelsActivity extends PatientBaseActivity implements PaymentChannelsView{

    private final static String TAG=PaymentChannelsActivity.class.getSimpleName();

    private PaymentChannelsPresenter mPresenter;
    private DrugPaymentChannelsPresenter mDrugPresenter;
    @BindView(R.id.payment_channels)
    ListView payment_channels;
    /**
     * Last voucher parsed in refreshPaymentChannelsSuccess, and the object handed back to the
     * caller.
     */
    PaymentVoucherModel mModel;
    private List<ChannelList> mChannelList;

    private String doctor_guid;
    private String description;
    private String telephone;
    private String consult_type;
    private String order_id;
    /**
     * Starts empty, but analysisBundle may replace it with null when the picture extra is absent,
     * hence the null checks before use.
     */
    private ArrayList<String> mPictures = new ArrayList<>();

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_channels);
    }

    /**
     * analysisBundle must run before initView, since initView hands mChannelList to the adapter.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initView();
        mPresenter=new PaymentChannelsPresenterImpl(this,this);
        mDrugPresenter = new DrugPaymentChannelsPresenterImpl(this,this);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PaymentChannelEvent) {
            PaymentChannelEvent pce = (PaymentChannelEvent) event;
            ChannelList channel = pce.mChannel;
            // Only an exact match of this type string takes the drug path, and a null or any other
            // type goes to the consult request.
            if (TextUtils.equals(type,"PaymentChannelsActivity:medicine_type")) {
                mDrugPresenter.medicineDealPayment(channel.getChannelId(), order_id);
            }else{
                // Pictures are sent only when the NetHos version is active and the list holds at
                // least one path. Otherwise the plain request is used and any pictures are left
                // out.
                if (NetHosHelper.isNetHosVersion() && mPictures != null && !mPictures.isEmpty()) {
                    mPresenter.getPaymentVoucher(doctor_guid, consult_type, description, telephone, channel.getChannelId(), order_id, mPictures);
                } else {
                    mPresenter.getPaymentVoucher(doctor_guid, consult_type, description, telephone, channel.getChannelId(), order_id);
                }
            }
        }else {
            // Events other than a channel choice are left to the base activity.
            super.onEventMainThread(event);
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

    @Override
    public void refreshPaymentChannelsSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        // Reads the data object from the response, and if it is missing nothing happens and the
        // screen stays open.
        com.alibaba.fastjson.JSONObject mJson= JSONObject.parseObject(result);
        com.alibaba.fastjson.JSONObject mData_Json=mJson.getJSONObject("data");
        if(mData_Json!=null){
            mModel = JSonUtils.parseObjectWithoutException(mData_Json.toJSONString(),PaymentVoucherModel.class);
            // A data object that cannot be mapped to the model is only logged, and no result is
            // set.
            if (null == mModel) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
                return;
            }
            Intent  intent=new Intent();
            Bundle bundle=new Bundle();
            // The whole model travels under the key charge, not only its charge string.
            bundle.putSerializable("charge",mModel);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        }

    }

    @Override
    public void refreshPaymentChannelsFailure(String error) {
        // The screen stays open after a failure, so the user can pick a channel again.
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * With no extras every field stays null and mPictures keeps its empty list.
     */
    private void analysisBundle(){
        Bundle bundle=this.getIntent().getExtras();
        if(bundle==null){
            Logger.e(TAG,"bundle is null");
        }else{
            type = bundle.getString("type");
            doctor_guid = bundle.getString("PaymentChannelsActivity:doctor_guid");
            description = bundle.getString("PaymentChannelsActivity:description");
            telephone = bundle.getString("PaymentChannelsActivity:telephone");
            order_id = bundle.getString("PaymentChannelsActivity:order_id");
            mChannelList= (List<ChannelList>) bundle.getSerializable("PaymentChannelsActivity:channel_list");
            if (NetHosHelper.isNetHosVersion()) {
                // Bundle.getStringArrayList returns null when the key is absent, and that null
                // replaces the initial empty list.
                mPictures = bundle.getStringArrayList("PaymentChannelsActivity:picture_list");
            }
            // consult_type falls back to "1" when its key, under the ConfirmationBillActivity
            // prefix, is missing.
            consult_type = bundle.getString("ConfirmationBillActivity:consult_type", "1");
        }
    }

    private void initView(){
        PaymentChannelAdapter mPaymentChannelAdapter=new PaymentChannelAdapter(this);
        payment_channels.setAdapter(mPaymentChannelAdapter);
        mPaymentChannelAdapter.alertData(mChannelList);
        RelativeLayout paymentChannelsPanel=(RelativeLayout)findViewById(R.id.payment_channels_panel);
        // Tapping the panel closes the screen without setResult, so the caller receives
        // RESULT_CANCELED.
        paymentChannelsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentChannelsActivity.this.finish();
            }
        });
    }

    /**
     * With a null or empty channel list, the voucher request goes out at once against the given
     * view and no screen is started. Otherwise this activity is launched with the same bundle and
     * request code 1, and its result arrives in the caller's onActivityResult.
     */
    public static void showPayChannelList(Activity activity, PaymentChannelsView view, Bundle bundle){
        List<ChannelList> mChannelList= (List<ChannelList>) bundle.getSerializable("PaymentChannelsActivity:channel_list");
        if (mChannelList == null || mChannelList.isEmpty()) {
            // No channels to choose from: pay directly through channel "5"
            String type = bundle.getString("type");
            String order_id = bundle.getString("PaymentChannelsActivity:order_id");
            if(TextUtils.equals(type,"PaymentChannelsActivity:medicine_type")){
                DrugPaymentChannelsPresenterImpl mDrugPresenter = new DrugPaymentChannelsPresenterImpl(view,activity);
                String channel_id = "5";
                mDrugPresenter.medicineDealPayment(channel_id, order_id);
            }else {
                String channel_id = "5";
                String doctor_guid = bundle.getString("PaymentChannelsActivity:doctor_guid");
                String description = bundle.getString("PaymentChannelsActivity:description");
                String telephone = bundle.getString("PaymentChannelsActivity:telephone");
                String consult_type = bundle.getString("ConfirmationBillActivity:consult_type", "1");
                ArrayList<String> mPictures = bundle.getStringArrayList("PaymentChannelsActivity:picture_list");
                // Same picture rule as onEventMainThread, so both entry points choose the same
                // request form for the same bundle.
                if (NetHosHelper.isNetHosVersion() && mPictures != null && !mPictures.isEmpty()) {
                    PaymentChannelsPresenterImpl mPresenter = new PaymentChannelsPresenterImpl(view,activity);
                    mPresenter.getPaymentVoucher(doctor_guid, consult_type, description, telephone, channel_id, order_id, mPictures);
                } else {
                    PaymentChannelsPresenterImpl mPresenter = new PaymentChannelsPresenterImpl(view,activity);
                    mPresenter.getPaymentVoucher(doctor_guid, consult_type, description, telephone, channel_id, order_id);
                }
            }
        } else {
            Intent intent = new Intent(activity, PaymentChannelsActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        }
    }
}
