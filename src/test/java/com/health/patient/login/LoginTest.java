/*
 * Robolectric tests of the login flow. setUp starts a BackendServer and launches the main screen,
 * and tearDown stops the server and ends the app process. openLogin asks the application to route
 * to login and starts the activity it records as next, and submit fills the phone and password
 * fields and clicks the login button. The tests check what a good login leaves behind (uid, token,
 * MyInfoDB row, NIM status) and that wrong or empty input keeps the screen open. They also check
 * that a NIM KICKOUT undoes the session and reopens login, and that the web help link opens a chat
 * whose message reaches the backend.
 */
package com.health.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.db.MyInfoDB;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.PatientApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Robolectric application, cast so tests can call gotoLogin and hasLoggedIn and read the
     * top conversation list.
     */
    private final PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the main screen is launched, and tearDown stops it before
        // ending the process.
        backend = AppScreens.startBackend();
        main = AppScreens.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
        AppScreens.endProcess();
    }

    /** The screen the app opens for a user who must log in (PatientApplication.gotoLogin). */
    private LoginActivity openLogin() {
        app.gotoLogin(main);
        // gotoLogin only records an intent on the main activity in Robolectric; AppScreens.start
        // builds the activity from it, and the cast fails if that intent targets another class.
        return (LoginActivity) AppScreens.start(shadowOf(main).getNextStartedActivity());
    }

    private void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The click runs the screen's own validation and request, so no login method is called
        // directly.
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void goodPasswordStoresTheSessionLogsIntoNimAndGoesBack() {
        LoginActivity login = openLogin();

        submit(login, "13800000001", "patient123");
        // A successful login closes the screen, so isFinishing serves as the completion signal.
        AppScreens.waitUntil(login::isFinishing);

        // p1001 is the uid the backend answers with for phone 13800000001.
        assertEquals("p1001", AppSharedPreferencesHelper.getCurrentUid());
        assertFalse(AppSharedPreferencesHelper.getCurrentUserToken().isEmpty());
        assertTrue(app.hasLoggedIn());
        assertNotNull(MyInfoDB.getInstance(app).query("p1001"));
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = openLogin();

        submit(login, "13800000001", "wrong");
        // A failed login never closes the screen, so the test waits on the server's message shown
        // as a toast instead.
        AppScreens.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(app.hasLoggedIn());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();

        submit(login, "", "patient123");
        // Both toasts are read right after the click with no wait, which shows validation rejects
        // the input before any request is sent.
        assertEquals(app.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "");
        assertEquals(app.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void imSessionEndedElsewhereLogsOutToTheLoginScreen() {
        LoginActivity login = openLogin();
        submit(login, "13800000001", "patient123");
        AppScreens.waitUntil(login::isFinishing);

        // NIM login can complete after the screen finishes, so it is awaited separately before the
        // kick is simulated.
        AppScreens.waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // Drops intents recorded so far, so anything started afterwards comes from the kickout
        // handling.
        shadowOf(app).clearNextStartedActivities();

        NIMClient.receiveStatus(StatusCode.KICKOUT);
        // Runs the work the status callback posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A null second intent proves the login screen was started exactly once.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(app.hasLoggedIn());
        // The token is reset to an empty string, not to null.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUserToken());
        assertNull(MyInfoDB.getInstance(app).query("p1001"));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void onlineHelpOfAWebPageChatsWithTheAccountsServiceUser() {
        LoginActivity login = openLogin();
        submit(login, "13800000001", "patient123");
        AppScreens.waitUntil(login::isFinishing);
        // Waiting for a non-empty hospital telephone makes sure post-login data has arrived before
        // the conversation list is checked.
        AppScreens.waitUntil(() -> !AppSharedPreferencesHelper.getCurrentHospitalTelephone().isEmpty());
        assertTrue(app.getTopConversationNameList().contains("xb_help01"));

        Activity web = AppScreens.start(new Intent(app, WebViewActivity.class)
                .putExtra("title", "帮助").putExtra("url", SystemFunction.getEvtarioHost() + "h5/help.html"));
        WebView view = (WebView) web.findViewById(R.id.webView1);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "taogu://bussiness?" + Uri.encode("{\"handler\":\"zaixianbangzhu\"}"));
        DemoSingleChatActivity chat = (DemoSingleChatActivity) AppScreens.start(shadowOf(web).getNextStartedActivity());

        assertEquals("在线帮助", ((TextView) chat.findViewById(R.id.im_title)).getText().toString());
        // The title's right-hand group must hold exactly one child view.
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.im_title_right)).getChildCount());
        // An im_messages row for xb_help01 in the backend must exist before the message is typed.
        AppScreens.waitUntil(() -> backend.findBy("im_messages", "chat_id", "xb_help01") != null);
        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("怎么预约挂号？");
        chat.findViewById(R.id.chat_send_button).performClick();
        AppScreens.waitUntil(() -> backend.findBy("im_sent", "chat_id", "xb_help01") != null);
        // The backend stores the sent text unchanged in the content field of the im_sent row.
        assertEquals("怎么预约挂号？", backend.findBy("im_sent", "chat_id", "xb_help01").getString("content"));
    }
}
