/*
 * Tests how PushMsgService turns a PushMessage into a notification or into nothing. setUp starts a
 * backend and stores a logged-in session for p1001 with phone PHONE. push builds the message,
 * starts the service through Robolectric and waits until it stops itself. Tests then read the
 * posted notifications, tap one with tapNotification and resolve the screen it opens with target.
 * sendAppToBackground fakes another app on top so the service sees the app as backgrounded. The
 * cases cover each type's target and extras, separate intents for two same-type pushes, a
 * logged-out user going through login first, and pushes that post nothing.
 */
package com.health.patient.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galberex.center.R;
import com.evtario.appbase.redpoint.PullMsgServive;
import com.evtario.patientbase.WebViewActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentDetailActivity;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushMsgServiceTest {
    /**
     * Phone of the stored account; the last test shows a push addressed to another telephone is
     * dropped.
     */
    private static final String PHONE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        // Uid, token and account are stored directly, as a login would leave them, without going
        // through LoginActivity.
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        AppSharedPreferencesHelper.setCurrentUserAccount(PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** What the push receiver does: hands the message to PushMsgService; waits until the service is done. */
    private void push(int type, String params, String id, String telephone) {
        PushMessage.Aps aps = new PushMessage.Aps();
        // The title and alert become the notification's title and text; a type 5 push also uses
        // the alert as its page title.
        aps.setTitle("新消息");
        aps.setAlert("您有一条新消息");
        PushMessage.Information information = new PushMessage.Information();
        information.setType(type);
        information.setParams(params);
        information.setId(id);
        information.setTelephone(telephone);
        // Every push carries person id per01, which a type 6 push passes on as the person_id
        // extra.
        information.setPersonId("per01");
        PushMessage message = new PushMessage();
        message.setAps(aps);
        message.setInformation(information);

        Intent intent = new Intent(app, PushMsgService.class).putExtra("push_message", message);
        // create() runs only onCreate, so onStartCommand is called by hand with the same intent
        // and start id 1.
        final PushMsgService service = Robolectric.buildService(PushMsgService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // Returns only after the service calls stopSelf, so notifications and started intents are
        // in place when the test reads them.
        AppScreens.waitUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    private void push(int type, String params, String id) {
        push(type, params, id, PHONE);
    }

    /** Puts another app's screen on top, so the app counts as in the background. */
    private void sendAppToBackground() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.android.launcher", "Launcher");
        // The ActivityManager shadow then reports only this task, whose top activity belongs to
        // the launcher package.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the one notification posted (and clears the tray): returns the intent it starts. */
    private Intent tapNotification() throws Exception {
        List<Notification> posted = notifications();
        // Exactly one notification must be posted, so a test pushing several times must tap each
        // one before the next push.
        assertEquals(1, posted.size());
        PendingIntent pendingIntent = posted.get(0).contentIntent;
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        shadowOf(app).clearNextStartedActivities();
        pendingIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screen of the app that the intent opens, or null. */
    private String target(Intent intent) {
        // An explicit intent names its class; an action-only intent is resolved through the
        // package manager, giving null when no activity matches.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, so nothing beneath it counts as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void videoDiagnosisPushNotifiesInTheForegroundAndOpensTheAppointmentDetail() throws Exception {
        push(8, null, "vd1001");

        Notification notification = notifications().get(0);
        // Masking with the flag checks only the auto-cancel bit and ignores any other flags set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals("新消息", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一条新消息", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = tapNotification();
        assertEquals(VDAppointmentDetailActivity.class.getName(), target(intent));
        assertEquals("vd1001", intent.getStringExtra("order_id"));
        // setClassName makes the intent explicit, using the class target resolved, before the
        // screen is built.
        final Activity detail = AppScreens.start(intent.setClassName(app, target(intent)));
        // Passes once a visible TextView shows this text, that is, once the detail screen has
        // rendered it.
        AppScreens.waitUntil(() -> shows(detail, "取消预约"));
    }

    @Test
    public void twoPushesOfOneTypeInTheTrayEachOpenTheirOwnOrder() throws Exception {
        push(8, null, "vd1001");
        // The clock moves 5 ms forward so the second push is posted later than the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        push(8, null, "vd1002");

        List<Notification> posted = notifications();
        assertEquals(2, posted.size());
        Set<String> opened = new HashSet<>();
        for (Notification notification : posted) {
            shadowOf(app).clearNextStartedActivities();
            notification.contentIntent.send();
            // A set makes the check independent of the order in which the shadow returns the
            // notifications.
            opened.add(shadowOf(app).getNextStartedActivity().getStringExtra("order_id"));
        }
        assertEquals(new HashSet<>(Arrays.asList("vd1001", "vd1002")), opened);
    }

    @Test
    public void appointmentPushInTheBackgroundOpensTheAppointmentDetail() throws Exception {
        sendAppToBackground();
        // A type 1 push in the background carries the appointment id in params, e.g. a1001 becomes
        // the appointment_id extra.
        push(1, "a1001", null);

        Intent intent = tapNotification();
        assertEquals(ScheduleAppointmentDetailActivity.class.getName(), target(intent));
        assertEquals("a1001", intent.getStringExtra("appointment_id"));
    }

    @Test
    public void reportAndNoticePushesInTheBackgroundOpenTheirWebPages() throws Exception {
        sendAppToBackground();
        String host = SystemFunction.getHost();

        // 检验报告: the H5 page of the item in "我的病历", with the push's params and its title
        push(4, "?report_id=r7", null);
        Intent report = tapNotification();
        assertEquals(WebViewActivity.class.getName(), target(report));
        assertEquals(host + "h5/report/lab.html?report_id=r7", report.getStringExtra("url"));
        assertEquals("检验报告", report.getStringExtra("title"));

        // 体检预约记录 reuses its fixed title
        push(0, null, null);
        Intent records = tapNotification();
        assertEquals(host + "h5/tijian/records.html", records.getStringExtra("url"));
        assertEquals("体检预约记录", records.getStringExtra("title"));

        // 公告资讯: the alert is the title, the params a path on the API host
        push(5, "h5/news/online.html", null);
        Intent notice = tapNotification();
        assertEquals(WebViewActivity.class.getName(), target(notice));
        assertEquals(SystemFunction.getAPIHost() + "h5/news/online.html", notice.getStringExtra("url"));
        assertEquals("您有一条新消息", notice.getStringExtra("title"));
    }

    @Test
    public void individualizedPushesNotifyInTheForeground() throws Exception {
        // No sendAppToBackground here: these types post a notification while the app is in the
        // foreground.
        push(100, "h5/activity/flu.html", null);
        Intent details = tapNotification();
        assertEquals(WebViewActivity.class.getName(), target(details));
        assertEquals(SystemFunction.getHost() + "h5/activity/flu.html", details.getStringExtra("url"));

        push(101, null, null);
        assertEquals(MainActivity.class.getName(), target(tapNotification()));
    }

    @Test
    public void pushesForScreensTheAppLacksAndTheWarmReminderKeepTheirTargets() throws Exception {
        sendAppToBackground();
        push(2, null, null);
        Intent payment = tapNotification();
        // Payment and footprint intents carry only an action, so they are checked by action rather
        // than by class.
        assertEquals(SystemFunction.launcherPaymentAction(app), payment.getAction());

        push(6, null, null);
        Intent footprint = tapNotification();
        assertEquals(SystemFunction.launcherMedicalFootprintAction(app), footprint.getAction());
        assertEquals("per01", footprint.getStringExtra("person_id"));

        push(10, null, "notice01");
        Intent reminder = tapNotification();
        // The target class is compared by name, because it is found only by resolving the intent.
        assertEquals("com.garbenor.im.ui.simpleimpl.NoticeChatActivity", target(reminder));
        assertEquals("notice01", reminder.getStringExtra("id"));
    }

    @Test
    public void loggedOutPushOpensTheLoginThenItsTarget() throws Exception {
        // An empty uid is what makes the user count as logged out; the token stays stored.
        AppSharedPreferencesHelper.setCurrentUid("");
        push(8, null, "vd1001");

        Intent intent = tapNotification();
        assertEquals(LoginActivity.class.getName(), target(intent));
        final Activity login = AppScreens.start(intent);
        ((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText("patient123");
        login.findViewById(R.id.login_button).performClick();
        AppScreens.waitUntil(login::isFinishing);

        // The next intent is read from the login activity itself, which forwards to the push's own
        // target once login succeeds.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VDAppointmentDetailActivity.class.getName(), target(next));
        assertEquals("vd1001", next.getStringExtra("order_id"));
    }

    @Test
    public void foregroundPushOnlyRefreshesTheRedPointAndForeignOrUnknownPushesAreDropped() {
        // In the foreground a type 1 push posts nothing and starts PullMsgServive instead.
        push(1, "a1001", null);
        assertTrue(notifications().isEmpty());
        assertEquals(PullMsgServive.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        sendAppToBackground();
        push(1, "a1001", null, "13900000000");
        push(9, null, "room01");
        push(42, null, null);
        assertTrue(notifications().isEmpty());
        // getNextStartedService above already consumed the PullMsgServive start, so null means the
        // other-phone, type 9 and type 42 pushes started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
