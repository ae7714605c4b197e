package com.garbenor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.galberex.center.R;
import com.garbenor.im.ui.simpleimpl.NoticeChatActivity;
import com.health.patient.AppScreens;
import com.health.patient.PatientApplication;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.tabsummary.RecyclerSummaryTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ReceivedMessagesTest {
    /**
     * Created anew by setUp before each test; the test reads and changes its db JSON directly to
     * check and seed what the app receives.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Listens on the port taken from the app's host setting, so the app's requests reach this
        // server without other configuration.
        server = AppScreens.startBackend();
    }

    @After
    public void tearDown() {
        // Stops the server first; endProcess then cancels pending requests, closes open screens
        // and empties preferences and database tables, so the next test's login starts from
        // nothing.
        server.stop();
        AppScreens.endProcess();
    }

    /** The texts of the chat's bubbles and the titles of its cards, in list order. */
    private static List<String> rows(Activity chat) {
        // Gets each row by asking the adapter for a fresh view with a null convertView, so no
        // recycled view carries text from another position.
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(R.id.chat_item_text);
            TextView card = (TextView) row.findViewById(R.id.remind_title);
            // A row with neither a bubble text nor a card title is skipped, so the list's size
            // counts only bubbles and cards. If a row has both, the bubble text is taken.
            if (text != null || card != null) {
                texts.add((text != null ? text : card).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the first row whose card title matches exactly; contentEquals compares against the
     * CharSequence without turning it into a String.
     */
    private static View cardRow(Activity chat, String title) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView card = (TextView) row.findViewById(R.id.remind_title);
            if (card != null && title.contentEquals(card.getText())) {
                return row;
            }
        }
        // Fails the test and names the missing title, instead of returning null for the caller to
        // dereference.
        throw new AssertionError("no card " + title);
    }

    @Test
    public void loginDeliversTheUsersMessagesOnceAndTheServerKeepsWhatTheUserSends() {
        // Follows the launcher's chain of started activities and returns the last one.
        Activity main = AppScreens.launch();
        ((PatientApplication) RuntimeEnvironment.getApplication()).gotoLogin(main);
        // gotoLogin started the login screen from main; getNextStartedActivity pops that intent so
        // it can be built and set up.
        LoginActivity login = (LoginActivity) AppScreens.start(shadowOf(main).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("patient123");
        login.findViewById(R.id.login_button).performClick();
        // Login answers arrive over HTTP on the main looper; waitUntil keeps idling the looper
        // until the login screen finishes itself, or fails after 10 s.
        AppScreens.waitUntil(login::isFinishing);

        // the family doctor's chat: the doctor's message and medication reminder have arrived
        final Activity home = AppScreens.tab(0);
        // The home tab fills its summary from the backend, so the doctor's entry is waited for
        // before it is tapped.
        AppScreens.waitUntil(() -> RecyclerSummaryTest.shows(home, "刘敏"));
        RecyclerSummaryTest.tap(home, "刘敏");
        final DemoSingleChatActivity chat = (DemoSingleChatActivity) AppScreens.start(shadowOf(home).getNextStartedActivity());
        // Two rows are expected here: the doctor's text bubble followed by the medication reminder
        // card.
        AppScreens.waitUntil(() -> rows(chat).size() == 2);
        assertEquals("[张晓明您好，您上次的复查结果已出，血压控制良好，请继续按时服药。, 服药提醒]", rows(chat).toString());

        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("好的，谢谢刘医生");
        chat.findViewById(R.id.chat_send_button).performClick();
        // Sending is asynchronous, so the test polls the server's im_sent array until it holds
        // exactly one entry.
        AppScreens.waitUntil(() -> server.db.getJSONArray("im_sent").size() == 1);
        JSONObject sent = server.db.getJSONArray("im_sent").getJSONObject(0);
        // The sender is the logged-in patient's id, and chat_id is the doctor's id, not the notice
        // chat's.
        assertEquals("p1001", sent.getString("from"));
        assertEquals("xb_doc02", sent.getString("chat_id"));
        assertEquals("好的，谢谢刘医生", sent.getString("content"));

        // the notice chat: the hospital's notice and a registration card that opens the registration
        NoticeChatActivity.launch(home, "notice01", "温馨提醒");
        // launch starts the notice chat from home, so the intent is taken from home's queue of
        // started activities.
        NoticeChatActivity notices = (NoticeChatActivity) AppScreens.start(shadowOf(home).getNextStartedActivity());
        assertEquals("[冬季流感高发，本院发热门诊24小时开放，请注意防护。, 挂号成功]", rows(notices).toString());
        cardRow(notices, "挂号成功").findViewById(R.id.remind_link).performClick();
        // The card link starts the detail through the application context, so the intent is read
        // from the application's shadow, not the chat's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CurrentAppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        final Activity registration = AppScreens.start(detail);
        // The detail screen loads its appointment over HTTP; its status text shows that the load
        // has finished before the doctor's name is checked.
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(registration).contains("已预约"));
        assertTrue(AppScreens.visibleTexts(registration).contains("刘敏"));
        // its fee is unpaid: 在线缴费 opens the payment of its order
        registration.findViewById(R.id.right_button).performClick();
        // The payment screen must receive the order id that the seeded registration holds.
        assertEquals("rgap0901", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("order_id"));

        // handed over once: the app started again while logged in starts a session that brings only what is new
        for (Object message : server.db.getJSONArray("im_messages")) {
            // After the first session, the server has marked each of its messages as delivered.
            assertTrue(((JSONObject) message).getBooleanValue("delivered"));
        }
        // Seeds a new, undelivered message for the same chat directly on the server.
        server.db.getJSONArray("im_messages").add(JSONObject.parseObject("{\"to\":\"p1001\",\"id\":\"im0005\","
                + "\"chat_id\":\"xb_doc02\",\"from_type\":1,\"type\":1,\"user_id\":\"xb_doc02\",\"content\":\"明早空腹来复查\"}"));
        // Terminating and recreating the Application imitates a process restart. Preferences still
        // hold the login, so a new session starts.
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
        // Four rows means the two old messages, the sent reply and only the new message. If
        // delivered messages were sent again, the count would be higher.
        AppScreens.waitUntil(() -> rows(chat).size() == 4);
        assertEquals("[张晓明您好，您上次的复查结果已出，血压控制良好，请继续按时服药。, 服药提醒, 好的，谢谢刘医生, 明早空腹来复查]",
                rows(chat).toString());
    }
}
