/*
 * Robolectric tests of paying an order, run against a BackendServer that each setUp starts with
 * account p1001 logged in. startPayment builds an Order, hands it to the application's
 * gotoPaymentProcessorActivity and starts the recorded intent. chooseChannel, answerNext and
 * payThroughPing then step the processor through the channel chooser and the screen that follows;
 * each passes the started screen's result back with receiveResult, because Robolectric does not
 * route results between activities. The tests check the server's charges and order status after a
 * cancelled or successful pingplusplus payment, after a card payment with a right or wrong code,
 * and after a membership card is bought through a web page's bridge call.
 */
package com.health.patient.newpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Paying an order: processor -> channels -> Ping++ stand-in or card -> payment result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PaymentProcessorTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** Starts the payment of the seeded unpaid order co0021 (41.00) the way the app does. */
    private static Activity startPayment(String cardId) {
        // The order is filled in as the app fills it before paying: co0021, deal source "1", cost
        // "41.00", and the card id given by the caller.
        Order order = new Order();
        order.setOrder_id("co0021");
        order.setDeal_src("1");
        order.setCost("41.00");
        order.setCard_id(cardId);
        ((PatientBaseApplication) RuntimeEnvironment.getApplication()).gotoPaymentProcessorActivity(order);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentProcessorActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    /** Waits for the channel chooser, picks the channel with the name and hands its answer back; the names offered. */
    public static List<Object> chooseChannel(Activity processor, String name) {
        Intent[] next = new Intent[1];
        // The chooser is started after the processor has set itself up, so its intent is polled
        // for; the array lets the lambda keep the intent it found.
        AppScreens.waitUntil(() -> (next[0] = shadowOf(processor).getNextStartedActivity()) != null);
        assertEquals(PaymentChannelActivity.class.getName(), next[0].getComponent().getClassName());
        Activity chooser = AppScreens.start(next[0]);
        ListView list = (ListView) chooser.findViewById(R.id.orders_channel_list);
        List<Object> names = new ArrayList<>();
        // Every item is recorded and returned, but only the one equal to name is clicked; if none
        // matches, nothing is clicked and whatever result the chooser already holds is passed
        // back.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
            if (name.equals(list.getItemAtPosition(i))) {
                // getChildAt(i) stands for position i, which holds only while the list is
                // unscrolled and every row is laid out.
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The chooser's result code and intent are handed to the processor as its onActivityResult
        // would receive them.
        shadowOf(processor).receiveResult(next[0], shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return names;
    }

    /** Waits for the next screen the processor starts, runs it and gives its answer back. */
    private static Intent answerNext(Activity processor, Class<?> expected) {
        // Polls until the processor has started something, asserts its class and returns the
        // intent; starting that screen and passing its result back are left to the caller.
        Intent[] next = new Intent[1];
        AppScreens.waitUntil(() -> (next[0] = shadowOf(processor).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Pays through 支付宝 and the Ping++ stand-in, whose answer the processor gets back. */
    public static Activity payThroughPing(Activity processor) {
        chooseChannel(processor, "支付宝");
        Intent ping = answerNext(processor, com.pingplusplus.android.PaymentActivity.class);
        // The SDK activity is started from the recorded intent, then its result is given back to
        // the processor, and idling runs the processor's response.
        Activity sdk = AppScreens.start(ping);
        shadowOf(processor).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        ShadowLooper.idleMainLooper();
        return processor;
    }

    /**
     * Recursive search of a view tree for a TextView whose text is exactly the given string;
     * contentEquals compares the CharSequence, so styled text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pingCancelledShowsTheRetryPromptAndTheOrderStaysUnpaid() {
        // an order without a card (sent as the text "null") is not offered the card channel
        Activity processor = startPayment(null);
        List<Object> offered = chooseChannel(processor, "支付宝");
        // With no card only two channels are offered, in this order.
        assertEquals(Arrays.asList("支付宝", "微信支付"), offered);
        Intent ping = answerNext(processor, com.pingplusplus.android.PaymentActivity.class);
        Activity sdk = AppScreens.start(ping);
        shadowOf(processor).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // Idling lets the processor react to the SDK's answer before the dialog is read.
        ShadowLooper.idleMainLooper();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The charge was created on the server with order_no co0021, but the order's status stays
        // 0.
        assertEquals(1, server.db.getJSONArray("charges").size());
        assertEquals(0, server.findBy("consult_orders", "order_id", "co0021").getIntValue("status"));
        assertEquals("co0021", server.db.getJSONArray("charges").getJSONObject(0).getString("order_no"));
    }

    @Test
    public void pingSuccessReachesTheServerWhichShowsTheOrderPaid() {
        // The SDK activity's next answer must be set before it starts; the cancelled test does not
        // set it.
        com.pingplusplus.android.PaymentActivity.answerNextPaymentWith("success");
        Activity processor = payThroughPing(startPayment(null));

        // the payment service's notice marked the charge and its order paid
        assertTrue(server.db.getJSONArray("charges").getJSONObject(0).getBooleanValue("paid"));
        // Status 1 is the paid state, set by the payment service's notice.
        assertEquals(1, server.findBy("consult_orders", "order_id", "co0021").getIntValue("status"));
        Intent result = shadowOf(processor).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        final Activity screen = AppScreens.start(result);
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(screen).contains("您的订单已支付成功"));
        // After starting the result screen the processor finishes itself.
        assertTrue(processor.isFinishing());
    }

    @Test
    public void cardPaymentWithTheCodePaysTheOrderAndShowsSuccess() {
        // An order with a card id is offered the card channel, which the null-card order is not.
        Activity processor = startPayment("card01");
        chooseChannel(processor, "就诊卡支付");
        Intent verify = answerNext(processor, VerifyPayMsgInfoActivity.class);
        Activity code = AppScreens.start(verify);
        // the screen has the server send a new code for the card, which checks it
        AppScreens.waitUntil(() -> server.db.getJSONObject("payment_verify_codes").containsKey("p1001"));
        ((EditText) code.findViewById(R.id.orders_verify_code))
                .setText(server.db.getJSONObject("payment_verify_codes").getString("p1001"));
        // Confirming sets the verify screen's result, which the next line passes back to the
        // processor.
        code.findViewById(R.id.orders_verify_confirm).performClick();
        shadowOf(processor).receiveResult(verify, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());

        Intent[] next = new Intent[1];
        // The processor starts its next screen only after the server answers, so the intent is
        // polled for.
        AppScreens.waitUntil(() -> (next[0] = shadowOf(processor).getNextStartedActivity()) != null);
        final Activity screen = AppScreens.start(next[0]);
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(screen).contains("您的订单已支付成功"));
        assertEquals(1, server.findBy("consult_orders", "order_id", "co0021").getIntValue("status"));
    }

    @Test
    public void wrongCardCodeShowsTheServerMessageAndLeavesTheOrderUnpaid() {
        Activity processor = startPayment("card01");
        chooseChannel(processor, "就诊卡支付");
        Intent verify = answerNext(processor, VerifyPayMsgInfoActivity.class);
        // The verify screen is skipped: a RESULT_OK answer with code "000000" under "verify_msg"
        // is handed straight to the processor, and the server rejects it.
        Intent data = new Intent().putExtra("verify_msg", "000000");
        shadowOf(processor).receiveResult(verify, Activity.RESULT_OK, data);

        // The dialog appears only after the server replies, so the test polls until one exists and
        // is showing.
        AppScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows the server's message exactly, found by searching its decor view.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码错误"));
        assertEquals(0, server.findBy("consult_orders", "order_id", "co0021").getIntValue("status"));
    }

    @Test
    public void membershipCardPaymentOfTheWebPageCreatesTheOrderWhichIsPaidAndClosesThePage() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "会员卡").putExtra("url", "http://127.0.0.1:18765/h5/vipcard.html");
        Activity web = AppScreens.start(page);
        WebView view = (WebView) web.findViewById(R.id.webView1);
        // what the page's bridge call asks: a membership card of doc01 for 99.00
        JSONObject params = new JSONObject();
        params.put("doctor_guid", "doc01");
        params.put("cost", "99.00");
        params.put("card_id", "vip01");
        params.put("vipcard_type", "1");
        JSONObject call = new JSONObject();
        call.put("handler", "vipcard_payment");
        call.put("callback", "paid");
        call.put("params", params.toJSONString());
        // Passing that url to the WebViewClient's shouldOverrideUrlLoading is the way the page's
        // bridge call reaches the app, without running any JavaScript.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taogu://functional?" + Uri.encode(call.toJSONString()));

        Intent[] pay = new Intent[1];
        // The payment is started through the application context, so it is polled for on the
        // application's shadow.
        AppScreens.waitUntil(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The server created order vc1001 for the membership card, and the payment uses deal
        // source "6".
        assertEquals("vc1001", pay[0].getStringExtra("order_id"));
        assertEquals("6", pay[0].getStringExtra("deal_src"));
        // Success must be set before payThroughPing starts the SDK activity.
        com.pingplusplus.android.PaymentActivity.answerNextPaymentWith("success");
        Activity processor = payThroughPing(AppScreens.start(pay[0]));
        assertEquals(1, server.findBy("vipcard_orders", "order_id", "vc1001").getIntValue("status"));
        // the result screen confirms the payment, which closes the membership page
        AppScreens.start(shadowOf(processor).getNextStartedActivity());
        // The web page is closed only once the result screen runs, so its isFinishing is polled.
        AppScreens.waitUntil(web::isFinishing);
    }
}
