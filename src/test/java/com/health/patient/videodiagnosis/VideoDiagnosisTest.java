/*
 * End-to-end Robolectric tests of the video diagnosis screens against a local BackendServer with
 * seeded schedules, doctors and appointments. setUp starts the server, logs in one patient with a
 * fresh session token and clears the first-open flag; tearDown stops the server and ends the
 * process. Screens are reached through real clicks and the intents they record, each popped with
 * shadowOf(...).getNextStartedActivity() and started with AppScreens.start, so a check fails if an
 * unexpected screen is started first. Assertions cover visible texts and the records the server
 * stores, looked up by order id. The home helpers come from RecyclerSummaryTest.
 */
package com.health.patient.videodiagnosis;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.h5link.H5LinkActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.login.LoginActivity;
import com.health.patient.newpayment.PaymentProcessorTest;
import com.health.patient.videodiagnosis.appointment.ConfirmVDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.TreatPeopleInfo;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.VDAppointmentData;
import com.health.patient.videodiagnosis.appointment.condition.FillInConditionActivity;
import com.health.patient.videodiagnosis.appointment.disease.FillInDiseaseInfoActivity;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentDetailActivity;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.health.patient.videodiagnosis.search.SearchVideoDiagnosisDoctorsActivity;
import com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity;
import com.module.netease.nim.avchat.activity.AVChatActivity;
import com.multi_image_selector.ImagePickerSelection;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VideoDiagnosisTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        // Set before any screen opens, so every test meets the same stored value of the first-open
        // flag.
        AppSharedPreferencesHelper.setVideoDiagnosisFirstOpen(false);
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** Home grid item "视频问诊" -> the video-diagnosis home, loaded. */
    private Activity openVideoDiagnosis() {
        final Activity home = openHome();
        AppScreens.waitUntil(() -> shows(home, "视频问诊"));
        tap(home, "视频问诊");
        // The grid tap only records the intent; its class is checked before the screen is started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PatientVideoDiagnosisActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    /**
     * Pops the next recorded intent of the given screen, asserts its target class and starts it;
     * intents must be consumed in the order they were started.
     */
    private static Activity next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    /**
     * The server's stored appointment with that orderId, read fresh on every call so status
     * changes are seen; a missing one gives whatever findBy returns for no match.
     */
    private JSONObject appointment(String orderId) {
        return server.findBy("vd_appointments", "orderId", orderId);
    }

    @Test
    public void homeShowsADateTabPerScheduleDayAndTheDoctorsOnDutyToday() {
        final Activity vd = openVideoDiagnosis();
        final TabLayout tabs = (TabLayout) vd.findViewById(R.id.video_diagnosis_tab_layout);
        // One tab per schedule day in the seed data, four in all.
        AppScreens.waitUntil(() -> tabs.getTabCount() == 4);
        AppScreens.waitUntil(() -> shows(vd, "王建国") && shows(vd, "陈志强"));
        assertEquals("搜索视频问诊医生、科室",
                ((android.widget.TextView) vd.findViewById(R.id.search_text_view)).getHint().toString());
    }

    @Test
    public void emptyScheduleShowsThePromptAndNoInternetShowsTheStatusView() {
        // The empty schedule is stored before the screen opens, so the first load already gets it.
        server.db.put("vd_schedules", new JSONArray());
        final Activity vd = openVideoDiagnosis();
        AppScreens.waitUntil(() -> shows(vd, "近期暂无医生视频问诊排班"));

        // a reload (another doctor chosen) without network shows the no-internet status view
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The saved network is restored in finally so a failing assertion cannot leave the rest of
        // the run offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            EventBus.getDefault().post(new VideoDiagnosisEvent(VideoDiagnosisEvent.TYPE_RESELECT_DOCTOR));
            // Runs the tasks posted by the event handler so the status view is updated before the
            // check.
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, vd.findViewById(R.id.page_status_view).getVisibility());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void searchFindsTheDoctorAndItsRowOpensTheBooking() {
        Activity vd = openVideoDiagnosis();
        vd.findViewById(R.id.search_ll).performClick();
        final Activity search = next(vd, SearchVideoDiagnosisDoctorsActivity.class);
        // a trailing space searches the same key: page one comes once and its rows show
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("消化 ");
        AppScreens.waitUntil(() -> shows(search, "陈志强"));
        // The search key must filter the list, so a doctor of another department is absent.
        assertTrue(!shows(search, "王建国"));

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("不存在");
        AppScreens.waitUntil(() -> shows(search, "没有找到与'不存在'相关的医生"));
        // after a search without results, the next one shows its rows again
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("消化");
        AppScreens.waitUntil(() -> shows(search, "陈志强"));
    }

    @Test
    public void bookingGoesFromTimeToConditionToConfirmAndCreatesAnUnpaidAppointment() throws Exception {
        // Slots are taken for today's date from the JVM's clock, which is what the seed schedule
        // is matched against.
        String today = LocalDate.now().toString();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VDAppointmentActivity.class)
                .putExtra("doctor_guid", "doc01").putExtra("appoint_time", today);
        final Activity booking = AppScreens.start(start);
        // A slot row reads the time, two spaces, then the number of places left.
        AppScreens.waitUntil(() -> shows(booking, "09:00  剩余2个"));
        booking.findViewById(R.id.vd_appointment_next).performClick();

        final Activity condition = next(booking, FillInConditionActivity.class);
        AppScreens.waitUntil(() -> shows(condition, "既往病史"));
        // the commit button stays disabled until a description is written
        final View commit = AppScreensHelper.findText(condition, "提交");
        assertTrue(!commit.isEnabled());
        ((EditText) condition.findViewById(R.id.vd_disease_description_et)).setText("头晕三天");
        // Lets the UI updates posted after the text change run before the button is checked again.
        ShadowLooper.idleMainLooper();
        assertTrue(AppScreensHelper.findText(condition, "提交").isEnabled());

        // disease category pages: tick one disease, swipe to the next page, tick one, "next" on the last
        // page closes; each category keeps its own name
        AppScreensHelper.clickRow(condition, "既往病史");
        final Activity disease = next(condition, FillInDiseaseInfoActivity.class);
        AppScreens.waitUntil(() -> shows(disease, "糖尿病"));
        ((CheckBox) AppScreensHelper.findText(disease, "糖尿病")).setChecked(true);
        ((ViewPager) disease.findViewById(R.id.disease_info_view_pager)).setCurrentItem(1);
        AppScreens.waitUntil(() -> shows(disease, "头孢类"));
        ((CheckBox) AppScreensHelper.findText(disease, "头孢类")).setChecked(true);
        disease.findViewById(R.id.button_text_view).performClick();
        AppScreens.waitUntil(() -> shows(condition, "头孢类"));
        List<String> texts = AppScreens.visibleTexts(condition);
        // Each ticked disease appears right after its own category name in the visible text order.
        assertEquals("既往病史", texts.get(texts.indexOf("糖尿病") - 1));
        assertEquals("过敏史", texts.get(texts.indexOf("头孢类") - 1));

        // one picture from the picker is uploaded with the form
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "throat.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three known bytes, so the upload can later be compared byte for byte.
            out.write(new byte[]{1, 2, 3});
        }
        ((View) condition.findViewById(R.id.picture_iv).getParent()).performClick();
        Intent picker = shadowOf(condition).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        // The result intent below is empty, so the picked path reaches the screen only through
        // this shared selection.
        ImagePickerSelection.getInstance().add(picture.getAbsolutePath());
        shadowOf(condition).receiveResult(picker, Activity.RESULT_OK, new Intent());
        AppScreensHelper.findText(condition, "提交").performClick();
        // Submitting uploads first, so the confirm screen starts asynchronously; waiting for a
        // recorded intent avoids popping too early.
        AppScreens.waitUntil(() -> shadowOf(condition).peekNextStartedActivity() != null);

        final Activity confirm = next(condition, ConfirmVDAppointmentActivity.class);
        assertTrue(shows(confirm, "头晕三天"));
        JSONObject saved = server.db.getJSONObject("vd_conditions").getJSONObject("p1001");
        assertEquals(1, saved.getJSONArray("imageList").size());
        // the picture is served where its url points
        URL url = new URL(saved.getJSONArray("imageList").getJSONObject(0).getString("url"));
        try (InputStream in = url.openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        confirm.findViewById(R.id.vd_confirm_submit).performClick();
        AppScreens.waitUntil(confirm::isFinishing);
        // vd1002 is the id the server gives this new order; the seed appointment holds vd1001.
        JSONObject created = appointment("vd1002");
        // Status 0 is the unpaid state of a new appointment; it becomes 1 after payment below.
        assertEquals(0, created.getIntValue("status"));
        assertEquals(today, created.getString("date"));
        assertEquals("09:00", created.getString("time"));
        // the appointment list (back leads home) opens, and the order goes to payment
        Intent first = shadowOf(confirm).getNextStartedActivity();
        Intent second = shadowOf(confirm).getNextStartedActivity();
        Intent list = first.getComponent().getClassName().equals(VDAppointmentListActivity.class.getName()) ? first : second;
        Intent payment = list == first ? second : first;
        assertEquals(VDAppointmentListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("back_to_home_page", false));
        assertEquals("vd1002", payment.getStringExtra("order_id"));

        // paid through Ping++, the appointment waits for service and the waiting room lists it
        com.pingplusplus.android.PaymentActivity.answerNextPaymentWith("success");
        Activity processor = PaymentProcessorTest.payThroughPing(AppScreens.start(payment));
        assertEquals(1, appointment("vd1002").getIntValue("status"));
        // the result's 我的预约 opens the appointments
        final Activity result = AppScreens.start(shadowOf(processor).getNextStartedActivity());
        AppScreens.waitUntil(() -> shows(result, "我的预约"));
        AppScreensHelper.findText(result, "我的预约").performClick();
        assertEquals(VDAppointmentListActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Opened directly; the paid appointment must be listed there by its doctor.
        final Activity room = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(),
                VideoDiagnosisWaitingRoomActivity.class));
        AppScreens.waitUntil(() -> shows(room, "王建国"));
    }

    @Test
    public void backFromTheConditionWithNoDescriptionSavesItAndCloses() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VDAppointmentActivity.class)
                .putExtra("doctor_guid", "doc01").putExtra("appoint_time", LocalDate.now().toString());
        final Activity booking = AppScreens.start(start);
        AppScreens.waitUntil(() -> shows(booking, "09:00  剩余2个"));
        booking.findViewById(R.id.vd_appointment_next).performClick();
        final Activity condition = next(booking, FillInConditionActivity.class);
        AppScreens.waitUntil(() -> shows(condition, "既往病史"));

        // Back with the description still empty must save the form, storing an empty diseaseDes,
        // and close.
        condition.onBackPressed();
        AppScreens.waitUntil(condition::isFinishing);
        assertEquals("", server.db.getJSONObject("vd_conditions").getJSONObject("p1001").getString("diseaseDes"));
    }

    @Test
    public void fullSlotIsNotBookableAndTheFirstFreeTimeIsPreselected() {
        // doc03's 15:00 today is taken by the seed appointment
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VDAppointmentActivity.class)
                .putExtra("doctor_guid", "doc03").putExtra("appoint_time", LocalDate.now().toString());
        final Activity booking = AppScreens.start(start);
        AppScreens.waitUntil(() -> shows(booking, "15:00  剩余0个"));
        // A slot with 0 places left is disabled, and the first slot with places, 16:00, is
        // preselected.
        assertTrue(!AppScreensHelper.findText(booking, "15:00  剩余0个").isEnabled());
        assertTrue(AppScreensHelper.findText(booking, "16:00  剩余1个").isSelected());
    }

    @Test
    public void submittingATakenSlotShowsTheServersMessageAndKeepsTheScreen() {
        // The booking data is built by hand so the confirm screen submits the slot the seed
        // appointment already holds.
        VDDoctorInfo doctor = new VDDoctorInfo();
        doctor.setDoctor_guid("doc03");
        AppointmentTime time = new AppointmentTime();
        time.setRealTime(LocalDate.now() + " 15:00");
        TreatPeopleInfo patient = new TreatPeopleInfo();
        patient.setPerson_id("p1001");
        VDAppointmentData data = new VDAppointmentData();
        data.setDoctorInfo(doctor);
        data.setAppointmentTime(time);
        data.setPriceAmount("40");
        data.setPriceUnit("元");
        data.setTreatPeopleInfo(patient);
        data.setDiseaseDes("胃痛");
        Activity confirm = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(),
                ConfirmVDAppointmentActivity.class).putExtra("data", data));

        confirm.findViewById(R.id.vd_confirm_submit).performClick();
        AppScreens.waitUntil(() -> "该时段号源已约满".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        // The rejected submit leaves only the seed appointment on the server.
        assertEquals(1, server.db.getJSONArray("vd_appointments").size());
    }

    @Test
    public void appointmentListOpensTheDetailWhichCancelsTheAppointment() {
        Activity vd = openVideoDiagnosis();
        vd.findViewById(R.id.item_my_appointment).performClick();
        final Activity list = next(vd, VDAppointmentListActivity.class);
        AppScreens.waitUntil(() -> shows(list, "待就诊"));

        AppScreensHelper.clickRow(list, "待就诊");
        final Activity detail = next(list, VDAppointmentDetailActivity.class);
        AppScreens.waitUntil(() -> shows(detail, "取消预约"));
        AppScreensHelper.findText(detail, "取消预约").performClick();
        // Cancelling asks for confirmation first; the status changes only after the dialog is
        // confirmed.
        AppScreensHelper.confirmDialog(detail);
        AppScreens.waitUntil(() -> shows(detail, "已取消"));
        // Status 4 is what the server stores for a cancelled appointment; the detail then offers
        // booking again.
        assertEquals(4, appointment("vd1001").getIntValue("status"));
        assertTrue(shows(detail, "再次预约"));
    }

    @Test
    public void waitingRoomAsksTheDoctorToCallAgainAndTheDoctorsCallOpensTheCallScreen() {
        Activity vd = openVideoDiagnosis();
        vd.findViewById(R.id.item_waiting_room).performClick();
        final Activity room = next(vd, VideoDiagnosisWaitingRoomActivity.class);
        AppScreens.waitUntil(() -> shows(room, "医生呼叫时您不在，点此再次呼叫"));

        room.findViewById(R.id.call_me).performClick();
        AppScreens.waitUntil(() -> shows(room, "已通知医生再次呼叫，请耐心等待"));
        // The call-again request is recorded on the appointment as called_again.
        assertTrue(appointment("vd1001").getBooleanValue("called_again"));

        // vd1001's doctor (陈志强) calls: the call screen opens with the doctor's name
        AVChatManager.getInstance().receiveIncomingCall(new AVChatData(7101, "nim_doc03", ""));
        AppScreens.waitUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        Activity call = next(room, AVChatActivity.class);
        assertTrue(shows(call, "视频通话：陈志强"));
    }

    /** The app's screen that an implicit intent opens, as an explicit intent. */
    private static Intent resolved(Intent intent) {
        // The intent must resolve to an activity of the app; the explicit copy keeps the
        // original's action, data and extras.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private static Activity openLink(String suffix) {
        // An ACTION_VIEW intent with the app's own scheme, addressed to the link screen, which
        // forwards to its target with an implicit intent.
        return AppScreens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("com.galberex.center://h5/" + suffix),
                RuntimeEnvironment.getApplication(), H5LinkActivity.class));
    }

    @Test
    public void webLinksOpenTheWaitingRoomAfterLoginAndTheAppointmentListInTheOpenApp() {
        // the app is not open: the link goes through the login screen to the waiting room
        Activity link = openLink("waitQueue");
        // The forwarded intent is implicit, so it is resolved before starting; with no app open
        // the target is the login screen.
        final Activity login = AppScreens.start(resolved(shadowOf(link).getNextStartedActivity()));
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("patient123");
        login.findViewById(R.id.login_button).performClick();
        AppScreens.waitUntil(login::isFinishing);
        // After the login the stored target of the link, the waiting room, is started.
        final Activity room = AppScreens.start(resolved(shadowOf(login).getNextStartedActivity()));
        assertEquals(VideoDiagnosisWaitingRoomActivity.class, room.getClass());
        AppScreens.waitUntil(() -> shows(room, "医生呼叫时您不在，点此再次呼叫"));

        // the app is open and logged in: the order-list link opens the appointment list
        openHome();
        link = openLink("orderList");
        final Activity list = AppScreens.start(resolved(shadowOf(link).getNextStartedActivity()));
        assertEquals(VDAppointmentListActivity.class, list.getClass());
        AppScreens.waitUntil(() -> shows(list, "待就诊"));
    }
}
