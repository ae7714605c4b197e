/*
 * Runs one payment for an order, from the moment an order arrives on the event bus until the
 * result screen opens or this screen closes. A GetOrderEvent fills the order fields and asks the
 * channel presenter for channels. An empty list falls back to a fixed channel and requests payment
 * at once; otherwise the user picks a channel in PaymentChannelActivity. Channel type "0" goes
 * through VerifyPayMsgInfoActivity for a verification code before the payment request, and type
 * "1" requests a charge and hands it to the Ping++ checkout. Every child screen replies through
 * onActivityResult, and the order and channel fields set in earlier steps are read by later ones.
 */
package com.health.patient.newpayment.v.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.m.Payment;
import com.health.patient.newpayment.p.PaymentPresenterImpl;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.health.patient.newpaymentchannels.p.PaymentChannelPresenterImpl;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.evtario.appbase.event.DataExpiredEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.ActivateWebPageFeatureEvent;
import com.seldafen.R;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

/**
 * 支付界面<br>
 * 通过系列跳转, 最终跳转到此界面进行支付
 */
public abstract class PaymentActivity extends PatientBaseActivity implements PaymentContract.PaymentView, PaymentChannelContract.PaymentChannelView {
    private static final String TAG = PaymentActivity.class.getSimpleName();

    //请求码
    private static final int REQUEST_CHOOSE_PAYMENT_CHANNEL = 100;
    /**
     * Request codes let onActivityResult tell which child screen replied: 100 is the channel
     * picker, 200 the Ping++ checkout, and 300 the verification-code screen.
     */
    private static final int REQUEST_GIVE_TO_PING = 200;
    private static final int REQUEST_CARD_PAYMENT = 300;

    /**
     * The order's deal source chooses the type code sent to the verification screen, and it is
     * sent with every payment request.
     */
    protected String mDealSrc;
    protected String mOrderId;
    // 付款金额，确认付款金额界面显示
    protected String mCost;
    // 支付渠道id
    protected String mChannelId;
    // 支付渠道类型
    protected String mChannelType;
    // 银行卡付款-取得的确认验证码
    protected String mConfirmCode;
    // 银行卡id
    protected String mCardId;

    /**
     * Rebuilt on each RESULT_OK activity result before the request code is handled, so the
     * handlers below can use it. It stays null until the first such result.
     */
    private PaymentContract.PaymentPresenter mPresenter;

