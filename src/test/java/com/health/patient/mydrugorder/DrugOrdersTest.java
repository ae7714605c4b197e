/*
 * Robolectric tests drive the drug-order screens against a BackendServer that setUp starts for
 * each test with account p1001 logged in, and that tearDown stops. Most tests open the list
 * activity, either from the home grid or directly by class name, then poll with
 * AppScreens.waitUntil until the current page's list reaches an expected row count, because the
 * orders arrive asynchronously. currentList finds the ListView of the ViewPager page now shown,
 * and rows counts its data rows without the paging footer. The other tests cover an order's
 * detail, search by mobile number, the offline page, and recreating the search result screen.
 */
package com.health.patient.mydrugorder;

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
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.mydrugorder.v2.DrugOrderDetailActivity;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersFragment;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersModel;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersResultActivity;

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

/** Drug orders: the two tabs from the home grid, paging, search by mobile and an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DrugOrdersTest {
    /**
     * Held as a string and started through setClassName, so the test names the activity without
     * referencing its class.
     */
    private static final String LIST = "com.health.patient.mydrugorder.v2.MyDrugOrderListV2Activity";
    private static final String SEARCH_RESULT = "com.health.patient.mydrugorder.v2.search.SearchDrugOrdersResultActivity";
    /**
     * Created in setUp and stopped in tearDown, so no test reuses another test's server or data
     * changes.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        // The account has to be set before any screen starts, and the token is a session the
        // running server has just created for p1001.
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    private static Activity openList() {
        return AppScreens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), LIST));
    }

    /** The list of the page shown now (the current tab). */
    private static ListView currentList(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.drug_order_view_pager);
        // The adapter's item at the pager's current position is the page fragment shown now, and
        // the order list is inside that fragment's view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (ListView) page.getView().findViewById(R.id.bill_drug_orders_list);
    }

    private static int rows(ListView list) {
        // The adapter count includes footer views such as the "more" row, so they are subtracted:
        // 20 orders plus one footer give 21 - 1 = 20.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void homeItemOpensPendingOrdersPageByPageAndTheOtherTab() {
        final Activity home = openHome();
        // The home grid fills in asynchronously, so the test waits for the item's text before
        // tapping it.
        AppScreens.waitUntil(() -> shows(home, "处方订单"));
        tap(home, "处方订单");
        // Robolectric records the tap's intent instead of launching it, so the test checks the
        // target class and then starts the activity itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LIST, intent.getComponent().getClassName());
        final Activity orders = AppScreens.start(intent);

        // 24 pending orders: a first page of 20, then the 4 more from "load more"
        AppScreens.waitUntil(() -> rows(currentList(orders)) == 20);
        assertTrue(shows(orders, "待支付"));
        View more = currentList(orders).findViewById(R.id.bill_drug_orders_more);
        // The footer's click asks for the next page; the same view is kept so its visibility can
        // be checked after the load.
        more.performClick();
        AppScreens.waitUntil(() -> rows(currentList(orders)) == 24);
        // Once all 24 orders are loaded there is no further page, so the footer is hidden.
        assertEquals(View.GONE, more.getVisibility());

        ((TabLayout) orders.findViewById(R.id.drug_order_tab_layout)).getTabAt(1).select();
        // Selecting a tab posts work to the main looper, and idling runs that work so the pager
        // has switched to page 1 before the rows are polled.
        ShadowLooper.idleMainLooper();
        AppScreens.waitUntil(() -> rows(currentList(orders)) == 3);
        assertTrue(shows(orders, "已完成"));
    }

    @Test
    public void anOrdersDetailShowsItsDrugs() {
        final Activity orders = openList();
        AppScreens.waitUntil(() -> rows(currentList(orders)) == 20);
        ListView list = currentList(orders);
        // Clicks the first row of the first page; the next line expects its intent to carry order
        // do0027.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(DrugOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is told which order to load through the "order_id" extra.
        assertEquals("do0027", intent.getStringExtra("order_id"));
        final Activity detail = AppScreens.start(intent);
        AppScreens.waitUntil(() -> shows(detail, "阿莫西林胶囊"));
        assertTrue(shows(detail, "金额：￥18.50"));
    }

    @Test
    public void searchByMobileOpensThatPatientsOrders() {
        final Activity orders = openList();
        AppScreens.waitUntil(() -> rows(currentList(orders)) == 20);
        ((EditText) orders.findViewById(R.id.bill_drug_order_search_mobile)).setText("13900000009");
        orders.findViewById(R.id.bill_drug_order_search_button).performClick();
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The result screen starts only after the server answers the search, so the started intent
        // is polled for rather than read once.
        AppScreens.waitUntil(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(SEARCH_RESULT, next[0].getComponent().getClassName());
        final Activity result = AppScreens.start(next[0]);
        assertTrue(shows(result, "张建国"));
        assertTrue(shows(result, "13900000009"));
        ListView list = (ListView) result.findViewById(R.id.bill_drug_orders_list);
        AppScreens.waitUntil(() -> rows(list) == 6);
        // Only the searched patient's orders are listed, so a name-and-mobile line belonging to
        // another patient must not appear.
        assertFalse(shows(result, "张晓明  13800000001"));
    }

    @Test
    public void searchWithoutMatchOrWithABadMobileOnlyToasts() {
        final Activity orders = openList();
        AppScreens.waitUntil(() -> rows(currentList(orders)) == 20);
        EditText mobile = (EditText) orders.findViewById(R.id.bill_drug_order_search_mobile);
        mobile.setText("13800000002");
        orders.findViewById(R.id.bill_drug_order_search_button).performClick();
        // A well-formed number with no orders produces only a toast; the test waits for that
        // toast's exact text.
        AppScreens.waitUntil(() -> "未找到该手机号的处方单".equals(ShadowToast.getTextOfLatestToast()));
        // A five-digit input fails the format check instead, which produces a different toast.
        mobile.setText("12345");
        orders.findViewById(R.id.bill_drug_order_search_button).performClick();
        AppScreens.waitUntil(() -> "手机号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither search started an activity, because each ended in a toast.
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheListShowsTheNoInternetView() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that the finally block can restore it even if an
        // assertion fails.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app sees itself as offline while the list opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            Activity orders = openList();
            // Offline, the content layout is hidden and the page status view is shown in its
            // place.
            assertEquals(View.GONE, orders.findViewById(R.id.content_layout).getVisibility());
            assertEquals(View.VISIBLE, orders.findViewById(R.id.page_status_view).getVisibility());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void aRecreatedSearchResultKeepsOneOrderList() {
        // The result screen is built directly with a SearchDrugOrdersModel under the "data" extra,
        // so it starts without going through the list screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDrugOrdersResultActivity.class)
                .putExtra("data", new SearchDrugOrdersModel("张建国", "13900000009"));
        ActivityController<SearchDrugOrdersResultActivity> controller =
                Robolectric.buildActivity(SearchDrugOrdersResultActivity.class, intent).setup();
        try {
            AppScreens.waitUntil(() -> rows((ListView) controller.get().findViewById(R.id.bill_drug_orders_list)) == 6);
            // recreate destroys the activity and builds it again from saved state, and the
            // fragment manager restores its fragments; if the screen added the search fragment
            // again on create, the next check would count two.
            controller.recreate();
            AppScreens.waitUntil(() -> rows((ListView) controller.get().findViewById(R.id.bill_drug_orders_list)) == 6);
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SearchDrugOrdersFragment).count());
        } finally {
            // The controller is taken through pause, stop and destroy even when an assertion
            // fails, so the activity does not outlive the test.
            controller.pause().stop().destroy();
        }
    }
}
