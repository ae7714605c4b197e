/*
 * Robolectric tests of the video call screen, driven through the video SDK's AVChatManager and
 * checked against the reports the backend keeps in server.db under video_channel_reports.
 * incomingCall makes the SDK receive a call from account nim_doc02, waits until the app starts an
 * activity, checks that it is AVChatActivity and launches it. reports waits for an exact number of
 * stored reports and turns each into a "type channel account order" string, sorted so arrival
 * order does not matter. The tests cover answer and hang-up, decline, destroying the screen
 * mid-call, and a call the patient starts from chat.
 */
package com.module.netease.nim.avchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.LogoutEvent;
import com.galberex.center.R;
import com.garbenor.im.ui.ActivityType;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AVChatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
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

    /** The doctor with the video account nim_doc02 calls the patient: the screen the app opens. */
    private Activity incomingCall(long chatId) {
        AVChatManager.getInstance().receiveIncomingCall(new AVChatData(chatId, "nim_doc02", ""));
        // peek waits without taking the intent off the queue; getNextStartedActivity then takes
        // it.
        AppScreens.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    /** The call reports the server got, once there are count of them: "type channel account order", sorted. */
    private List<String> reports(int count) {
        // The wait is for exactly count entries, so a run that stores more reports never satisfies
        // it.
        AppScreens.waitUntil(() -> server.db.getJSONArray("video_channel_reports").size() == count);
        List<String> texts = new ArrayList<>();
        for (Object item : server.db.getJSONArray("video_channel_reports")) {
            JSONObject report = (JSONObject) item;
            // An empty order id leaves the trailing space seen in expected entries such as "0 7001
            // nim_doc02 ".
            texts.add(report.getString("type") + " " + report.getString("channel_id") + " "
                    + report.getString("account") + " " + report.getString("order_id"));
        }
        Collections.sort(texts);
        return texts;
    }

    @Test
    public void doctorsCallOpensTheCallScreenWhereThePatientAcceptsAndHangsUp() {
        final Activity call = incomingCall(7001);
        assertEquals(Arrays.asList("视频通话：刘敏", "邀请您进行视频通话", "拒绝", "接听"), AppScreens.visibleTexts(call));

        call.findViewById(R.id.avchat_accept).performClick();
        // Accepting is asynchronous, so the in-call texts are awaited before hanging up.
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(call).equals(Arrays.asList("视频通话：刘敏", "通话中", "挂断")));
        call.findViewById(R.id.avchat_hang_up).performClick();
        assertTrue(call.isFinishing());
        assertEquals(Arrays.asList("0 7001 nim_doc02 ", "2 7001 nim_doc02 ", "3 7001 nim_doc02 "), reports(3));
    }

    @Test
    public void declinedCallIsReportedAndClosesTheScreen() {
        Activity call = incomingCall(7002);
        call.findViewById(R.id.avchat_decline).performClick();
        assertTrue(call.isFinishing());
        assertEquals(Arrays.asList("1 7002 nim_doc02 ", "3 7002 nim_doc02 "), reports(2));
    }

    @Test
    public void leavingTheScreenDuringACallHangsUpAndReportsIt() {
        final Activity call = incomingCall(7003);
        call.findViewById(R.id.avchat_accept).performClick();
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(call).equals(Arrays.asList("视频通话：刘敏", "通话中", "挂断")));

        // onDestroy is run directly, without finish(), so the hang-up and its report must come
        // from the screen's own destroy handling.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(call);
        assertEquals(Arrays.asList("0 7003 nim_doc02 ", "2 7003 nim_doc02 ", "3 7003 nim_doc02 "), reports(3));
        // the SDK no longer has the call: answering it fails
        final List<Integer> failures = new ArrayList<>();
        // Only onFailed records anything, so the wait below ends only when the SDK rejects the
        // accept for the dropped channel.
        AVChatManager.getInstance().accept(7003, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailed(int code) {
                failures.add(code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        AppScreens.waitUntil(() -> !failures.isEmpty());
    }

    @Test
    public void patientsCallFromTheChatRingsUntilHungUp() {
        // The finally block makes the logout run even when an assertion above fails.
        try {
            ActivityType.launchChatActivity(app, ActivityType.SingleChat, "xb_doc02", "刘敏");
            Activity chat = AppScreens.start(shadowOf(app).getNextStartedActivity());
            // Opens the chat's plugin panel, then taps its video call entry.
            chat.findViewById(R.id.chat_add_button).performClick();
            chat.findViewById(R.id.chat_plugin_video_chat).performClick();
            AppScreens.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Activity call = AppScreens.start(shadowOf(app).getNextStartedActivity());
            assertEquals(Arrays.asList("视频通话：刘敏", "正在呼叫，等待对方接听…", "挂断"), AppScreens.visibleTexts(call));

            call.findViewById(R.id.avchat_hang_up).performClick();
            assertTrue(call.isFinishing());
            // The channel id of a call the patient starts is not fixed, so only its digits are
            // matched; hanging up while it rings leaves a single report.
            assertTrue(reports(1).get(0).matches("2 \\d+ nim_doc02 "));
        } finally {
            // the NIM login the call started is static state: end it
            EventBus.getDefault().post(new LogoutEvent());
            // Idling the main looper runs main-thread work that the logout scheduled before the
            // test ends.
            ShadowLooper.idleMainLooper();
        }
    }
}