    @Override
    public void onEventMainThread(Object event) {
        // An arriving order overwrites the order fields and starts the channel lookup. If the new
        // order has no card id, the card id from an earlier order is kept.
        if (event instanceof GetOrderEvent) {
            GetOrderEvent e = (GetOrderEvent) event;
            Order order = e.mOrder;
            mDealSrc = order.getDeal_src();
            mCost = order.getCost();
            mOrderId = order.getOrder_id();
            if (!TextUtils.isEmpty(order.getCard_id()))
                mCardId = order.getCard_id();
            gotoPaymentChannelActivity();
        } else if (event instanceof ClosePaymentEvent) {
            // 支付结束
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //根据上面发送过去的请求码来匹配
        if (RESULT_OK == resultCode) {
            // Any result code other than RESULT_OK, such as the user backing out of a child
            // screen, goes to the else branch, which logs it and closes this screen whatever the
            // request was.
            mPresenter = new PaymentPresenterImpl(this, this);
            switch (requestCode) {
                case REQUEST_CHOOSE_PAYMENT_CHANNEL:
                    getPaymentChannel(data);
                    break;
                case REQUEST_GIVE_TO_PING:
                    handlePingPaymentResults(data);
                    break;
                case REQUEST_CARD_PAYMENT:
                    requestCardPayment(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            Logger.e("resultCode = " + resultCode);
            finish();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getPaymentSuccess(Payment payment) {
        // A free payment skips the checkout. A true free-pay result opens the result screen, and a
        // false one shows the payment prompt, which closes this screen from either button.
        if (payment.isFreePay()) {
            // Free payment.
            // 准备调用下一个界面的参数
            if (payment.isFreePayResult()) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id",mOrderId);
                bundle.putString("deal_src",mDealSrc);
                bundle.putString("channel_type",mChannelType);
                bundle.putString("cost",mCost);
                // 转到付款成功界面
                IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType,mCost);
                finish();
            } else {
                showPaymengPrompt();
            }
        } else {
            // A paid order branches on the channel type chosen earlier. A type "0" request already
            // carried the verification code, so the result screen opens at once. A type "1" reply
            // holds a charge that the Ping++ checkout still has to complete, and its outcome
            // returns under REQUEST_GIVE_TO_PING.
            if (TextUtils.isEmpty(mChannelType)) {
                Logger.w("mChannelType is null");
            } else {
                if (TextUtils.equals(mChannelType, "0")) {
                    // Order confirmation pay.
                    IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
                    finish();
                } else if (TextUtils.equals(mChannelType, "1")) {
                    // Pay through Ping++.
                    Intent intent = new Intent(this, com.pingplusplus.android.PaymentActivity.class);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payment.getCharge());
                    startActivityForResult(intent, REQUEST_GIVE_TO_PING);
                } else {
                    Logger.w("Unknown paymentByOrderId channel");
                }
            }
        }
    }

    @Override
    public void getPaymentFailure(int errorCode, String errorDescription) {
        // An expired-data error first posts a DataExpiredEvent for this order, while the screen
        // still exists. Then the prompt dialog shows the error and closes the screen when it is
        // dismissed.
        if (ErrorCodeManager.isDataExpired(errorCode)) {
            // 必须在销毁页面前调用
            handleDataExpiredEvent();
        }
        showPromptDialog(errorDescription);
    }

    private void gotoPaymentChannelActivity() {
        // The presenter reports back to this activity through getPaymentChannelSuccess or
        // getPaymentChannelFailure.
        PaymentChannelPresenterImpl presenter = new PaymentChannelPresenterImpl(this,this);
        presenter.getPaymentChannel(mDealSrc,mOrderId,mCardId);
    }

    private void getPaymentChannel(Intent data) {
        // The picked channel comes back as a Serializable extra named "channel". If it is missing,
        // the activity only logs it and stays open with nothing pending.
        Channel channel = (Channel) data.getExtras().getSerializable("channel");
        if (channel == null) {
            Logger.w(TAG, "channel is null");
        } else {
            mChannelId = channel.getChannelId();
            mChannelType = channel.getChannelType();
            // Type "0" needs a verification code first. The deal-source tests run in order, the
            // first match picks the code for the verification screen, and an empty deal source
            // starts nothing.
            if (TextUtils.equals(mChannelType, "0")) {
                //Order confirmation pay, need Order information
                if (!TextUtils.isEmpty(mDealSrc)){
                    if(Order.isAppointment(mDealSrc))
                        gotoVerifyPayMsgInfoActivity("3");
                    else if(Order.isCurrentAppointment(mDealSrc))
                        gotoVerifyPayMsgInfoActivity("1");
                    else if (Order.isMembershipCard(mDealSrc))
                        gotoVerifyPayMsgInfoActivity("5");
                    else if (Order.isPayDeposit(mDealSrc))
                        gotoVerifyPayMsgInfoActivity("4");
                    else if (Order.isDrugOrderV2(mDealSrc))
                        gotoVerifyPayMsgInfoActivity("6");
                    else if(Order.isVideoDiagnosis(mDealSrc))
                        gotoVerifyPayMsgInfoActivity("7");
                    else
                        gotoVerifyPayMsgInfoActivity("");
                }
            } else if (TextUtils.equals(mChannelType, "1")) {
                // Type "1" requests the charge right away, passing any verify_msg the picker
                // returned; that value may be null.
                mConfirmCode = data.getExtras().getString("verify_msg");
                mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
            } else {
                Logger.w("unknow type");
            }
        }
    }

    private void handlePingPaymentResults(Intent data) {
        /*处理返回值
         * "success" - 支付成功
         * "fail"        - 支付失败
         * "cancel"    - 支付时取消
         * "invalid"    - 支付插件未安装 （一般是微信客户端未安装的情况）
         */
        String result = data.getExtras().getString("pay_result");
        // 错误信息
        String errorMsg = data.getExtras().getString("error_msg");
        String extraMsg = data.getExtras().getString("extra_msg");
        Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);
        // Only "success" opens the result screen. "invalid" gets its own dialog, and every other
        // value, null included, gets the payment prompt.
        if (TextUtils.equals("success", result)) {
            // 准备调用下一个界面的参数
            Bundle bundle = new Bundle();
            bundle.putString("order_id",mOrderId);
            bundle.putString("deal_src",mDealSrc);
            bundle.putString("channel_type",mChannelType);
            bundle.putString("cost",mCost);
            // 转到付款成功界面
            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
            finish();
        } else if (TextUtils.equals("invalid", result)) {
            showWXInvalidDialog();
        } else {
            // 付款有问题时
            showPaymengPrompt();
        }
    }

    /**
     * Called with the verification screen's reply. An empty code ends the payment without sending
     * a request.
     */
    private void requestCardPayment(Intent data) {
        // 银行卡结算路线, 拿到校验码后发起请求
        mConfirmCode = data.getExtras().getString("verify_msg");
        if (TextUtils.isEmpty(mConfirmCode)) {
            Logger.w("Card paymentByOrderId verification code is empty");
            finish();
        } else
            mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
    }

    /**
     * Built on the first call and reused after that; later calls only show it again.
     */
    private Dialog mwWXInvalidDialog;

    private void showWXInvalidDialog() {
        if (mwWXInvalidDialog == null) {
            String title = getString(R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String ok = getString(com.garbenor.library.R.string.dialog_i_know);

            // Only the confirm button is wired, and it dismisses the dialog and then closes this
            // screen. The empty second label and null listener leave no second action.
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, ok, "", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mwWXInvalidDialog.dismiss();
                    finish();
                }
            }, null);

            // Taking away back-press and outside-touch dismissal leaves the button as the only way
            // out, so the screen always finishes from this dialog.
            mwWXInvalidDialog.setCancelable(false);
            mwWXInvalidDialog.setCanceledOnTouchOutside(false);
        } else
            mwWXInvalidDialog.show();
    }

    /**
     * Sends the card id, the fixed from_type and the type code to the verification screen, which
     * replies under REQUEST_CARD_PAYMENT.
     */
    private void gotoVerifyPayMsgInfoActivity(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("cashier:card_id", mCardId);
        bundle.putString("from_type", "paymentByOrderId");
        bundle.putString("cashier:type", type);
        Intent intent = new Intent(this, VerifyPayMsgInfoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CARD_PAYMENT);
    }

    private Dialog mPaymentPromptDialog;

    /**
     * Both buttons dismiss the dialog and close this screen, so the retry-labelled button also
     * leaves the payment. The cancel flags and show() run on every call, the first one included.
     */
    public void showPaymengPrompt() {
        if (mPaymentPromptDialog == null) {
            mPaymentPromptDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(this, getString(com.health.im.R.string.prompt),
                            getString(com.galberex.center.R.string.dailog_payment_msg),
                            getString(com.evtario.appbase.R.string.common_cancel),
                            getString(com.galberex.center.R.string.dailog_btn_retry),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mPaymentPromptDialog.dismiss();
                                    finish();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mPaymentPromptDialog.dismiss();
                                    finish();
                                }
                            }, 0, com.health.im.R.color.primary);
        }
        mPaymentPromptDialog.setCancelable(false);
        mPaymentPromptDialog.setCanceledOnTouchOutside(false);
        mPaymentPromptDialog.show();
    }

    private Dialog promptDialog;
    /**
     * Uses msg as the dialog title and gives it a single button that closes the screen. Later
     * calls show again the dialog built on the first call.
     */
    public void showPromptDialog(String msg) {
        if (promptDialog == null) {
            promptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, msg,
                    null, getString(com.garbenor.library.R.string.dialog_i_know),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptDialog.dismiss();
                            finish();
                        }
                    });
            promptDialog.setCancelable(false);
            promptDialog.setCanceledOnTouchOutside(false);
        } else {
            promptDialog.show();
        }
    }


    /**
     * 必须在销毁页面前调用
     */
    private void handleDataExpiredEvent() {
        // Builds a bare Order holding only the id and deal source, so whoever receives the
        // DataExpiredEvent can tell which order it concerns.
        Order order = new Order();
        order.setOrder_id(mOrderId);
        order.setDeal_src(mDealSrc);
        DataExpiredEvent<Order> dataExpiredEvent = new DataExpiredEvent<>(1, order);
        postBusEvent(dataExpiredEvent);
    }

    @Override
    public void getPaymentChannelSuccess(ChannelList channels) {
        // A null reply does nothing, not even posting the web-page event.
        if (channels != null) {
            ArrayList<Channel> list = new ArrayList<>();
            if (channels.getChannelList() != null)
                list.addAll(channels.getChannelList());

            // A missing or empty list uses channel "5" with type "1", so getPaymentSuccess later
            // sends the charge to Ping++. mConfirmCode holds whatever earlier steps left, which is
            // null on a first pass.
            if(list.isEmpty()) {// 未获取到支付渠道时, 使用默认渠道
                mChannelId= "5";
                mChannelType = "1";
                // This presenter is local, so mPresenter is not set here.
                PaymentPresenterImpl presenter = new PaymentPresenterImpl(this, this);
                presenter.getPayment(mOrderId, mChannelId, mChannelType,mDealSrc, mCost, mConfirmCode);
            }else {
                Intent intent = new Intent(this, PaymentChannelActivity.class);
                Bundle bd = new Bundle();
                // Sends the channel list as a Serializable ArrayList together with the cost. The
                // user's pick returns under REQUEST_CHOOSE_PAYMENT_CHANNEL.
                bd.putSerializable("PaymentChannelsActivity:channel_list", list);
                bd.putString("cost", mCost);
                intent.putExtras(bd);
                startActivityForResult(intent, REQUEST_CHOOSE_PAYMENT_CHANNEL);
            }
            // Posted whether the default channel or the picker was used.
            EventBusUtils.postEventBus(new ActivateWebPageFeatureEvent());
        }
    }

    @Override
    public void getPaymentChannelFailure(String error) {
        // Shows the error as a toast. onEventMainThread answers the ClosePaymentEvent posted next
        // by finishing this screen.
        ToastUtil.getInstance(this).makeText(error);
        EventBusUtils.postEventBus(new ClosePaymentEvent());
        EventBusUtils.postEventBus(new ActivateWebPageFeatureEvent());
    }
}
