/*
 * Robolectric tests of the home tab against a local BackendServer seeded with data, plus helpers
 * that VideoDiagnosisTest reuses: openHome, tap and shows. Screens load asynchronously, so tests
 * wait with AppScreens.waitUntil on visible texts before asserting. Rows are found by walking the
 * decor view depth-first for a TextView with the exact text and then climbing to the AdapterView
 * row that holds it. logIn stores the uid and a fresh server session token, so it needs a started
 * server. Network loss is simulated by clearing the ConnectivityManager shadow's active network
 * and restoring the saved one.
 */
package com.health.patient.tabsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.redpoint.PullMsgServive;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.view.banner.Banner;
import com.evtario.patientbase.WebViewActivity;
import com.health.patient.login.LoginActivity;
import com.ixtalor.NoticeBanner;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.event.ImDisconnectedEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so the list lays out every card.
@Config(qualifiers = "w400dp-h3000dp")
public class RecyclerSummaryTest {
    /**
     * Stays null in tests that never start a backend; unreachableServerShowsTheErrorPage depends
     * on there being no server.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        // Only a started server is stopped; the process is ended in every case so the next test
        // starts fresh.
        if (server != null) {
            server.stop();
        }
        AppScreens.endProcess();
    }

    /** The home tab of the main screen. */
    public static Activity openHome() {
        // The home screen is the main screen's first tab, index 0.
        return AppScreens.tab(0);
    }

    /**
     * Depth-first, children in index order, returns the first TextView whose whole text equals the
     * given one, or null; contentEquals also matches styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the view itself when it is of the type, otherwise the first match found depth-first,
     * or null; a search started on a Banner returns the Banner, which is why the ImageView search
     * below starts at the Banner's children only by type.
     */
    private static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the adapter row (grid cell or list row) that shows the text. */
    public static void tap(Activity activity, String text) {
        // Precondition: the text is shown inside an adapter row; otherwise find returns null or
        // the climb reaches a parent that is no View, and the helper throws.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs until the current view is the AdapterView's direct child, the row view the
        // adapter created.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        // The position and id come from the row view, so performItemClick reaches the same
        // OnItemClickListener a real tap would.
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    public static boolean shows(Activity activity, String text) {
        // Exact match against the screen's visible texts; a substring does not count.
        return AppScreens.visibleTexts(activity).contains(text);
    }

    private void logIn(String userGuid) {
        AppSharedPreferencesHelper.setCurrentUid(userGuid);
        // The token is a new session the server issues for that uid, so logIn must follow the
        // server start.
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession(userGuid));
    }

    @Test
    public void homeShowsSeededBannerNewsGridAndDoctors() throws Exception {
        server = AppScreens.startBackend();
        logIn("p1001");

        final Activity home = openHome();
        // The wait covers both doctor sections, since they answer separately and may arrive after
        // the rest of the page.
        AppScreens.waitUntil(() -> shows(home, "王建国") && shows(home, "刘敏"));

        List<String> texts = AppScreens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("嘉柏中心医院互联网医院正式上线"));
        assertTrue(texts.contains("预约挂号"));
        assertTrue(texts.contains("综合服务"));
        assertTrue(texts.contains("已签约120天 · 服务8次"));
        assertTrue(texts.contains("消化内科"));
        assertTrue(texts.contains("高血压患者冬季注意事项"));
        assertEquals(View.VISIBLE, findType(home.getWindow().getDecorView(), Banner.class).getVisibility());
        // the banner shows the picture the server serves (wide), not its square default
        final ImageView picture = findType(findType(home.getWindow().getDecorView(), Banner.class), ImageView.class);
        // A drawable wider than it is tall can only be the served picture, since the default is
        // square; the wait allows for the image download.
        AppScreens.waitUntil(() -> picture.getDrawable().getIntrinsicWidth() > picture.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void aNoticeBannersRowsShareItsFixedHeightFromTheFirstMeasure() {
        // Needs no server: the banner is measured directly.
        NoticeBanner banner = new NoticeBanner(RuntimeEnvironment.getApplication());
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        banner.setData(Arrays.asList(new NoticeBanner.NoticeItem(null, "一"),
                new NoticeBanner.NoticeItem(null, "二"), new NoticeBanner.NoticeItem(null, "三")), 3);
        try {
            // With an exact height of 120 px and three rows, each row gets 120 / 3 = 40 px already
            // in this first measure pass.
            banner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
            assertEquals(3, banner.getChildCount());
            for (int i = 0; i < banner.getChildCount(); i++) {
                assertEquals(40, banner.getChildAt(i).getLayoutParams().height);
            }
        } finally {
            // Stops the banner even when an assertion fails, so nothing it runs outlives the test.
            banner.stop();
        }
    }

    @Test
    public void gridItemsGoToTheirTargetsAndLoginGatedOnesThroughLogin() throws Exception {
        server = AppScreens.startBackend();
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "在线帮助"));

        tap(home, "在线帮助");
        // getNextStartedActivity pops the oldest recorded intent, so each check consumes one
        // start.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/help.html"));
        assertEquals("在线帮助", web.getStringExtra("title"));

