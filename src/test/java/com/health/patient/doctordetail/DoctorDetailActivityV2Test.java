/*
 * Checks the doctor detail screen against a local backend: profile data, service rows, schedule
 * tab, family-doctor signing, login before a consultation, a doctor with no services, error toasts
 * and recreation. Most tests build the detail from an intent carrying only a doctor guid and then
 * wait until the service list is ready, so everything else shown comes from the backend. Some
 * tests log in through logIn, which must run before the detail opens because it binds the user to
 * a backend session. Service rows are found by their name text, and dialog prompts are read from
 * the latest dialog.
 */
package com.health.patient.doctordetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.health.patient.AppScreens;
import com.health.patient.IntentUtils;
import com.health.patient.doctorinfo.DoctorInfoActivity;
import com.health.patient.login.LoginActivity;
import com.seldafen.event.OnLoginEvent;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DoctorDetailActivityV2Test {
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
     * Sets uid, a backend session token for that uid, and the display name; all three are read
     * when the screen makes requests.
     */
    private void logIn(String userGuid, String name) {
        AppSharedPreferencesHelper.setCurrentUid(userGuid);
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession(userGuid));
        AppSharedPreferencesHelper.setCurrentUserName(name);
    }

    /** The detail screen as the doctor lists open it, once its doctor and services have arrived. */
    private static Activity openDetail(String doctorGuid) {
        Activity detail = AppScreens.start(detailIntent(doctorGuid));
        waitForServices(detail);
        return detail;
    }

    /**
     * Only the guid is set on the doctor; name, title and services must come from the backend.
     */
    private static Intent detailIntent(String doctorGuid) {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid(doctorGuid);
        return new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivityV2.class)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor));
    }

    /**
     * Ready once the service list exists and either has an adapter or the empty view is visible,
     * so a doctor without services does not hang the wait.
     */
    private static void waitForServices(Activity detail) {
        AppScreens.waitUntil(() -> {
            RecyclerView services = (RecyclerView) detail.findViewById(R.id.service_list);
            View empty = detail.findViewById(R.id.none_view_include);
            return services != null && (services.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        });
    }

    /**
     * Searches only attached rows and clicks the first whose name text matches exactly; fails the
     * test if none does.
     */
    private static void tapService(Activity detail, String name) {
        RecyclerView services = (RecyclerView) detail.findViewById(R.id.service_list);
        for (int i = 0; i < services.getChildCount(); i++) {
            View row = services.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text, or null
     * when no view in the tree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Message text of the most recent dialog, used both for confirmation prompts and for result
     * messages.
     */
    private static String latestPrompt() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void aDoctorOfTheDepartmentTabShowsDataServicesAndSchedule() {
        Activity tab = AppScreens.tab(1);
        ListView departments = (ListView) tab.findViewById(R.id.search_department_list);
        AppScreens.waitUntil(() -> departments.getCount() > 0);
        ((ListView) tab.findViewById(R.id.search_sub_department_list)).performItemClick(null, 0, 0);
        Activity doctorList = AppScreens.start(shadowOf(tab).getNextStartedActivity());
        ListView doctors = (ListView) doctorList.findViewById(R.id.search_doctor_list);
        AppScreens.waitUntil(() -> doctors.getCount() > 0);
        doctors.performItemClick(null, 0, 0);
        Activity detail = AppScreens.start(shadowOf(doctorList).getNextStartedActivity());
        waitForServices(detail);

        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).containsAll(Arrays.asList("王建国", "主任医师", "心血管内科",
                "嘉柏中心医院", "擅长：高血压、冠心病的诊治", "在线咨询", "20.00元/次", "视频问诊", "家庭医生")));
        // A delta of 0 demands a rating of exactly 5.
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.rating_bar)).getRating(), 0f);
        // op_status 2: the schedule tab with the doctor's schedules
        assertEquals(View.VISIBLE, detail.findViewById(R.id.viewPageTitle).getVisibility());
        // The title strip is visible for this doctor, and clicking the schedule title must move
        // the pager to page 1.
        detail.findViewById(R.id.doctor_schedule_title).performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPage)).getCurrentItem());
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).contains("明天 周日 上午"));

        // the header row around the name opens the doctor's profile
        ((View) detail.findViewById(R.id.doctorName).getParent().getParent().getParent()).performClick();
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoctorInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("doc01", info.getStringExtra(DoctorInfoActivity.DOCTOR_ID));
    }

    @Test
    public void theOlderDetailActionOpensTheFullDetail() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("doc01");
        // as WebViewActivity starts it when the config lacks doctor_detail_v2
        Intent intent = new Intent("taogu.intent.doctor_detail").putExtras(IntentUtils.encodeDoctorBundle(doctor));
        // Resolves the implicit action through the manifest to check which activity handles it
        // before starting that class explicitly.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(DoctorDetailActivity.class.getName(), target);
        Activity detail = AppScreens.start(intent.setClassName(RuntimeEnvironment.getApplication(), target));
        waitForServices(detail);

        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).containsAll(Arrays.asList("王建国", "主任医师", "在线咨询", "家庭医生")));
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(detail).contains("明天 周日 上午"));
    }

    @Test
    public void signingTheDoctorAsFamilyDoctorPutsThemOnTheHomeCard() {
        // p1002 has signed no family doctor yet, so signing is allowed.
        logIn("p1002", "李芳");
        Activity detail = openDetail("doc01");

        tapService(detail, "家庭医生");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定签约王建国医生为您的家庭医生吗？", latestPrompt());
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        AppScreens.waitUntil(() -> latestPrompt().startsWith("签约成功"));

        Activity home = AppScreens.tab(0);
        // A contract signed just now shows zero days and zero services on the home card.
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(home).contains("已签约0天 · 服务0次"));

        // a second sign of the same doctor is refused
        tapService(detail, "家庭医生");
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        AppScreens.waitUntil(() -> latestPrompt().equals("您已签约王建国医生为家庭医生"));
    }

    @Test
    public void aLoggedOutConsultationAsksForLoginThenOpensTheChat() {
        Activity detail = openDetail("doc01");

        tapService(detail, "在线咨询");
        // Logged out, the consultation row starts login instead of the chat.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // doc01 accepts a patient at once: the follow request makes them friends and the chat opens
        logIn("p1001", "张晓明");
        // The login event lets the detail continue the consultation it had started; the chat id is
        // the doctor guid with its prefix.
        EventBus.getDefault().post(new OnLoginEvent());
        // peek waits without consuming, so the following get returns the chat intent.
        AppScreens.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(DemoSingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("xb_doc01", chat.getStringExtra("id"));
    }

    @Test
    public void aDoctorWithoutScheduleOrServicesGetsAPendingFollowRequest() {
        logIn("p1001", "张晓明");
        Activity detail = openDetail("doc04");

        // Without a schedule the title strip is gone and the pager has one page, and without
        // services the empty view shows.
        assertEquals(View.GONE, detail.findViewById(R.id.viewPageTitle).getVisibility());
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPage)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.none_view_include).getVisibility());

        // The send-message button is found by its text in the whole window, since it is located by
        // text rather than by id.
        find(detail.getWindow().getDecorView(), detail.getString(R.string.patient_send_msg)).performClick();
        String pending = detail.getString(R.string.apply_suc_tips);
        AppScreens.waitUntil(() -> pending.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnknownDoctorOrAnUnreachableServerIsToldInAToast() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("doc99");
        AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivityV2.class)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor)));
        AppScreens.waitUntil(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));

        // With the backend stopped the request fails, so the network error toast appears and no
        // pager pages are added.
        server.stop();
        Activity detail = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivityV2.class)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor)));
        String networkError = detail.getString(R.string.http_network_error);
        AppScreens.waitUntil(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewPage)).getChildCount());
    }

    @Test
    public void aServiceRowOfARecreatedDetailStillNavigates() {
        ActivityController<DoctorDetailActivityV2> controller =
                Robolectric.buildActivity(DoctorDetailActivityV2.class, detailIntent("doc01")).setup();
        try {
            waitForServices(controller.get());
            // After recreation the rows are rebuilt, so the wait is for attached rows rather than
            // just an adapter.
            controller.recreate();
            AppScreens.waitUntil(() -> ((RecyclerView) controller.get().findViewById(R.id.service_list)).getChildCount() > 0);

            tapService(controller.get(), "在线咨询");
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull("the tap started nothing", next);
            // Still logged out, a working row starts login; a null intent would mean the recreated
            // row's click did nothing.
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
