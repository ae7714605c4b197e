/*
 * Robolectric tests for the doctor scheduling list, with a backend started per test. They check
 * the row order, the disabled button of a past or unavailable slot, and tapping an open row.
 * Tapping leads to schedule info when logged in and to login when logged out. They also cover the
 * empty view, finishing without a doctor, and keeping a single DoctorSchedulingFragment after
 * recreation. A login is optional per test: logIn stores a uid and a server session token before
 * the screen opens.
 */
package com.health.patient.doctorschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * A ListView only creates child views for rows that fit on screen. The 3000dp height lets all four
 * rows exist as children, which buttonOf depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DoctorSchedulingTest {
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
     * The name is only used for display checks; the guid selects the backend data.
     */
    private static Activity openSchedule(String doctorGuid, String doctorName) {
        return AppScreens.start(scheduleIntent(doctorGuid, doctorName));
    }

    private static Intent scheduleIntent(String doctorGuid, String doctorName) {
        // The guid and name are pasted into the JSON text unescaped, so they must not contain
        // quotes or backslashes.
        DoctorInfo doctor = JSON.parseObject("{\"doctor_guid\":\"" + doctorGuid + "\",\"doctor_name\":\""
                + doctorName + "\"}", DoctorInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class);
        // The cast picks the Parcelable overload of putExtra; the activity reads the doctor under
        // the key "doctor_info".
        intent.putExtra("doctor_info", (android.os.Parcelable) doctor);
        return intent;
    }

    /** The appointment button of the row showing the time text. */
    private static View buttonOf(ListView list, String time) {
        // Scans laid-out children, not adapter items, so a row outside the screen is not found.
        // The scan throws an AssertionError naming the time when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowTime = (TextView) row.findViewById(R.id.schedule_time);
            // contentEquals compares against the CharSequence directly, so a styled text with the
            // same characters still matches.
            if (rowTime != null && time.contentEquals(rowTime.getText())) {
                return row.findViewById(R.id.schedule_btn);
            }
        }
        throw new AssertionError("no row " + time);
    }

    /**
     * Storing both values makes the app act as the given user, with a token the backend issued
     * through newSession.
     */
    private void logIn(String userGuid) {
        AppSharedPreferencesHelper.setCurrentUid(userGuid);
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession(userGuid));
    }

    @Test
    public void schedulesShowAndAnOpenOneOpensItsScheduleInfo() {
        logIn("p1001");
        Activity screen = openSchedule("doc01", "王建国");
        final ListView list = (ListView) screen.findViewById(R.id.scheduling_list);
        // Four items are expected: today's schedule, a divider, then the coming days.
        AppScreens.waitUntil(() -> list.getCount() == 4);
        assertTrue(AppScreens.visibleTexts(screen).contains("王建国"));
        // today's schedule, the divider, then the coming days
        assertEquals(1, ((DoctorSchedule) list.getItemAtPosition(0)).isCurrent());
        // The divider item carries no infoId, which is how it differs from a real schedule.
        assertNull(((DoctorSchedule) list.getItemAtPosition(1)).getInfoId());
        assertFalse(buttonOf(list, "后天 周一 上午").isEnabled());

        buttonOf(list, "明天 周日 上午").performClick();

        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorScheduleInfoActivity.class.getName(), info.getComponent().getClassName());
        // The tapped tomorrow-morning row is backed by schedule s0102. Both the schedule and the
        // doctor are passed on as Parcelable extras.
        assertEquals("s0102", ((DoctorSchedule) info.getParcelableExtra("schedule_info")).getInfoId());
        assertEquals("doc01", ((DoctorInfo) info.getParcelableExtra("doctor_info")).getUserGuid());
    }

    @Test
    public void aTapWhileLoggedOutAsksForLogin() {
        // No logIn here, so no uid or token is stored before the tap.
        Activity screen = openSchedule("doc01", "王建国");
        final ListView list = (ListView) screen.findViewById(R.id.scheduling_list);
        AppScreens.waitUntil(() -> list.getCount() == 4);

        buttonOf(list, "今天 周六 下午").performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDoctorWithoutSchedulesShowsTheEmptyView() {
        Activity screen = openSchedule("doc03", "赵磊");
        final View none = screen.findViewById(R.id.none_view_include);
        AppScreens.waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.scheduling_list).getVisibility());
    }

    @Test
    public void withoutADoctorTheScreenCloses() {
        // No doctor_info extra is given, so the screen has nothing to load and must finish on
        // start.
        Activity screen = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedScheduleKeepsOneSchedulingFragment() {
        // The ActivityController is built directly so the activity can be recreated. setup drives
        // it through create, start and resume.
        ActivityController<DoctorSchedulingActivity> controller =
                Robolectric.buildActivity(DoctorSchedulingActivity.class, scheduleIntent("doc01", "王建国")).setup();
        try {
            AppScreens.waitUntil(() -> ((ListView) controller.get().findViewById(R.id.scheduling_list)).getCount() == 4);
            // Recreation rebuilds the activity, and its restored state already holds a fragment.
            // The count below fails if a second DoctorSchedulingFragment is added on top.
            controller.recreate();
            AppScreens.waitUntil(() -> ((ListView) controller.get().findViewById(R.id.scheduling_list)).getCount() == 4);
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DoctorSchedulingFragment).count());
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before endProcess.
            controller.pause().stop().destroy();
        }
    }
}
