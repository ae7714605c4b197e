/*
 * Robolectric tests for booking a doctor's schedule. The flow runs from the schedule list through
 * the schedule info screen, where a card is picked and confirmed, to the appointment detail. setUp
 * logs in as p1001 with a backend session, so every test books as that user. tapSchedule and
 * bookWith drive the list and info screens; schedule() reads a schedule record from the server's
 * data so a test can start later screens directly. Further tests cover online payment of today's
 * number, time-slot choice, refusal of a full schedule and reloading after a network loss.
 */
package com.health.patient.doctorscheduleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.newpayment.PaymentProcessorTest;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.doctorschedule.DoctorSchedulingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ScheduleBookingTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        // The token comes from the running server, so it is valid only for this test's backend.
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /**
     * Builds a DoctorInfo from JSON with only the guid and name set. Neither value may contain
     * quotes, because they are pasted into the JSON text unescaped.
     */
    public static DoctorInfo doctor(String guid, String name) {
        return JSON.parseObject("{\"doctor_guid\":\"" + guid + "\",\"doctor_name\":\"" + name + "\"}", DoctorInfo.class);
    }

    /** Taps the appointment button of the schedule row showing the time text; returns the screen it starts. */
    public static Intent tapSchedule(Activity screen, String time) {
        final ListView list = (ListView) screen.findViewById(R.id.scheduling_list);
        // Waits for at least one laid-out row before scanning. Only rows that exist as child views
        // can be matched.
        AppScreens.waitUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowTime = (TextView) list.getChildAt(i).findViewById(R.id.schedule_time);
            if (rowTime != null && time.contentEquals(rowTime.getText())) {
                list.getChildAt(i).findViewById(R.id.schedule_btn).performClick();
                // Returns the next intent the screen started, or null if the click started
                // nothing.
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + time);
    }

    /** Waits for the cards, picks the one whose text starts with the name and confirms. */
    static void bookWith(Activity info, String name) {
        final RadioGroup cards = (RadioGroup) info.findViewById(R.id.appt_card_group);
        // Waits for the card list to be filled from the server. Every card whose text starts with
        // the name is clicked, so in a RadioGroup the last match stays checked. If none match, the
        // confirm tap below still happens with whatever card was already checked.
        AppScreens.waitUntil(() -> cards.getChildCount() > 0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            RadioButton card = (RadioButton) cards.getChildAt(i);
            if (card.getText().toString().startsWith(name)) {
                card.performClick();
            }
        }
        info.findViewById(R.id.appt_confirm_btn).performClick();
    }

    private static JSONObject schedule(BackendServer server, String infoId) {
        // Looks up the record in the server's misc_schedules collection whose infoId field equals
        // the given id.
        return server.findBy("misc_schedules", "infoId", infoId);
    }

    @Test
    public void aScheduleIsBookedWithACardAndTheDetailShowsIt() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class)
                .putExtra("doctor_info", (Parcelable) doctor("doc01", "王建国"));
        Activity schedules = AppScreens.start(start);
        Intent infoIntent = tapSchedule(schedules, "明天 周日 上午");
        assertEquals(DoctorScheduleInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        final Activity info = AppScreens.start(infoIntent);
        // The info screen shows the registration fee as soon as it starts.
        assertTrue(AppScreens.visibleTexts(info).contains("挂号费：20.00元"));

        bookWith(info, "张小雨");

        // After a successful booking the info screen finishes. The detail screen's intent is then
        // read from the application shadow rather than from the finishing activity.
        AppScreens.waitUntil(info::isFinishing);
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScheduleAppointmentDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final Activity detail = AppScreens.start(detailIntent);
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).contains("张小雨"));
        assertTrue(AppScreens.visibleTexts(detail).contains("已预约"));
        assertTrue(AppScreens.visibleTexts(detail).contains("XX20260002"));
        assertTrue(AppScreens.visibleTexts(detail).contains("取消预约"));
        // Booking s0102 must have changed the remaining-count text stored on the server, not just
        // the screen.
        assertEquals("余号11", schedule(server, "s0102").getString("regNumText"));
    }

    @Test
    public void todaysBookedNumberIsPaidOnlineAndTheDetailShowsItPaid() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class)
                .putExtra("doctor_info", (Parcelable) doctor("doc01", "王建国"));
        // Today's afternoon row is booked here; its detail then offers online payment.
        Activity info = AppScreens.start(tapSchedule(AppScreens.start(start), "今天 周六 下午"));
        bookWith(info, "张晓明");
        AppScreens.waitUntil(info::isFinishing);
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Activity detail = AppScreens.start(detailIntent);
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).contains("在线缴费"));

        // right_button is the detail's pay-online entry.
        detail.findViewById(R.id.right_button).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The payment screen must receive deal source "3" and the 20.00 fee as string extras.
        assertEquals("3", pay.getStringExtra("deal_src"));
        assertEquals("20.00", pay.getStringExtra("cost"));
        // The answer is set before the SDK screen starts, so that screen returns a success result.
        com.pingplusplus.android.PaymentActivity.answerNextPaymentWith("success");
        PaymentProcessorTest.payThroughPing(AppScreens.start(pay));
        // Restarting the detail with the same intent reloads it from the server. It must now show
        // the paid state and no pay-online label.
        final Activity again = AppScreens.start(detailIntent);
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(again).contains("已支付"));
        assertFalse(AppScreens.visibleTexts(again).contains("在线缴费"));
    }

    @Test
    public void aTimeSlotIsChosenAndAFullOneCannotBe() {
        // The schedule is passed as a DoctorSchedule parsed from the server record's JSON. The
        // slot screen therefore sees the same data the list would pass.
        Intent time = new Intent(RuntimeEnvironment.getApplication(), com.health.patient.doctorschedule.DoctorSchedulingTimeActivity.class)
                .putExtra("doctor_info", (Parcelable) doctor("doc01", "王建国"))
                .putExtra("schedule_info", (Parcelable) JSON.parseObject(schedule(server, "s0102").toJSONString(), DoctorSchedule.class));
        final Activity slots = AppScreens.start(time);
        final ListView list = (ListView) slots.findViewById(R.id.appt_time_list);
        // Schedule s0102 has three time slots, and the third one is full: its button is disabled.
        AppScreens.waitUntil(() -> list.getChildCount() == 3);
        assertTrue(AppScreens.visibleTexts(slots).contains("已约满"));
        assertFalse(list.getChildAt(2).findViewById(R.id.appt_slot_btn).isEnabled());

        list.getChildAt(1).findViewById(R.id.appt_slot_btn).performClick();
        Intent infoIntent = shadowOf(slots).getNextStartedActivity();
        // Tapping the second row (index 1) passes slot sequence "2" to the info screen. The info
        // screen then adds the slot's time range to the schedule text.
        assertEquals("2", infoIntent.getStringExtra(DoctorScheduleInfoActivity.EXTRA_TIME_SLOT_SEQ));
        Activity info = AppScreens.start(infoIntent);
        assertTrue(AppScreens.visibleTexts(info).contains("明天 周日 上午 09:00-10:00"));
        bookWith(info, "张晓明");

        AppScreens.waitUntil(info::isFinishing);
        // The new appointment is expected at index 1 of appt_appointments, with the chosen slot
        // sequence stored on it.
        assertEquals("2", server.db.getJSONArray("appt_appointments").getJSONObject(1).getString("timeSlotSeq"));
    }

    @Test
    public void aFullScheduleIsRefusedAndTheScreenStays() {
        // s0103 is a full schedule, so the server refuses the booking.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorScheduleInfoActivity.class)
                .putExtra("doctor_info", (Parcelable) doctor("doc01", "王建国"))
                .putExtra("schedule_info", (Parcelable) JSON.parseObject(schedule(server, "s0103").toJSONString(), DoctorSchedule.class));
        final Activity info = AppScreens.start(intent);

        bookWith(info, "张晓明");

        // A refusal shows the server's message as a toast and leaves the screen open. The confirm
        // button is re-enabled and nothing is started.
        AppScreens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该号源已约满，请选择其他时段", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertTrue(info.findViewById(R.id.appt_confirm_btn).isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheStatusViewShowsAndAReloadListsTheCards() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline. It shows the status
        // view and keeps confirm disabled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorScheduleInfoActivity.class)
                .putExtra("doctor_info", (Parcelable) doctor("doc01", "王建国"))
                .putExtra("schedule_info", (Parcelable) JSON.parseObject(schedule(server, "s0101").toJSONString(), DoctorSchedule.class));
        Activity info = AppScreens.start(intent);
        View status = info.findViewById(R.id.page_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertFalse(info.findViewById(R.id.appt_confirm_btn).isEnabled());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, tapping the status view reloads the cards. Two cards appear, the
        // status view hides and confirm becomes enabled.
        status.performClick();
        final RadioGroup cards = (RadioGroup) info.findViewById(R.id.appt_card_group);
        AppScreens.waitUntil(() -> cards.getChildCount() == 2);
        assertEquals(View.GONE, status.getVisibility());
        assertTrue(info.findViewById(R.id.appt_confirm_btn).isEnabled());
    }
}
