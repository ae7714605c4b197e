/*
 * Drives the inpatient deposit screens end to end against a fresh backend for each test. Each test
 * logs an account in, opens the deposit summary from the home grid, and then follows started
 * intents screen by screen, checking each target class before starting it. One test pays a deposit
 * through the shared payment screens. It then checks that the backend's order, the records list
 * and the summary's balance all reflect that payment. The other tests cover rejected amounts, an
 * account with no current inpatient, and the status page shown offline or after the session has
 * ended.
 */
package com.health.patient.paydeposit;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The inpatient deposit: summary from the home grid, paying a deposit, the records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PayDepositTest {
    /**
     * The backend for the current test; tests read its tables through db and findBy, and end
     * sessions through it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
    }

    /**
     * Stops this test's backend and then calls AppScreens.endProcess, so the next test runs
     * against its own backend from setUp.
     */
    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /**
     * Stores the account id and a session token the backend issued for it, so the screens act as
     * this account; it must run before any screen is opened, and ending that session on the server
     * makes later requests fail.
     */
    private void logIn(String userGuid) {
        AppSharedPreferencesHelper.setCurrentUid(userGuid);
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession(userGuid));
    }

    /**
     * Takes the intent that from most recently started and has not yet been consumed, fails unless
     * it targets expected, and starts it. The preceding click must have started the activity
     * synchronously; screens started only after a server answer are polled for with waitUntil
     * instead.
     */
    private static Activity next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals text; contentEquals
     * compares the CharSequence, so styled text matches too.
     */
    private static boolean dialogShows(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (dialogShows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Home grid item "补缴押金" -> the deposit summary. */
    private static Activity openDeposit() {
        final Activity home = openHome();
        // The home grid fills asynchronously, so the item is awaited before it is tapped.
        AppScreens.waitUntil(() -> shows(home, "补缴押金"));
        tap(home, "补缴押金");
        return next(home, PayDepositActivity.class);
    }

    private static Activity openAmount(Activity deposit) {
        deposit.findViewById(R.id.pay).performClick();
        final Activity amount = next(deposit, PayDepositAmountActivity.class);
        // Returns only once the amount screen shows 1000, so callers work with a screen whose
        // content has loaded.
        AppScreens.waitUntil(() -> shows(amount, "1000"));
        return amount;
    }

    @Test
    public void homeItemShowsTheInpatientsDepositDetailsAndRecords() {
        logIn("p1001");
        final Activity deposit = openDeposit();
        // The inpatient's name appearing means the summary has loaded; 789.50 is the balance, and
        // because it is below 1000 the low-balance prompt shows.
        AppScreens.waitUntil(() -> shows(deposit, "张晓明"));
        assertTrue(shows(deposit, "￥5000.00"));
        assertTrue(shows(deposit, "￥789.50"));
        assertTrue(shows(deposit, "押金余额不足1000元，请及时补缴押金"));

        // The info button opens a dialog; its text is searched from the dialog window's decor
        // view, since it is not part of the activity's views.
        deposit.findViewById(R.id.info).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ZY20261101"));

        deposit.findViewById(R.id.record).performClick();
        final Activity records = next(deposit, PayDepositRecordActivity.class);
        AppScreens.waitUntil(() -> shows(records, "￥2000.00"));
        // the summary asks for supplementary deposits (type "2") only
        assertFalse(shows(records, "￥3000.00"));
        assertTrue(shows(records, "流水号：YJ0002"));
    }

    @Test
    public void payingADepositCreatesTheOrderPaysItByCardAndAddsTheRecord() {
        logIn("p1001");
        final Activity deposit = openDeposit();
        AppScreens.waitUntil(() -> shows(deposit, "张晓明"));
        Activity amount = openAmount(deposit);
        ((EditText) amount.findViewById(R.id.deposit_amount_input)).setText("1000");
        amount.findViewById(R.id.deposit_amount_confirm).performClick();
        // The confirm click creates the order on the backend first, so the processor intent
        // appears only after that answer and must be polled for; the one-element array lets the
        // lambda hand the intent out.
        Intent[] pay = new Intent[1];
        AppScreens.waitUntil(() -> (pay[0] = shadowOf(amount).getNextStartedActivity()) != null);
        assertEquals(PaymentProcessorActivity.class.getName(), pay[0].getComponent().getClassName());
        // The order is looked up by the order_id the processor received, which ties the screen's
        // intent to the backend row; cost is stored as a two-decimal string.
        JSONObject order = server.findBy("deposit_orders", "order_id", pay[0].getStringExtra("order_id"));
        assertEquals("1000.00", order.getString("cost"));
        assertEquals("7", pay[0].getStringExtra("deal_src"));

        // processor -> channels (card) -> verification code -> result
        Activity processor = AppScreens.start(pay[0]);
        Intent[] next = new Intent[1];
        AppScreens.waitUntil(() -> (next[0] = shadowOf(processor).getNextStartedActivity()) != null);
        assertEquals(PaymentChannelActivity.class.getName(), next[0].getComponent().getClassName());
        Activity chooser = AppScreens.start(next[0]);
        ListView channels = (ListView) chooser.findViewById(R.id.orders_channel_list);
        // Finds the card channel's row by its label and clicks it, which makes the chooser record
        // its result.
        for (int i = 0; i < channels.getCount(); i++) {
            if ("就诊卡支付".equals(channels.getItemAtPosition(i))) {
                channels.performItemClick(channels.getChildAt(i), i, i);
            }
        }
        // Delivers the chooser's result code and intent to the processor, as the system would when
        // the chooser finishes; the processor then starts the verification screen.
        shadowOf(processor).receiveResult(next[0], shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Intent verify = shadowOf(processor).getNextStartedActivity();
        assertEquals(VerifyPayMsgInfoActivity.class.getName(), verify.getComponent().getClassName());
        // the code screen has the server send a code for the card
        AppScreens.start(verify);
        // payment_verify_codes maps an account id to the code the backend generated. The code
        // screen's request writes that entry asynchronously, so the key is polled for. The code is
        // then returned to the processor as verify_msg, as if the user had typed it.
        JSONObject codes = server.db.getJSONObject("payment_verify_codes");
        AppScreens.waitUntil(() -> codes.containsKey("p1001"));
        shadowOf(processor).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("verify_msg", codes.getString("p1001")));
        AppScreens.waitUntil(() -> (next[0] = shadowOf(processor).getNextStartedActivity()) != null);
        assertEquals(PaymentResultActivity.class.getName(), next[0].getComponent().getClassName());
        final Activity result = AppScreens.start(next[0]);
        AppScreens.waitUntil(() -> shows(result, "您的订单已支付成功"));
        // Once payment succeeds, the order's status reads 1.
        assertEquals(1, order.getIntValue("status"));

        // the paid deposit is a record now, and counts in the summary
        deposit.findViewById(R.id.record).performClick();
        final Activity records = next(deposit, PayDepositRecordActivity.class);
        AppScreens.waitUntil(() -> shows(records, "￥1000.00"));
        assertTrue(shows(records, "流水号：" + order.getString("order_id")));
        final Activity again = openDeposit();
        AppScreens.waitUntil(() -> shows(again, "￥1789.50"));
        assertFalse(shows(again, "押金余额不足1000元，请及时补缴押金"));
    }

    @Test
    public void anAmountOutsideTheLimitsCreatesNoOrder() {
        logIn("p1001");
        final Activity deposit = openDeposit();
        AppScreens.waitUntil(() -> shows(deposit, "张晓明"));
        Activity amount = openAmount(deposit);
        // 50 is below 100, 60000 is above 50000, 100.005 is in range but has three decimal places,
        // and abc is not a number; each is rejected with the same range toast.
        for (String text : new String[]{"50", "60000", "100.005", "abc"}) {
            ((EditText) amount.findViewById(R.id.deposit_amount_input)).setText(text);
            amount.findViewById(R.id.deposit_amount_confirm).performClick();
            assertEquals("请输入100至50000元之间的金额", ShadowToast.getTextOfLatestToast());
        }
        // No order row exists and no screen was started, so validation stops every input before
        // any request is made.
        assertEquals(0, server.db.getJSONArray("deposit_orders").size());
        assertEquals(null, shadowOf(amount).getNextStartedActivity());
    }

    @Test
    public void anAccountWithoutACurrentInpatientSeesTheEmptyPage() {
        // p1002's inpatient has left the hospital (flag "3")
        logIn("p1002");
        final Activity deposit = openDeposit();
        AppScreens.waitUntil(() -> shows(deposit, "暂无押金信息"));
        // With no current inpatient, only the no-deposit message shows and the list is hidden.
        assertEquals(View.GONE, deposit.findViewById(R.id.pull_to_refresh_material_list_view).getVisibility());
    }

    @Test
    public void recordsShowTheStatusPageWithoutNetworkOrOnAServerError() {
        logIn("p1001");
        Activity deposit = openDeposit();
        AppScreens.waitUntil(() -> shows(deposit, "张晓明"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back. Setting it to null makes the app
        // see no connection, so the records screen shows its status page at once and hides the
        // list.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        deposit.findViewById(R.id.record).performClick();
        final Activity records = next(deposit, PayDepositRecordActivity.class);
        View status = records.findViewById(R.id.page_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.deposit_record_list).getVisibility());

        // back online, but the login has expired: the server answers an error
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but the session ended, the retry reaches the server and gets an
        // error answer, so the status page switches to the response-error text; the tap on the
        // status page is what starts the retry.
        server.endSession(AppSharedPreferencesHelper.getCurrentUserToken());
        status.performClick();
        AppScreens.waitUntil(() -> shows(records,
                RuntimeEnvironment.getApplication().getString(R.string.page_status_response_error)));
    }
}
