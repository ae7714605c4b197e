/*
 * Checks doctor search, opened from the home tab's top bar. Setting the search box's text starts a
 * search with no submit, and the results list as DoctorInfo items. Clicking a result opens
 * DoctorDetailActivityV2 with that doctor. No match shows the status page with the keyword quoted,
 * and offline the status page stays until a tap retries the keyword still in the box.
 */
package com.health.patient.searchDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.AppScreens;
import com.health.patient.doctordetail.DoctorDetailActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorSearchActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppScreens.endProcess();
    }

    @Test
    public void searchFindsDoctorsByKeywordAndOpensTheDoctorsDetail() throws Exception {
        server = AppScreens.startBackend();
        Activity search = openSearch();
        ListView results = (ListView) search.findViewById(R.id.search_doctor_list);

        // Setting the text alone triggers the search; the results arrive asynchronously and are
        // compared in list order.
        type(search, "心血管");
        AppScreens.waitUntil(() -> results.getCount() > 0);
        assertEquals(Arrays.asList("王建国", "刘敏"), doctorNames(results));

        // A keyword matches the skill too; emptying the box clears the results.
        type(search, "胃肠");
        AppScreens.waitUntil(() -> doctorNames(results).equals(Arrays.asList("陈志强")));
        type(search, "");
        // Checked without waiting: emptying the box empties the list at once.
        assertEquals(0, results.getCount());

        type(search, "孙海涛");
        AppScreens.waitUntil(() -> results.getCount() > 0);
        // A null view is enough for the list's item listener; position 0 is the doctor whose guid
        // is doc05.
        results.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("doc05", ((DoctorInfo) detail.getParcelableExtra("doctor_info")).getUserGuid());
    }

    @Test
    public void noMatchShowsTheEmptyResultWithTheKeyword() throws Exception {
        server = AppScreens.startBackend();
        Activity search = openSearch();
        View status = search.findViewById(R.id.page_status_view);

        type(search, "牙科");
        // The status page replaces the list and shows the empty-result message with the keyword
        // inside it.
        AppScreens.waitUntil(() -> status.getVisibility() == View.VISIBLE);

        assertTrue(AppScreens.visibleTexts(search).contains("没有找到与“牙科”相关的医生"));
        assertEquals(View.GONE, search.findViewById(R.id.search_doctor_list).getVisibility());
    }

    @Test
    public void noNetworkShowsTheStatusPageAndATapSearchesAgain() throws Exception {
        server = AppScreens.startBackend();
        Activity search = openSearch();
        View status = search.findViewById(R.id.page_status_view);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // Offline, typing shows the no-internet status page at once. The saved network info is
        // restored before the tap, and the tap reruns the search for the text still in the box.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(search, "王");
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(AppScreens.visibleTexts(search).contains(search.getString(R.string.page_status_no_internet)));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        status.performClick();
        ListView results = (ListView) search.findViewById(R.id.search_doctor_list);
        AppScreens.waitUntil(() -> results.getCount() > 0);
        assertEquals(Arrays.asList("王建国"), doctorNames(results));
        assertEquals(View.GONE, status.getVisibility());
    }

    /** The search bar of the main screen's home tab. */
    private static Activity openSearch() {
        Activity home = AppScreens.tab(0);
        // ly_top is the bar whose click starts the search screen; that intent is then started
        // here.
        home.findViewById(R.id.ly_top).performClick();
        return AppScreens.start(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Sets the text directly, which is what fires the search; no key events or submit are sent.
     */
    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.search_edit_text)).setText(text);
    }

    /**
     * Reads names in adapter order, so the assertions check ordering as well as membership.
     */
    private static List<String> doctorNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((DoctorInfo) list.getItemAtPosition(i)).getDoctor_name());
        }
        return names;
    }
}
