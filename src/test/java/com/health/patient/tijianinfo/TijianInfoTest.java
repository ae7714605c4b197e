/*
 * Robolectric tests of the Tijian screen that the home list opens, each with a fresh BackendServer
 * from AppScreens.startBackend that is stopped, along with the app process, afterwards. openTijian
 * follows the real path: open home, wait until the item is shown and a hotline is stored, tap it,
 * check the started intent and launch it with AppScreens.start, because Robolectric only records
 * started activities. The tests then check the entry links, the dial button, the no-network status
 * page with its retry tap, and the error page when the backend call fails.
 */
package com.health.patient.tijianinfo;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TijianInfoTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    private static Activity openTijian() {
        final Activity home = openHome();
        // the start has stored the hotline of the system settings
        AppScreens.waitUntil(() -> shows(home, "体检信息") && !AppSharedPreferencesHelper.getCurrentHospitalTelephone().isEmpty());
        tap(home, "体检信息");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TijianInfoActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    @Test
    public void homeItemOpensTheEntriesWhichOpenTheirPages() {
        final Activity tijian = openTijian();
        AppScreens.waitUntil(() -> shows(tijian, "体检须知"));
        assertTrue(shows(tijian, "体检信息"));
        assertTrue(shows(tijian, "体检套餐"));

        tap(tijian, "体检须知");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the host plus a fixed path, and the title passed on is the home item's
        // text rather than the tapped entry's.
        assertEquals(SystemFunction.getHost() + "h5/tijian/notice.html", web.getStringExtra("url"));
        assertEquals("体检信息", web.getStringExtra("title"));
    }

    @Test
    public void hotlineButtonDialsTheHospital() {
        Activity tijian = openTijian();

        tijian.findViewById(R.id.fabBtn).performClick();

        Intent dial = shadowOf(tijian).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // This number is expected to be the hotline stored at start, which is why openTijian waits
        // for it before tapping.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void noNetworkShowsTheStatusPageAndATapLoadsAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the same object can be restored for the retry step.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        final Activity home = openHome();
        // Home loads while the network is still up; only the Tijian screen starts with no active
        // network, which is null here.
        AppScreens.waitUntil(() -> shows(home, "体检信息"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(home, "体检信息");
        final Activity tijian = AppScreens.start(shadowOf(home).getNextStartedActivity());
        View status = tijian.findViewById(R.id.page_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, tijian.findViewById(R.id.card_grid_view).getVisibility());

        // With the network back, a tap on the status view reloads, and the grid's content replaces
        // the status view.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        status.performClick();
        AppScreens.waitUntil(() -> shows(tijian, "体检套餐"));
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void serverErrorShowsTheErrorPage() {
        // Every tiJianInfo call fails with status 500 and a message, so the screen's load cannot
        // succeed.
        server.register("tiJianInfo", call -> {
            throw new BackendServer.Failure(500, "服务器繁忙");
        });
        final Activity tijian = openTijian();
        AppScreens.waitUntil(() -> tijian.findViewById(R.id.page_status_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tijian.findViewById(R.id.card_grid_view).getVisibility());
    }
}
