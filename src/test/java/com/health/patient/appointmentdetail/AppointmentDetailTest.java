/*
 * Opens the appointment detail screen the way a push message does and checks cancelling, the
 * offline and server-error status pages, and recreation. setUp logs patient p1001 in with a fresh
 * backend session and seeds one booked appointment, ap1001, on schedule s0102 slot 1, marking that
 * slot booked and the schedule's remaining count at 11. The cancel test then reads the backend's
 * stored tables directly to see that the number was freed and the order refunded.
 */
package com.health.patient.appointmentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.PatientApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AppointmentDetailTest {
    /**
     * Per-test backend whose in-memory db the tests seed and then inspect.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        // The uid and a session token from this backend must both be set, otherwise the detail
        // requests run as a logged-out user.
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        // one booked number of schedule s0102, slot 1, for card01
        server.db.getJSONArray("appt_appointments").add(JSONObject.parseObject("{\"appointment_id\":\"ap1001\","
                + "\"appointment_guid\":\"gap1001\",\"user_guid\":\"p1001\",\"card_id\":\"card01\",\"infoId\":\"s0102\","
                + "\"timeSlotSeq\":\"1\",\"status\":1}"));
        // Marks the first time slot of s0102 as taken, so freeing it on cancel can be seen as
        // booked going back to 0.
        server.db.getJSONObject("appt_time_slots").getJSONArray("s0102").getJSONObject(0).put("booked", 1);
        // Starting from 11 left, one cancelled appointment makes it 12, which is the
        // remaining-number text checked after cancelling.
        server.findBy("misc_schedules", "infoId", "s0102").put("regNum", "11");
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** Opens the detail the way a type-1 push message does. */
    private static Activity openDetail(String appointmentId) {
        ((PatientApplication) RuntimeEnvironment.getApplication()).startScheduleAppointmentDetailActivity(appointmentId);
        // The application call starts the activity from the application context, so the intent is
        // read from the application's shadow and its target is checked before starting it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScheduleAppointmentDetailActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    @Test
    public void cancellingChangesTheStatusFreesTheNumberAndRefundsThePaidFee() {
        // A paid order for ap1001 with cost 10.00, so cancelling has a fee to refund.
        server.db.getJSONArray("appt_orders").add(JSONObject.parseObject("{\"order_id\":\"rgap1001\","
                + "\"appointment_id\":\"ap1001\",\"user_guid\":\"p1001\",\"card_id\":\"card01\",\"cost\":\"10.00\",\"status\":1}"));
        final Activity detail = openDetail("ap1001");
        // Waits for the paid status text, which appears only after the appointment and its order
        // have loaded.
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).contains("已支付"));

        // The left button asks for confirmation first; only the dialog's right button sends the
        // cancel.
        detail.findViewById(R.id.left_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_right).performClick();

        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).contains("已取消"));
        assertTrue(AppScreens.visibleTexts(detail).contains("重新预约"));
        // 11 remaining plus the one freed number gives 12.
        assertEquals("余号12", server.findBy("misc_schedules", "infoId", "s0102").getString("regNumText"));
        assertEquals(0, server.db.getJSONObject("appt_time_slots").getJSONArray("s0102").getJSONObject(0).getIntValue("booked"));
        // The order moves from status 1 to status 12 once the refund is done.
        assertEquals(12, server.findBy("appt_orders", "order_id", "rgap1001").getIntValue("status"));
    }

    @Test
    public void noNetworkAndAServerErrorShowTheStatusPage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be put back after the offline check.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without an active network the screen shows the no-internet status page instead of
        // requesting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = openDetail("ap1001");
        assertTrue(AppScreens.visibleTexts(offline).contains(offline.getString(R.string.page_status_no_internet)));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // An appointment id the backend does not know makes the request fail, which shows the
        // response-error status page.
        final Activity unknown = openDetail("ap9999");
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(unknown)
                .contains(unknown.getString(R.string.page_status_response_error)));
    }

    @Test
    public void aRecreatedDetailKeepsOneDetailFragment() {
        ((PatientApplication) RuntimeEnvironment.getApplication()).startScheduleAppointmentDetailActivity("ap1001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built through a controller, not AppScreens, so the test can recreate it and must destroy
        // it itself.
        ActivityController<ScheduleAppointmentDetailActivity> controller =
                Robolectric.buildActivity(ScheduleAppointmentDetailActivity.class, intent).setup();
        try {
            AppScreens.waitUntil(() -> AppScreens.visibleTexts(controller.get()).contains("ap1001"));
            // Recreation restores fragments from saved state; a second fragment would mean
            // onCreate added one again on top of the restored one.
            controller.recreate();
            AppScreens.waitUntil(() -> AppScreens.visibleTexts(controller.get()).contains("ap1001"));
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AppointmentRegDetailsFragment).count());
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before tearDown ends
            // the process.
            controller.pause().stop().destroy();
        }
    }
}
