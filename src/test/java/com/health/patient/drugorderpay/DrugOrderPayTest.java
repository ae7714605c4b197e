/*
 * Robolectric tests for paying a prescription's drug order. A test either submits the order from a
 * home screen or starts from a pending order's detail; the pay screen then loads the saved
 * delivery address and goes through the payment channel chooser to the payment SDK screen. Results
 * between screens are handed back by hand through receiveResult, and server records are checked
 * afterwards. Other tests cover editing the address, a cost the server rejects, an empty pay
 * reply, an account without an address and a stopped server. setUp logs in as p1001; one test
 * swaps the token for another user's session.
 */
package com.health.patient.drugorderpay;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.mvp.medicationsuggestiondetail.MedicationSuggestionDetailActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.PatientApplication;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.drugordersubmit.DrugOrderSubmitActivity;
import com.health.patient.mydrugorder.v2.DrugOrderDetailActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendServer;

/** Submitting a prescription's drug order, its pay screen with the delivery address, editing the address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DrugOrderPayTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        // The uid and token are set before any screen opens, so every request is made as p1001
        // unless a test changes the token.
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
    }

    @After
    public void tearDown() {
        // One test stops the server itself and sets the field to null, so tearDown must skip
        // stopping it again.
        if (server != null) {
            server.stop();
        }
        AppScreens.endProcess();
    }

    /** The bundle the starters pass: drug order do0001 of the seed (30.50) as a prescription. */
    private static Bundle order(String cost) {
        DrugInfo drug = new DrugInfo();
        drug.setName("阿莫西林胶囊");
        drug.setDosage("0.25g 每日3次");
        drug.setShowPrice("￥18.50");
        PrescriptionInfo info = new PrescriptionInfo();
        info.setPrescriptionId("do0001");
        info.setTips("请在24小时内完成支付");
        info.setTotalMoney("￥30.50");
        info.setTotalCost(cost);
        info.setMedicine(Collections.singletonList(drug));
        Bundle bundle = new Bundle();
        // The prescription is stored under the key the app's starter methods pass on.
        bundle.putParcelable("intent_param_key_prescription_info", info);
        return bundle;
    }

    /** Opens the pay screen as PatientApplication.gotoDrugOrderPayActivity does. */
    private static Activity openPay(Bundle bundle) {
        // openHome supplies a running activity for the application's starter method to start from.
        // The intent it starts is checked and then launched.
        Activity home = openHome();
        ((PatientApplication) RuntimeEnvironment.getApplication()).gotoDrugOrderPayActivity(home, bundle);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugOrderPayActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    @Test
    public void submittedOrderIsPaidWithTheSavedAddressThroughThePaymentStandInWhichCancels() {
        Activity home = openHome();
        ((PatientApplication) RuntimeEnvironment.getApplication()).gotoDrugOrderSubmitActivity(home, order("30.50"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugOrderSubmitActivity.class.getName(), intent.getComponent().getClassName());
        Activity submit = AppScreens.start(intent);
        assertTrue(shows(submit, "阿莫西林胶囊"));
        assertTrue(shows(submit, "￥30.50"));

        submit.findViewById(R.id.delivery_submit_btn).performClick();
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(DrugOrderPayActivity.class.getName(), next.getComponent().getClassName());
        // Submitting hands off to the pay screen and finishes the submit screen.
        assertTrue(submit.isFinishing());
        final Activity pay = AppScreens.start(next);
        // The address comes from the server after the pay screen starts, so the test waits for it
        // before checking the phone, the tips and the pay button.
        AppScreens.waitUntil(() -> shows(pay, "示例市甲区平安路1号"));
        assertTrue(shows(pay, "13800000001"));
        assertTrue(shows(pay, "请在24小时内完成支付"));
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());

        pay.findViewById(R.id.btn_pay).performClick();
        // A one-element array lets the lambda inside waitUntil store the intent it finds, since a
        // lambda cannot assign a local variable.
        Intent[] channels = new Intent[1];
        AppScreens.waitUntil(() -> (channels[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(PaymentChannelsActivity.class.getName(), channels[0].getComponent().getClassName());
        assertEquals("do0001", channels[0].getStringExtra("PaymentChannelsActivity:order_id"));
        Activity chooser = AppScreens.start(channels[0]);
        ListView list = (ListView) chooser.findViewById(R.id.payment_channels);
        // getView with a null convertView builds a fresh row for the first channel, and clicking
        // it makes the chooser set its result.
        list.getAdapter().getView(0, null, list).performClick();
        AppScreens.waitUntil(() -> shadowOf(chooser).getResultIntent() != null);
        // Robolectric does not pass results between activities, so the chooser's result is
        // delivered to the pay screen by hand.
        shadowOf(pay).receiveResult(channels[0], shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        Intent ping = shadowOf(pay).getNextStartedActivity();
        assertEquals(com.pingplusplus.android.PaymentActivity.class.getName(), ping.getComponent().getClassName());
        Activity sdk = AppScreens.start(ping);
        // No answer was preset here, so the SDK screen returns its default result. That leaves a
        // prompt dialog open and the pay screen running.
        shadowOf(pay).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // Idling the main looper lets the dialog post and show before it is checked.
        ShadowLooper.idleMainLooper();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(pay.isFinishing());
        // The server must hold exactly one charge for do0001, and the order's type must stay 1.
        assertEquals(1, server.db.getJSONArray("charges").stream()
                .filter(c -> "do0001".equals(((com.alibaba.fastjson.JSONObject) c).getString("order_no"))).count());
        assertEquals(1, server.findBy("drug_orders", "order_id", "do0001").getIntValue("type"));
    }

    @Test
    public void aPendingOrdersDetailShowsItsPrescriptionAndPaysItWhichChangesItsState() {
        final Activity detail = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), DrugOrderDetailActivity.class)
                .putExtra("order_id", "do0027"));
        AppScreens.waitUntil(() -> shows(detail, "查看处方"));
        detail.findViewById(R.id.bill_drug_order_detail_prescription).performClick();
        Intent rxIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MedicationSuggestionDetailActivity.class.getName(), rxIntent.getComponent().getClassName());
        final Activity rx = AppScreens.start(rxIntent);
        AppScreens.waitUntil(() -> shows(rx, "上呼吸道感染"));
        assertTrue(shows(rx, "作废处方"));
        assertTrue(shows(rx, "阿莫西林胶囊   *1"));
        assertTrue(shows(rx, "￥18.50     0.25g*24粒"));
        assertTrue(shows(rx, "0.25g 每日3次"));

        detail.findViewById(R.id.bill_drug_order_detail_pay).performClick();
        Intent submitIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DrugOrderSubmitActivity.class.getName(), submitIntent.getComponent().getClassName());
        Activity submit = AppScreens.start(submitIntent);
        // The submit screen opened from the detail shows this order's own amount and tip text.
        assertTrue(shows(submit, "金额：￥18.50"));
        assertTrue(shows(submit, "请在处方有效期内完成支付，药品将配送到您的收货地址"));
        submit.findViewById(R.id.delivery_submit_btn).performClick();
        final Activity pay = AppScreens.start(shadowOf(submit).getNextStartedActivity());
        AppScreens.waitUntil(() -> pay.findViewById(R.id.btn_pay).isEnabled());
        assertTrue(shows(pay, "请在处方有效期内完成支付，药品将配送到您的收货地址"));
        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] channels = new Intent[1];
        AppScreens.waitUntil(() -> (channels[0] = shadowOf(pay).getNextStartedActivity()) != null);
        Activity chooser = AppScreens.start(channels[0]);
        ListView list = (ListView) chooser.findViewById(R.id.payment_channels);
        list.getAdapter().getView(0, null, list).performClick();
        AppScreens.waitUntil(() -> shadowOf(chooser).getResultIntent() != null);
        shadowOf(pay).receiveResult(channels[0], shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // A success answer is preset before the SDK screen starts, so the pay screen finishes on
        // its result.
        com.pingplusplus.android.PaymentActivity.answerNextPaymentWith("success");
        Intent ping = shadowOf(pay).getNextStartedActivity();
        Activity sdk = AppScreens.start(ping);
        shadowOf(pay).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(pay.isFinishing());

        // back on the detail, reloaded: paid, no more buttons
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        AppScreens.waitUntil(() -> !shows(detail, "查看处方"));
        assertTrue(((TextView) detail.findViewById(R.id.bill_drug_order_detail_info)).getText().toString().contains("已支付"));
        // After payment the server stores type 2 for the order.
        assertEquals(2, server.findBy("drug_orders", "order_id", "do0027").getIntValue("type"));
    }

    @Test
    public void editedAddressIsSavedAndShownOnThePayScreenEmptyFieldsAreRefused() {
        final Activity pay = openPay(order("30.50"));
        AppScreens.waitUntil(() -> shows(pay, "示例市甲区平安路1号"));
        ((DrugOrderPayActivity) pay).gotoEditDeliveryInfo(null);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        assertEquals(EditDeliveryInfoActivity.class.getName(), intent.getComponent().getClassName());
        final Activity edit = AppScreens.start(intent);
        EditText name = (EditText) edit.findViewById(R.id.delivery_receiver_name);
        EditText address = (EditText) edit.findViewById(R.id.delivery_receiver_address);
        assertEquals("张晓明", name.getText().toString());

        // A name of only whitespace is refused: a toast appears and the edit screen stays open.
        name.setText(" ");
        edit.findViewById(R.id.delivery_save).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        name.setText("李芳");
        address.setText("示例市乙区建设路8号");
        edit.findViewById(R.id.delivery_save).performClick();
        AppScreens.waitUntil(edit::isFinishing);
        // The edit screen has finished; idling lets the pay screen apply the new address before it
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(pay, "示例市乙区建设路8号"));
        assertTrue(shows(pay, "李芳"));
        // The edited address must also be stored in the server's delivery_infos record for p1001.
        assertEquals("示例市乙区建设路8号",
                server.findBy("delivery_infos", "user_guid", "p1001").getString("receiverAddress"));
    }

    @Test
    public void serverErrorOnPayIsShownAndAnAccountWithoutAddressCannotPay() {
        // A cost of 1.00 against the 30.50 order makes the server refuse the pay request. The
        // refusal message is shown and no channel screen starts.
        final Activity pay = openPay(order("1.00"));
        AppScreens.waitUntil(() -> shows(pay, "示例市甲区平安路1号"));
        pay.findViewById(R.id.btn_pay).performClick();
        AppScreens.waitUntil(() -> "支付金额与订单不符".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Only the token is switched, to a p1002 session; the test expects this account to have no
        // saved address, so paying stays disabled.
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1002"));
        final Activity other = openPay(order("30.50"));
        ShadowLooper.idleMainLooper();
        assertFalse(other.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void aPayReplyWithoutOrderDataShowsTheServerErrorAndStays() {
        // The medicineDealInfo reply is replaced with an empty body, so the pay request returns no
        // order data.
        server.register("medicineDealInfo", call -> "");
        final Activity pay = openPay(order("30.50"));
        AppScreens.waitUntil(() -> shows(pay, "示例市甲区平安路1号"));
        pay.findViewById(R.id.btn_pay).performClick();
        // The prompt text is read from resources so the check follows the app's own string.
        final String prompt = pay.getString(R.string.prompt_server_error);
        AppScreens.waitUntil(() -> prompt.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void withoutNetworkTheAddressStaysEmptyAndPayingStaysOff() {
        // Stopping the server makes every request fail. Nulling the field tells tearDown not to
        // stop it again.
        server.stop();
        server = null;
        final Activity pay = openPay(order("30.50"));
        // Some toast must appear, but its text is not checked; the address stays empty and pay
        // stays disabled.
        AppScreens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(shows(pay, "示例市甲区平安路1号"));
        assertFalse(pay.findViewById(R.id.btn_pay).isEnabled());
    }
}
