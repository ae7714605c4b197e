/*
 * Robolectric tests of the consultation-order screens, run against a BackendServer that each setUp
 * starts with account p1001 logged in. They open the order list from the home grid or by class
 * name, pay an unpaid order from its detail through the channel chooser and the pingplusplus
 * PaymentActivity, use a paid order's row buttons, page the list and resume it, and check that
 * another account's order stays hidden. The row helper finds one order's row by walking the view
 * tree, and rowCount reads the card list's adapter. Both are polled through AppScreens.waitUntil,
 * because the data arrives asynchronously.
 */
package com.health.patient.myorder;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.confirmationbill.ConfirmationBillActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.myorder.view.MyOrderItemView;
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

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

/** My consultation orders: the list from the home grid, its paging, one order's detail and paying it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MyOrderTest {
    private static final String MY_ORDER = "com.health.patient.myorder.view.MyOrderActivity";
    private static final String DETAIL = "com.health.patient.myorder.view.MyOrderItemDetailActivity";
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

    @Test
    public void homeItemOpensTheAccountsOrdersNewestFirst() {
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "我的订单"));
        tap(home, "我的订单");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MY_ORDER, intent.getComponent().getClassName());
        final Activity orders = AppScreens.start(intent);

        // The amount appears only once the server's orders are bound, so waiting for it means the
        // list has loaded.
        AppScreens.waitUntil(() -> shows(orders, "￥42.00"));
        assertTrue(shows(orders, "待支付"));
        assertTrue(shows(orders, "去支付"));
        // the other account's order is not listed
        assertFalse(shows(orders, "￥99.00"));
    }

    @Test
    public void unpaidOrderDetailPaysThroughTheChosenChannelAndPingCancelPromptsRetry() {
        // The detail screen is opened directly, with the order id passed in the "ORDER_ID" extra.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DETAIL).putExtra("ORDER_ID", "co0021");
        final Activity detail = AppScreens.start(intent);
        AppScreens.waitUntil(() -> shows(detail, "co0021"));
        assertTrue(shows(detail, "去支付"));

        // The pay button starts the channel list; the test checks that intent and starts the
        // chooser itself.
        detail.findViewById(R.id.go_to_pay).performClick();
        Intent channels = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentChannelsActivity.class.getName(), channels.getComponent().getClassName());
        Activity chooser = AppScreens.start(channels);
        ListView list = (ListView) chooser.findViewById(R.id.payment_channels);
        // getView with a null convertView builds a fresh row for position 0, and clicking it
        // chooses that channel, after which the chooser sets its result.
        list.getAdapter().getView(0, null, list).performClick();
        AppScreens.waitUntil(() -> shadowOf(chooser).getResultIntent() != null);
        // Robolectric does not route results between activities, so the chooser's result code and
        // intent are handed to the detail screen by hand, as onActivityResult would receive them.
        shadowOf(detail).receiveResult(channels, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // After getting the chosen channel, the detail screen starts the payment SDK's activity.
        Intent ping = shadowOf(detail).getNextStartedActivity();
        Activity sdk = AppScreens.start(ping);
        // The SDK activity's answer is returned the same manual way, and idling then runs the work
        // the detail screen posted in response.
        shadowOf(detail).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        ShadowLooper.idleMainLooper();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Exactly one charge reached the server, and the order's status is still 0.
        assertEquals(1, server.db.getJSONArray("charges").size());
        assertEquals(0, server.findBy("consult_orders", "order_id", "co0021").getIntValue("status"));
    }

    /** The list row of the order, or null. */
    private static MyOrderItemView row(View view, String orderId) {
        // Depth-first search: a MyOrderItemView matches only if it has a model and that model's id
        // equals orderId, so rows that are not yet bound are skipped.
        if (view instanceof MyOrderItemView && ((MyOrderItemView) view).getInfoListModel() != null
                && orderId.equals(((MyOrderItemView) view).getInfoListModel().getOrderId())) {
            return (MyOrderItemView) view;
        }
        // The instanceof test inside the loop condition ends the loop at once for a view that is
        // not a group, so leaves are never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MyOrderItemView found = row(((ViewGroup) view).getChildAt(i), orderId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPaidTelephoneOrderBooksTheSameServiceAgainAndChatsWithItsDoctor() {
        final Activity orders = AppScreens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), MY_ORDER));
        // Rows are bound asynchronously, so the test polls until the order's row exists and then
        // looks it up again to keep it.
        AppScreens.waitUntil(() -> row(orders.getWindow().getDecorView(), "co0018") != null);
        MyOrderItemView paid = row(orders.getWindow().getDecorView(), "co0018");
        assertTrue(AppScreens.visibleTexts(orders).contains("电话问诊"));

        // 重新预约: the telephone bill of 刘敏, at her own price
        paid.findViewById(R.id.operation).performClick();
        // The click's handling is posted to the main looper; idling runs it so that the started
        // intent has been recorded.
        ShadowLooper.idleMainLooper();
        Intent bill = shadowOf(orders).getNextStartedActivity();
        assertEquals(ConfirmationBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("1", bill.getStringExtra("ConfirmationBillActivity:consult_type"));
        final Activity billScreen = AppScreens.start(bill);
        // The bill screen loads its price asynchronously, so the test waits for the doctor's price
        // to appear.
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(billScreen).contains("￥30.00"));

        // 联系医生: the chat with the order's doctor
        paid.findViewById(R.id.contact_doctor).performClick();
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(orders).getNextStartedActivity();
        // The chat intent names the order's doctor by the "id" and "name" extras.
        assertEquals("xb_doc02", chat.getStringExtra("id"));
        assertEquals("刘敏", chat.getStringExtra("name"));
    }

    @Test
    public void returningAfterLoadingTheSecondPageListsEachOrderOnce() throws Exception {
        final Activity orders = AppScreens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), MY_ORDER));
        // The first page holds 20 orders.
        AppScreens.waitUntil(() -> rowCount(orders) == 20);
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) orders.findViewById(R.id.pull_to_refresh_material_list_view);
        // what a pull past the list's end calls
        Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
        // 22 rows means the second page added 2 orders to the first 20.
        AppScreens.waitUntil(() -> rowCount(orders) == 22);

        // back from an order's detail: the screen pauses and resumes, and reloads its list
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        // Waiting for the count to move away from 22 means the reload has landed; a reload that
        // appended to the rows already shown would then list some ids twice.
        AppScreens.waitUntil(() -> rowCount(orders) != 22);
        ListAdapter rows = ((ListView) orders.findViewById(R.id.uilibs_card_list)).getAdapter();
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows.getCount(); i++) {
            String id = ((InfoListModel) rows.getItem(i)).getOrderId();
            // HashSet.add returns false for an id that is already present, which fails the test
            // and names that order.
            assertTrue(id + " listed twice", ids.add(id));
        }
    }

    /** The number of order rows the list's card holds. */
    private static int rowCount(Activity orders) {
        ListView rows = (ListView) orders.findViewById(R.id.uilibs_card_list);
        // Before the card list or its adapter exists the count is 0, so waitUntil keeps polling
        // instead of throwing.
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
    }

    @Test
    public void anotherAccountsOrderIsNotShown() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DETAIL).putExtra("ORDER_ID", "co9001");
        final Activity detail = AppScreens.start(intent);
        // No event marks the moment the detail has finished loading, so the test idles, sleeps 300
        // ms for the request to finish, and idles again to deliver the reply before checking that
        // the order id is absent.
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(shows(detail, "co9001"));
    }
}
