/*
 * Checks the consultation bill screen from a doctor's service list through order creation and
 * payment, and its status page when offline or when the backend refuses. setUp logs patient p1001
 * in with a fresh session and a stored user name. The payment test walks bill, channel chooser and
 * payment SDK by hand, passing each result back to the bill with receiveResult, and reads the
 * backend's consult_orders to see the created order. The tall screen qualifier keeps every service
 * and list row laid out, so rows can be found among the attached children.
 */
package com.health.patient.confirmationbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.IntentUtils;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ConfirmationBillActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        // Stored user name used on the bill along with the uid and token.
        AppSharedPreferencesHelper.setCurrentUserName("张晓明");
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** The doctor detail screen of the department tab's first doctor, its services shown. */
    private static Activity firstDoctorOfTheDepartmentTab() {
        Activity tab = AppScreens.tab(1);
        ListView departments = (ListView) tab.findViewById(R.id.search_department_list);
        AppScreens.waitUntil(() -> departments.getCount() > 0);
        ((ListView) tab.findViewById(R.id.search_sub_department_list)).performItemClick(null, 0, 0);
        Activity doctorList = AppScreens.start(shadowOf(tab).getNextStartedActivity());
        ListView doctors = (ListView) doctorList.findViewById(R.id.search_doctor_list);
        AppScreens.waitUntil(() -> doctors.getCount() > 0);
        doctors.performItemClick(null, 0, 0);
        Activity detail = AppScreens.start(shadowOf(doctorList).getNextStartedActivity());
        AppScreens.waitUntil(() -> {
            // The service list may not be inflated yet, so both the view and its adapter are
            // checked before the detail counts as ready.
            RecyclerView services = (RecyclerView) detail.findViewById(R.id.service_list);
            return services != null && services.getAdapter() != null;
        });
        return detail;
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, and the first row whose name
     * text matches exactly is clicked; a missing service fails the test.
     */
    private static void tapService(Activity detail, String name) {
        RecyclerView services = (RecyclerView) detail.findViewById(R.id.service_list);
        for (int i = 0; i < services.getChildCount(); i++) {
            View row = services.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    /**
     * A bare host activity is needed because the helper starts the bill from an activity; the
     * intent it records is then started as the real bill.
     */
    private static Activity openBill(String doctorGuid, String consultType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.gotoConfirmationBillActivity(host, doctorGuid, "", consultType);
        return AppScreens.start(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Filters consult_orders by user_guid; the JSON objects added are the server's own, so later
     * reads of them see changes the server makes.
     */
    private JSONArray ordersOf(String userGuid) {
        JSONArray mine = new JSONArray();
        for (Object order : server.db.getJSONArray("consult_orders")) {
            if (userGuid.equals(((JSONObject) order).getString("user_guid"))) {
                mine.add(order);
            }
        }
        return mine;
    }

    @Test
    public void aVideoConsultationBillShowsDoctorAndPriceAndPaysThroughTheChosenChannel() {
        Activity detail = firstDoctorOfTheDepartmentTab();
        tapService(detail, "视频问诊");
        Intent billIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmationBillActivity.class.getName(), billIntent.getComponent().getClassName());
        // Consult type 4 is the one the video service row passes to the bill.
        assertEquals("4", billIntent.getStringExtra("ConfirmationBillActivity:consult_type"));
        Activity bill = AppScreens.start(billIntent);
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(bill).contains("王建国"));
        assertTrue(AppScreens.visibleTexts(bill).contains("视频问诊"));
        assertTrue(AppScreens.visibleTexts(bill).contains("￥50.00"));
        assertEquals("13800000001", ((TextView) bill.findViewById(R.id.consult_telephone)).getText().toString());
        // Counted before paying, so exactly one new order can be asserted afterwards.
        int ordersBefore = ordersOf("p1001").size();

        ((TextView) bill.findViewById(R.id.consult_description)).setText("胸闷两周");
        bill.findViewById(R.id.consult_pay).performClick();
        Intent channels = shadowOf(bill).getNextStartedActivity();
        assertEquals(PaymentChannelsActivity.class.getName(), channels.getComponent().getClassName());
        // built here to be destroyed at the end, so it leaves the event bus as on a device
        ActivityController<PaymentChannelsActivity> chooserController =
                Robolectric.buildActivity(PaymentChannelsActivity.class, channels).setup();
        Activity chooser = chooserController.get();
        ListView list = (ListView) chooser.findViewById(R.id.payment_channels);
        // getView builds the first channel row with its click handler, and clicking it makes the
        // chooser set its result.
        list.getAdapter().getView(0, null, list).performClick();
        AppScreens.waitUntil(() -> shadowOf(chooser).getResultIntent() != null);
        // Robolectric does not route one activity's result to another, so the chooser's result
        // code and data are handed to the bill by hand.
        shadowOf(bill).receiveResult(channels, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        chooserController.destroy();

        // the voucher created the unpaid order with the doctor; Ping++ gets its charge
        JSONArray orders = ordersOf("p1001");
        assertEquals(ordersBefore + 1, orders.size());
        // The new order is taken as the last one for this user, since the backend appends to
        // consult_orders.
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        assertEquals("doc01", order.getString("doctor_guid"));
        assertEquals(4, order.getIntValue("type"));
        assertEquals("50.00", order.getString("cost"));
        assertEquals("胸闷两周", order.getString("description"));
        // After the channel result the bill creates the order and then starts the payment SDK
        // activity.
        Intent ping = shadowOf(bill).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), ping.getComponent().getClassName());

        // the stand-in SDK answers "cancel": the order stays unpaid and the bill says so
        Activity sdk = AppScreens.start(ping);
        // Same hand-off as for the chooser: the SDK activity's result is given to the bill.
        shadowOf(bill).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // Runs the main looper so the toast posted for the unpaid result is shown before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(bill.getString(R.string.consult_not_paid), ShadowToast.getTextOfLatestToast());
        // order is the server's own object, so status 0 here is the stored state after the
        // cancelled payment.
        assertEquals(0, order.getIntValue("status"));

        // paying again pays that order, not a new one
        bill.findViewById(R.id.consult_pay).performClick();
        // A second pay tap passes the existing order's id to the chooser instead of creating
        // another order.
        assertEquals(order.getString("order_id"),
                shadowOf(bill).getNextStartedActivity().getStringExtra("PaymentChannelsActivity:order_id"));
    }

    @Test
    public void noNetworkOrAServerErrorShowsTheStatusPage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, the bill hides its content and shows the status page instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = openBill("doc02", "1");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.consult_page_status).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.consult_bill_content).getVisibility());
        assertTrue(AppScreens.visibleTexts(offline).contains(offline.getString(R.string.page_status_no_internet)));

        // back online, a tap on the status page loads the telephone bill
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Clicking the status page retries the load once the network is back; consult type 1 for
        // doc02 gives the 30.00 telephone bill.
        offline.findViewById(R.id.consult_page_status).performClick();
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(offline).contains("￥30.00"));
        assertTrue(AppScreens.visibleTexts(offline).contains("电话咨询"));

        // a service the doctor does not offer, and an unknown doctor: the server's message and the error page
        openBill("doc01", "1");
        AppScreens.waitUntil(() -> "该医生未开通此服务".equals(ShadowToast.getTextOfLatestToast()));
        Activity unknown = openBill("doc99", "1");
        AppScreens.waitUntil(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
        // For an unknown doctor the bill content stays hidden behind the status page.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.consult_page_status).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.consult_bill_content).getVisibility());
    }
}
