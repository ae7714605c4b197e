/*
 * Checks the care information screen, SimpleInformationActivity. Opened from the home grid, it
 * lists entries from the backend, and tapping an entry starts WebViewActivity with that entry's
 * title and a URL on the app host. Opened offline, it shows the no-internet status page, and a tap
 * on that page retries the request. When the backend then fails, the status page stays up with a
 * different message and the content stays hidden.
 */
package com.health.patient.psychological;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;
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
public class SimpleInformationTest {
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

    /**
     * Asserts that the home item targets SimpleInformationActivity before starting it, so a wrong
     * target fails here rather than later in the test body.
     */
    private static Activity openPage() {
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "温馨服务"));
        tap(home, "温馨服务");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleInformationActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    @Test
    public void homeItemListsTheEntriesWhichOpenTheirPages() {
        final Activity page = openPage();
        // The entry title appearing means the list has loaded.
        AppScreens.waitUntil(() -> shows(page, "心理咨询门诊介绍"));
        assertTrue(shows(page, "温馨服务"));
        assertTrue(shows(page, "心理健康自评"));

        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Adapter position 1 holds the entry whose title and URL are checked below; clicking its
        // item view starts the web page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("心理咨询门诊介绍", web.getStringExtra("title"));
        // The URL is SystemFunction.getHost() with the entry's relative path appended.
        assertEquals(SystemFunction.getHost() + "h5/care/clinic.html", web.getStringExtra("url"));
    }

    @Test
    public void noNetworkThenAServerErrorShowTheStatusPageWhichReloads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built directly with the extras the home item would set: the operation name used for the
        // request and the screen title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleInformationActivity.class)
                .putExtra(SimpleInformationActivity.EXTRA_OPERATION, "wenxinfuwu")
                .putExtra(SimpleInformationActivity.EXTRA_TITLE, "温馨服务");
        final Activity page = AppScreens.start(intent);
        final View status = page.findViewById(R.id.page_status_view);
        // Offline, the status page is already visible when the screen starts, so it is checked
        // without waiting.
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(shows(page, page.getString(R.string.page_status_no_internet)));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Every commonNameAndURLPair request now fails with a 500, so the retry reaches the server
        // and gets an error back.
        server.register("commonNameAndURLPair", call -> {
            throw new BackendServer.Failure(500, "服务器繁忙");
        });
        status.performClick();
        // The no-internet text has gone while the status page stays visible, meaning it now shows
        // the error state; the content stays hidden.
        AppScreens.waitUntil(() -> !shows(page, page.getString(R.string.page_status_no_internet))
                && status.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.misc_simple_info_content).getVisibility());
    }
}
