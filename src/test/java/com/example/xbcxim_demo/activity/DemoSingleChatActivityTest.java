package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.LogoutEvent;
import com.evtario.appbase.event.NimNavigationEvent;
import com.garbenor.im.MessageDB;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.IMGlobalSetting;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DemoSingleChatActivityTest {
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

    /** Opens the chat with the doctor the way the doctor detail screen does. */
    private DemoSingleChatActivity openChat(String xbId, String name) {
        ActivityType.launchChatActivity(RuntimeEnvironment.getApplication(), ActivityType.SingleChat, xbId, name);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (DemoSingleChatActivity) AppScreens.start(intent);
    }

    private static List<String> rowTexts(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(R.id.chat_item_text);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void sentTextAppearsInTheChatAndIsKeptForTheNextVisit() {
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        assertEquals("刘敏", ((TextView) chat.findViewById(R.id.im_title)).getText().toString());

        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("医生您好，我想复诊");
        chat.findViewById(R.id.chat_send_button).performClick();

        assertEquals("[医生您好，我想复诊]", rowTexts(chat).toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit_text)).getText().toString());
        chat.finish();

        DemoSingleChatActivity again = openChat("xb_doc02", "刘敏");
        assertEquals("[医生您好，我想复诊]", rowTexts(again).toString());
        assertEquals(0, MessageDB.getInstance(again).readMessages("xb_doc01").size());
    }

    public static class NavigationRecorder {
        public final List<NimNavigationEvent> events = new ArrayList<>();

        public void onEventMainThread(NimNavigationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void videoCallChecksWithServerThenAsksNimToCallTheDoctor() {
        NavigationRecorder recorder = new NavigationRecorder();
        EventBus.getDefault().register(recorder);
        try {
            DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
            chat.findViewById(R.id.chat_add_button).performClick();
            chat.findViewById(R.id.chat_plugin_video_chat).performClick();
            AppScreens.waitUntil(() -> !recorder.events.isEmpty());

            NimNavigationEvent event = recorder.events.get(0);
            assertTrue(event.getNavigationItem().isStartVideoChat());
            assertEquals("nim_doc02", event.getNavigationItem().getModel().getMt_account().getAccid());
            assertEquals("xb_doc02", event.getNavigationItem().getModel().getMt_account().getXbid());
            assertEquals("nim_p1001", event.getNavigationItem().getModel().getMo_account().getAccid());

            // a doctor without a video account: the server's refusal is shown, no call starts
            DemoSingleChatActivity other = openChat("xb_doc01", "王建国");
            other.findViewById(R.id.chat_plugin_video_chat).performClick();
            AppScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(1, recorder.events.size());
        } finally {
            EventBus.getDefault().unregister(recorder);
            // the NIM login the call started is static state: end it
            ShadowLooper.idleMainLooper();
            EventBus.getDefault().post(new LogoutEvent());
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void acceptingTheDoctorsServiceOfferMarksTheMessageAccepted() {
        XMessage offer = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 17);
        offer.setChatId("xb_doc02");
        offer.setUserId("xb_doc02");
        offer.setContent("{\"service_id\":\"svc01\",\"type\":\"1\",\"text\":\"刘敏医生邀请您开始问诊服务\"}");
        offer.updateDB();
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");

        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.viewContent).performClick();
        AppScreens.waitUntil(() -> "2".equals(JSONObject.parseObject(
                MessageDB.getInstance(chat).readMessages("xb_doc02").get(0).getContent()).getString("type")));

        // clicking the accepted offer asks nothing more
        row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.viewContent).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