        // The news row's "more" opens the hospital news item of the grid.
        home.findViewById(R.id.net_hos).performClick();
        Intent news = shadowOf(home).getNextStartedActivity();
        assertTrue(news.getStringExtra("url").endsWith("/h5/news/list.html"));
        assertEquals("公告资讯", news.getStringExtra("title"));

        // Nobody is logged in: the gated item opens the login screen, then itself once the login completes.
        // The star doctors answered first, so their late answer can't replace the account's doctors.
        AppScreens.waitUntil(() -> shows(home, "王建国"));
        // Nobody has logged in yet in this test, so the gated item must start the login screen
        // instead of its target.
        tap(home, "我的订单");
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        logIn("p1001");
        // Posting OnLoginEvent by hand stands in for the login screen finishing; the home must
        // then open the remembered item.
        EventBus.getDefault().post(new OnLoginEvent());
        // The account's doctors arrive after the login; waiting for them also gives the pending
        // item time to start.
        AppScreens.waitUntil(() -> shows(home, "刘敏"));
        assertEquals("com.health.patient.myorder.view.MyOrderActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // No dialog appeared along the way, such as an error prompt.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The red point of the adapter row (grid cell or list row) that shows the text. */
    private static View redPoint(Activity activity, String text, int id) {
        // Same climb as tap, then the red point is looked up inside that row only.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void theAccountsRedPointsShowOnTheHomeGridAndTheCategoryPage() throws Exception {
        server = AppScreens.startBackend();
        logIn("p1001");
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "我的病历"));

        // The home asks for the counts (PullMsgServive), which come back as a RefreshRedPointEvent.
        Intent pull = shadowOf(home).getNextStartedService();
        assertEquals(PullMsgServive.class.getName(), pull.getComponent().getClassName());
        // Robolectric only records startService, so the service is built and its onStartCommand
        // called by hand with start id 1.
        PullMsgServive service = Robolectric.buildService(PullMsgServive.class, pull).create().get();
        service.onStartCommand(pull, 0, 1);
        AppScreens.waitUntil(() -> redPoint(home, "我的病历", R.id.home_grid_item_red_point).getVisibility() == View.VISIBLE);
        // Only the items whose counts the server reports get a visible red point.
        assertEquals(View.GONE, redPoint(home, "我的订单", R.id.home_grid_item_red_point).getVisibility());

        tap(home, "我的病历");
        // The tapped grid item's started intent is the category page, started here so its red
        // points can be checked.
        Activity records = AppScreens.start(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, redPoint(records, "检验报告", R.id.home_category_item_red_point).getVisibility());
        assertEquals(View.GONE, redPoint(records, "检查报告", R.id.home_category_item_red_point).getVisibility());

        // the session's end (the account logged in elsewhere) takes the account's red points away, on the open page too
        EventBus.getDefault().post(new ImDisconnectedEvent(-100001));
        AppScreens.waitUntil(() -> redPoint(records, "检验报告", R.id.home_category_item_red_point).getVisibility() == View.GONE);
        AppScreens.waitUntil(() -> redPoint(home, "我的病历", R.id.home_grid_item_red_point).getVisibility() == View.GONE);
    }

    @Test
    public void noNetworkShowsTheNoInternetPageUntilReloaded() throws Exception {
        server = AppScreens.startBackend();
        // The active network is saved before it is cleared, so it can be restored for the reload
        // below.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        final Activity home = openHome();
        PageNullOrErrorView status = (PageNullOrErrorView) home.findViewById(R.id.home_page_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(shows(home, home.getString(R.string.page_status_no_internet)));
        // With no network the top layout stays hidden and only the status view shows.
        assertEquals(View.GONE, home.findViewById(R.id.ly_top).getVisibility());

        // Restoring the network before tapping the status view makes that tap a successful reload.
        shadowOf(cm).setActiveNetworkInfo(network);
        status.performClick();
        AppScreens.waitUntil(() -> shows(home, "预约挂号"));
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void emptyDataShowsTheNoDataPageOrLeavesOutTheDoctorCards() throws Exception {
        server = AppScreens.startBackend();
        // An empty doctor list drops the star doctors section and its title but still shows the
        // rest of the home.
        server.db.put("star_doctors", new JSONArray());
        logIn("p1001");
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "刘敏"));
        assertFalse(shows(home, home.getString(R.string.home_star_doctor_title)));

        // An empty home object makes a new home screen show the no-data page with the list hidden.
        server.db.put("home", new JSONObject());
        final Activity emptyHome = openHome();
        AppScreens.waitUntil(() -> shows(emptyHome, emptyHome.getString(R.string.page_status_null_data)));
        assertEquals(View.GONE, emptyHome.findViewById(R.id.home_pull_list).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheErrorPage() {
        // No backend is started, so every request fails and the home shows the response-error
        // page.
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, home.getString(R.string.page_status_response_error)));
        assertEquals(View.GONE, home.findViewById(R.id.home_pull_list).getVisibility());
    }
}
