/*
 * Covers two ways into booking: the home item that opens the department list in appointment mode,
 * and the appointment button on a doctor's detail that leads to the time-slot screen for one
 * chosen schedule. Home helpers come from RecyclerSummaryTest and schedule helpers from
 * ScheduleBookingTest, so their lookups decide what counts as shown and tapped here. setUp logs
 * patient p1001 in with a fresh backend session.
 */
package com.health.patient.createAppointment;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.doctordetail.DoctorDetailActivityV2;
import com.health.patient.doctorschedule.DoctorSchedulingTimeActivity;
import com.health.patient.doctorscheduleinfo.ScheduleBookingTest;
import com.health.patient.tabsearch.TabSearchDoctorActivity;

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
public class CreateAppointmentTest {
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
    public void theHomeItemOpensTheDepartmentListForAnAppointment() {
        // Waits for the home item, since the home list fills from the backend.
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "预约挂号"));

        tap(home, "预约挂号");

        Intent departments = shadowOf(home).getNextStartedActivity();
        assertEquals(TabSearchDoctorActivity.class.getName(), departments.getComponent().getClassName());
        // The department list is opened with a from_type extra so it knows the search is for an
        // appointment.
        assertEquals("from_appointment", departments.getStringExtra("from_type"));
    }

    @Test
    public void theDoctorsScheduleFromTheDetailLeadsToOneTimeSlotScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivityV2.class)
                .putExtra("doctor_info", (Parcelable) ScheduleBookingTest.doctor("doc01", "王建国"));
        final DoctorDetailActivityV2 detail = (DoctorDetailActivityV2) AppScreens.start(intent);
        // The schedule row text shows that the doctor's schedules have loaded on the detail.
        AppScreens.waitUntil(() -> shows(detail, "明天 周日 上午"));
        detail.createAppointment(null); // the 预约挂号 button's onClick
        Activity create = AppScreens.start(shadowOf(detail).getNextStartedActivity());
        assertTrue(shows(create, "预约挂号"));

        // Taps the schedule on the create-appointment screen and returns the intent that tap
        // started.
        Intent time = ScheduleBookingTest.tapSchedule(create, "明天 周日 上午");

        assertEquals(DoctorSchedulingTimeActivity.class.getName(), time.getComponent().getClassName());
        // the schedule list on the detail below starts no second screen
        assertNull(shadowOf(detail).getNextStartedActivity());
        final Activity slots = AppScreens.start(time);
        // The time-slot screen loads its slots from the backend, hence the wait for the first slot
        // text.
        AppScreens.waitUntil(() -> shows(slots, "08:00-09:00"));
    }
}
