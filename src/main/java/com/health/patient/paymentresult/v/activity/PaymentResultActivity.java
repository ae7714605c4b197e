/*
 * Fetches how an order's payment ended from the server once, in onCreate, and fills a material
 * list with one result card followed by one button card per action the server sends. The four
 * intent extras are kept in fields: they go into the request, and later the deal source goes into
 * the event and the action cards, while the order id and cost rebuild the order for paying again.
 * A confirmed success is posted on the event bus before its card is added. Every action button
 * runs its navigation in onAction and then closes this screen.
 */
package com.health.patient.paymentresult.v.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.v.provider.PaymentResultFailureProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultSingleActionCardProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultSuccessProvider;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Asks the server how the payment of an order ended (getPaymentResultInfo) and shows the success or
 * failure card with the server's buttons; a success is posted as PaymentSuccessfulEvent (which closes
 * the membership-card page). Extras: order_id, deal_src, channel_type, cost.
 */
public class PaymentResultActivity extends PatientBaseActivity {
    /** result_flag of a payment the server has confirmed. */
    public static final String RESULT_FLAG_SUCCESS = "1";

    /**
     * Copied from the intent extras in onCreate and only read afterwards; showResult and onAction
     * reuse them after the request has answered.
     */
    private String mOrderId;
    private String mDealSrc;
    private String mChannelType;
    private String mCost;
    /**
     * The list whose adapter receives the cards in showResult; cards are only appended, in the
     * order they are built.
     */
    private MaterialListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_payment_result);
        decodeSystemTitle(R.string.orders_payment_result_title, backClickListener);
        mListView = (MaterialListView) findViewById(R.id.orders_result_list);
        // Bundle.getString gives null for an absent key, and such a null is passed on unchanged
        // into the request and the rebuilt order.
        Bundle bundle = getIntent().getExtras();
        mOrderId = bundle.getString("order_id");
        mDealSrc = bundle.getString("deal_src");
        mChannelType = bundle.getString("channel_type");
        mCost = bundle.getString("cost");
        // Shown before the request; both callbacks dismiss it first, so it never outlives the
        // answer.
        showLoadingView();
        // Besides the four extras, the request carries the fixed "success" argument and the
        // current user's stored token.
        new EvtarioHttpRequestUtil(this).getPaymentResultInfo(mOrderId, mDealSrc, mChannelType, mCost, "success",
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // Only the response's "data" object is used; without it the screen keeps
                        // its title and an empty list.
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        if (data != null) {
                            // showResult returns early on a null object, so a body that parses to
                            // null also leaves the list empty.
                            showResult(JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentSuccess.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        // A failure shows the server's message as a toast and adds no card, so the
                        // user sees only the title and can go back.
                        ToastUtil.getInstance(PaymentResultActivity.this).makeText(msg);
                        return true;
                    }
                });
    }

    /**
     * Builds the cards for one parsed result: title first, then exactly one success-or-failure
     * card, then the action cards in the server's order.
     */
    private void showResult(PaymentSuccess result) {
        if (result == null) {
            return;
        }
        // A server-given title replaces the one set in onCreate; the same back listener is passed
        // again so back keeps working.
        if (result.getHead_text() != null) {
            decodeSystemTitle(result.getHead_text(), backClickListener);
        }
        // Calling equals on the constant keeps a null flag from throwing; only the exact string
        // "1" counts as success, and every other value, null included, gets the failure card.
        if (RESULT_FLAG_SUCCESS.equals(result.getResult_flag())) {
            // The event carries whether the deal source is a membership card and is posted before
            // the card is built, so listeners hear of the success even if card building fails.
            EventBusUtils.postEventBus(new PaymentSuccessfulEvent(Order.isMembershipCard(mDealSrc)));
            mListView.getAdapter().add(new Card.Builder(this)
                    .withProvider(new PaymentResultSuccessProvider())
                    .setPaymentSuccess(result)
                    .setLayout(R.layout.orders_payment_result_success)
                    .endConfig()
                    .build());
        } else {
            mListView.getAdapter().add(new Card.Builder(this)
                    .withProvider(new PaymentResultFailureProvider())
                    .setPaymentFailure(result)
                    .setLayout(R.layout.orders_payment_result_failure)
                    .endConfig()
                    .build());
        }
        // A null action list leaves just the result card; an empty one adds nothing.
        if (result.getAction() != null) {
            // The loop variable is final so each anonymous listener captures the action of its own
            // card rather than the last one.
            for (final Action action : result.getAction()) {
                mListView.getAdapter().add(new Card.Builder(this)
                        .setTag(action)
                        .withProvider(new PaymentResultSingleActionCardProvider())
                        .setAction(action)
                        .setDealSrc(mDealSrc)
                        .setLayout(R.layout.orders_payment_result_action)
                        .addAction(R.id.single_btn, new ViewAction(this).setListener(new OnActionClickListener() {
                            @Override
                            public void onActionClicked(View view, Card card) {
                                onAction(action);
                            }
                        }))
                        .endConfig()
                        .build());
            }
        }
    }

    /**
     * Pay again opens the payment of the same order and my appointment the video diagnosis
     * appointments; every button closes the result.
     */
    private void onAction(Action action) {
        if (action.isTypePayAgain()) {
            // The rebuilt order carries only id, deal source and cost; the channel type from the
            // extras is not set on it.
            Order order = new Order();
            order.setOrder_id(mOrderId);
            order.setDeal_src(mDealSrc);
            order.setCost(mCost);
            IntentUtils.gotoPaymentProcessorActivity(this, order);
        } else if (action.isVideoDiagnosisMyAppointment()) {
            VDAppointmentListActivity.start(this);
        }
        // Runs after either branch and also for an action of neither type, so any button leaves
        // the result screen.
        finish();
    }
}
