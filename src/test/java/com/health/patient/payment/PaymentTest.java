/*
 * Exercises the bill screen, PaymentActivity, against a backend whose session for account p1001 is
 * opened before every test. Tests open the bill either from the home grid or directly by class
 * name. They find rows by their visible text, click the nearest clickable ancestor, and then check
 * started intents, dialogs, toasts and the backend's bill_prescriptions rows. Paging is driven by
 * calling the pull-to-refresh listener, read out of PullToRefreshBase by reflection. A registered
 * failing handler shows that a failed page request is asked for again.
 */
package com.health.patient.payment;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dexafree.materialList.view.MaterialListAdapter;
import com.dexafree.materialList.view.MaterialListView;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.AppScreens;
import com.health.patient.newpayment.PaymentProcessorTest;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;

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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** My bill: the payment list from the home grid, paying an unpaid item, prescription hints and refund. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PaymentTest {
    /**
     * Given as a string, so the bill is opened with setClassName and the home item's intent is
     * compared by name.
     */
    private static final String BILL = "com.health.patient.payment.PaymentActivity";
    /**
     * Set to null by the no-network test after it stops the backend, which is why tearDown checks
     * it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppScreens.endProcess();
    }

    /**
     * Opens the bill directly, skipping the home grid; setUp has already logged the account in.
     */
    private static Activity openBill() {
        return AppScreens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), BILL));
    }

    /** The first view under root that shows the text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // The first match in depth-first order wins, so when several rows show the same
                // text, the one earliest in the tree is used.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest clickable ancestor. */
    private static void click(Activity activity, String text) {
        // The text must already be on screen. Row labels are usually plain TextViews inside a
        // clickable item, so the walk climbs parents until it finds one that handles clicks.
        // Idling the main looper then runs whatever the click posted, such as a dialog.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickDialogButton(int id) {
        // Clicks a button in the most recently shown dialog and lets posted work run; the caller
        // must have waited for that dialog first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeItemOpensTheBillAndAnUnpaidItemIsPaidThroughThePaymentScreensWithItsCard() {
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "我的账单"));
        tap(home, "我的账单");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BILL, intent.getComponent().getClassName());
        final Activity bill = AppScreens.start(intent);
        // co0022 appearing means the first page of the bill has loaded.
        AppScreens.waitUntil(() -> shows(bill, "订单号：co0022"));
        assertTrue(shows(bill, "处方号：rx0001"));
        // the other account's order is not in the bill
        assertFalse(shows(bill, "订单号：co9001"));

        // the newest item co0022 is unpaid: its button opens the payment processor with the order
        click(bill, "去缴费");
        Intent pay = shadowOf(bill).getNextStartedActivity();
        assertEquals(PaymentProcessorActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("co0022", pay.getStringExtra("order_id"));
        // The cost travels as a two-decimal string, and card_id names the card the order was made
        // with.
        assertEquals("42.00", pay.getStringExtra("cost"));
        // the order was made with card01, so the card channel is offered
        assertEquals("card01", pay.getStringExtra("card_id"));
        // chooseChannel from the processor tests takes the processor to its channel list; the card
        // channel's label must be among what it returns.
        assertTrue(PaymentProcessorTest.chooseChannel(AppScreens.start(pay), "支付宝").contains("就诊卡支付"));
    }

    @Test
    public void refundablePrescriptionIsRefundedAfterConfirmAndItsRowUpdates() {
        final Activity bill = openBill();
        // rx0001 is the refundable prescription; its refund button opens a confirmation dialog.
        AppScreens.waitUntil(() -> shows(bill, "申请退款"));
        click(bill, "申请退款");
        AppScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), "处方尚未发药，确定申请退款吗？"));

        // The right button confirms. The backend moves payaction_status from 11 to 12, the row
        // shows the refunded label and a toast confirms the request.
        clickDialogButton(R.id.dialog_btn_right);
        AppScreens.waitUntil(() -> shows(bill, "已退款"));
        assertEquals(12, server.findBy("bill_prescriptions", "order_id", "rx0001").getIntValue("payaction_status"));
        assertEquals("退款申请已受理，款项将原路退回", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledRefundKeepsThePrescriptionAndOtherStatusesOnlyShowTheirHint() {
        final Activity bill = openBill();
        AppScreens.waitUntil(() -> shows(bill, "申请退款"));
        click(bill, "申请退款");
        AppScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The left button only closes the dialog, so rx0001 keeps status 11.
        clickDialogButton(R.id.dialog_btn_left);
        assertEquals(11, server.findBy("bill_prescriptions", "order_id", "rx0001").getIntValue("payaction_status"));

        // rx0002, with status 21, is expired. Its button opens only a hint dialog, and confirming
        // that dialog changes neither the row nor the backend.
        click(bill, "处方已过期");
        AppScreens.waitUntil(() -> dialogShows(ShadowDialog.getLatestDialog(), "处方已超过有效期，请重新就诊开方"));
        clickDialogButton(R.id.dialog_btn_right);
        assertTrue(shows(bill, "处方已过期"));
        assertEquals(21, server.findBy("bill_prescriptions", "order_id", "rx0002").getIntValue("payaction_status"));
    }

    @Test
    public void paidItemsVoucherOpensTheVoucherPage() {
        final Activity bill = openBill();
        AppScreens.waitUntil(() -> shows(bill, "查看缴费凭证"));
        click(bill, "查看缴费凭证");
        Intent web = shadowOf(bill).getNextStartedActivity();
        assertEquals("缴费凭证", web.getStringExtra("title"));
        // Only the end of the URL is asserted, so the host before the path can vary.
        assertTrue(web.getStringExtra("url").endsWith("h5/payment/voucher.html?order_id=co0020"));
    }

    @Test
    public void aFullFirstPageEnablesPullUpWhichAppendsTheNextPage() throws Exception {
        final Activity bill = openBill();
        AppScreens.waitUntil(() -> shows(bill, "订单号：co0022"));
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) bill.findViewById(R.id.payment_list);
        // The adapter counts cards rather than payments, because one payment spans several cards.
        final MaterialListAdapter adapter = ((MaterialListView) list.getRefreshableView()).getAdapter();
        final int firstPage = adapter.getItemCount();
        // Pull-up is enabled alongside pull-down (mode BOTH) because the first page came back
        // full.
        assertEquals(PullToRefreshBase.Mode.BOTH, field(list, "mode"));

        // what a pull past the list's end calls
        ((PullToRefreshBase.OnRefreshListener2) field(list, "onRefreshListener")).onPullUpToRefresh(list);
        AppScreens.waitUntil(() -> adapter.getItemCount() > firstPage);
        // 25 payments in all: the second page holds the 5 oldest, 4 paid orders (3 cards each) and
        // a dispensed prescription (2 cards), appended once after the first page's cards
        assertEquals(firstPage + 14, adapter.getItemCount());
    }

    @Test
    public void aPullUpAfterAFailedOneAsksTheSamePageAgain() throws Exception {
        final Activity bill = openBill();
        AppScreens.waitUntil(() -> shows(bill, "订单号：co0022"));
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) bill.findViewById(R.id.payment_list);
        PullToRefreshBase.OnRefreshListener2 pull = (PullToRefreshBase.OnRefreshListener2) field(list, "onRefreshListener");
        final List<Integer> pages = new CopyOnWriteArrayList<>();
        // Replaces the list handler: each call records the requested pageIndex and fails with a
        // 500, so no further page ever arrives.
        server.register("getPaymentListV2", call -> {
            pages.add(call.intParam("pageIndex", 0));
            throw new BackendServer.Failure(500, "服务器繁忙");
        });

        // mPage is the screen's private page counter, read by reflection to see it step back after
        // each failure.
        java.lang.reflect.Field page = PaymentActivity.class.getDeclaredField("mPage");
        page.setAccessible(true);

        // each failure's answer reaches the screen, which steps back to the first page
        pull.onPullUpToRefresh(list);
        AppScreens.waitUntil(() -> pages.size() == 1 && page.getInt(bill) == 0);
        pull.onPullUpToRefresh(list);
        AppScreens.waitUntil(() -> pages.size() == 2 && page.getInt(bill) == 0);
        // Both pulls asked for page 1. The first failure reset mPage to 0, so the second pull
        // asked for the same next page again instead of page 2.
        assertEquals(Arrays.asList(1, 1), pages);
    }

    /**
     * Reads a private field declared on PullToRefreshBase from target, which may be an instance of
     * any subclass; it is used for mode and onRefreshListener.
     */
    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void accountWithoutCardShowsTheNoRecordPrompt() {
        // Flag 3 for p1001 makes the backend answer as for an account without a card, so the bill
        // shows the no-record prompt instead of the list.
        server.db.getJSONObject("bill_flags").put("p1001", 3);
        final Activity bill = openBill();
        AppScreens.waitUntil(() -> bill.findViewById(R.id.no_payment_fl).getVisibility() == View.VISIBLE);
        assertEquals(bill.getString(R.string.my_bill_prompt_no_record),
                ((TextView) bill.findViewById(R.id.no_payment_error)).getText().toString());
    }

    @Test
    public void failedRequestWithoutNetworkShowsTheNoInternetView() {
        // The backend is stopped and the field is set to null so tearDown skips it, and the
        // network is removed; the saved network info is restored in finally even when an assertion
        // fails.
        server.stop();
        server = null;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            final Activity bill = openBill();
            AppScreens.waitUntil(() -> bill.findViewById(R.id.page_status_view).getVisibility() == View.VISIBLE);
            // The status page replaces the whole payment content.
            assertEquals(View.GONE, bill.findViewById(R.id.payment).getVisibility());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    /**
     * Returns false while no dialog has been shown yet, so it can be polled inside waitUntil.
     */
    private static boolean dialogShows(Dialog dialog, String text) {
        return dialog != null && find(dialog.getWindow().getDecorView(), text) != null;
    }
}
