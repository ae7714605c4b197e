/*
 * Robolectric tests of the single chat screen with one doctor, run against a backend with user
 * p1001 logged in under a session token and a display name. Each test opens the chat the way
 * launchChatActivity does, then works its views: the input and send button, the "+" plugin
 * entries, and the message rows. Results are read back from fresh adapter views, the local
 * MessageDB, the backend's collections (im_sent, vd_files, vd_info) and EventBus events. Screens
 * that a plugin starts for a result are opened by hand through AppScreens, and their result
 * intents are passed back into the chat with receiveResult.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.LogoutEvent;
import com.evtario.appbase.event.NimNavigationEvent;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.im.IMKernel;
import com.garbenor.im.MessageDB;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.IMGlobalSetting;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DemoSingleChatActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Must run first, because newSession needs the running backend to issue the token.
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        // The name is stored because own message rows show it as the nickname.
        AppSharedPreferencesHelper.setCurrentUserName("张晓明");
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** Opens the chat with the doctor the way the doctor detail screen does. */
    private DemoSingleChatActivity openChat(String xbId, String name) {
        // launchChatActivity starts the screen from the application context. The started intent is
        // then taken from the application shadow and opened through AppScreens, so the screen gets
        // exactly the extras a real launch puts in.
        ActivityType.launchChatActivity(RuntimeEnvironment.getApplication(), ActivityType.SingleChat, xbId, name);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (DemoSingleChatActivity) AppScreens.start(intent);
    }

    /**
     * Builds a new view for every adapter position and collects only rows that have a
     * chat_item_text view. The tests read their first message at position 1, and the row before it
     * gives no text here.
     */
    private static List<String> rowTexts(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView makes each row freshly inflated and bound, so what
            // is read does not depend on view recycling.
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(R.id.chat_item_text);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void sentTextAndTheUnsentDraftAreKeptForTheNextVisit() {
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        assertEquals("刘敏", ((TextView) chat.findViewById(R.id.im_title)).getText().toString());

        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("医生您好，我想复诊");
        chat.findViewById(R.id.chat_send_button).performClick();

        assertEquals("[医生您好，我想复诊]", rowTexts(chat).toString());
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        TextView nickname = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.chat_item_nickname);
        assertEquals("张晓明", nickname.getText().toString());
        // A successful send empties the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit_text)).getText().toString());
        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("还有一个问题");
        // Destroying the chat through instrumentation runs its destroy path; the second visit
        // checks that the unsent text was stored with the chat.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(chat);

        DemoSingleChatActivity again = openChat("xb_doc02", "刘敏");
        assertEquals("[医生您好，我想复诊]", rowTexts(again).toString());
        assertEquals("还有一个问题", ((EditText) again.findViewById(R.id.chat_edit_text)).getText().toString());
        // Messages are stored by chat id, so another doctor's chat id reads back none.
        assertEquals(0, MessageDB.getInstance(again).readMessages("xb_doc01").size());
    }

    /**
     * Public, like its handler method, so that EventBus can find onEventMainThread on it by name.
     */
    public static class NavigationRecorder {
        public final List<NimNavigationEvent> events = new ArrayList<>();

        public void onEventMainThread(NimNavigationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void videoCallChecksWithServerThenAsksNimToCallTheDoctor() {
        NavigationRecorder recorder = new NavigationRecorder();
        // Registered outside the try, so the finally block can always unregister it.
        EventBus.getDefault().register(recorder);
        try {
            DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
            chat.findViewById(R.id.chat_add_button).performClick();
            // the patient app has no prescription page: its plugin is not offered
            assertEquals(View.GONE, chat.findViewById(R.id.chat_plugin_prescription).getVisibility());
            chat.findViewById(R.id.chat_plugin_video_chat).performClick();
            // The navigation event is posted only after the server check answers, so the test
            // waits for it.
            AppScreens.waitUntil(() -> !recorder.events.isEmpty());

            NimNavigationEvent event = recorder.events.get(0);
            assertTrue(event.getNavigationItem().isStartVideoChat());
            // The call targets the doctor's video account and xb id, and starts from the patient's
            // own video account.
            assertEquals("nim_doc02", event.getNavigationItem().getModel().getMt_account().getAccid());
            assertEquals("xb_doc02", event.getNavigationItem().getModel().getMt_account().getXbid());
            assertEquals("nim_p1001", event.getNavigationItem().getModel().getMo_account().getAccid());

            // a doctor without a video account: the server's refusal is shown, no call starts
            DemoSingleChatActivity other = openChat("xb_doc04", "赵丽");
            other.findViewById(R.id.chat_plugin_video_chat).performClick();
            // The refusal appears as a dialog; the unchanged count of 1 shows that no second call
            // event was posted.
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
        // Built with the raw type 17 and written to the database before the chat opens, so it is
        // loaded as history. Its content type starts as "1".
        XMessage offer = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 17);
        offer.setChatId("xb_doc02");
        offer.setUserId("xb_doc02");
        offer.setContent("{\"service_id\":\"svc01\",\"type\":\"1\",\"text\":\"刘敏医生邀请您开始问诊服务\"}");
        offer.updateDB();
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");

        assertEquals("[刘敏医生邀请您开始问诊服务]", rowTexts(chat).toString());
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.viewContent).performClick();
        // Completes once the stored offer's content type reads "2", so the change is checked in
        // the database, not only on screen.
        AppScreens.waitUntil(() -> "2".equals(JSONObject.parseObject(
                MessageDB.getInstance(chat).readMessages("xb_doc02").get(0).getContent()).getString("type")));

        // clicking the accepted offer asks nothing more
        row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.viewContent).performClick();
        // No dialog at all appears on the second click.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the "+" entry; returns the screen it starts for a result and that request. */
    private static ShadowActivity.IntentForResult plugin(Activity chat, int pluginId) {
        chat.findViewById(R.id.chat_add_button).performClick();
        chat.findViewById(pluginId).performClick();
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /**
     * Clicks the item through a freshly built row view, passing the position as its id too.
     */
    private static void tapItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void quickRepliesAreKeptOnTheServerAndATappedOneIsSent() {
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        ShadowActivity.IntentForResult request = plugin(chat, R.id.chat_plugin_quick_reply);
        Activity replies = AppScreens.start(request.intent);
        ListView list = (ListView) replies.findViewById(R.id.chat_reply_list);
        // The server starts out holding two quick replies, and the list fills in asynchronously.
        AppScreens.waitUntil(() -> list.getAdapter().getCount() == 2);

        ((EditText) replies.findViewById(R.id.chat_reply_edit)).setText("我明天上午来复诊");
        replies.findViewById(R.id.chat_reply_add).performClick();
        AppScreens.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Long-clicks the first reply with no view; the dialog's negative button removes it,
        // bringing the list back to two, with the reply that was second now at position 0.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppScreens.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("请问需要复诊吗？", list.getAdapter().getItem(0));

        // Tapping a reply finishes the list screen with that reply as its result.
        tapItem(list, 1);
        assertTrue(replies.isFinishing());
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(replies).getResultIntent());
        // The chosen reply goes into the input rather than being sent, so the send button is still
        // needed.
        chat.findViewById(R.id.chat_send_button).performClick();
        assertEquals("[我明天上午来复诊]", rowTexts(chat).toString());
    }

    @Test
    public void medalChosenForTheDoctorIsSentAndOpensItsDetail() {
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        ShadowActivity.IntentForResult request = plugin(chat, R.id.chat_plugin_medal);
        Activity medals = AppScreens.start(request.intent);
        // The medal screen is addressed with the doctor name passed to openChat.
        assertTrue(AppScreens.visibleTexts(medals).contains("送给 刘敏 医生"));
        ListView list = (ListView) medals.findViewById(R.id.send_medal_list);
        AppScreens.waitUntil(() -> list.getAdapter().getCount() == 3);

        tapItem(list, 1);
        // Delivering the result sends the chosen medal straight away, with no send click.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(medals).getResultIntent());
        assertEquals("[[勋章] 医德高尚]", rowTexts(chat).toString());

        ListView chatList = (ListView) chat.findViewById(R.id.chat_list);
        chatList.getAdapter().getView(1, null, chatList).findViewById(R.id.viewContent).performClick();
        // Tapping the medal message starts its detail screen, which shows the medal name and the
        // sender.
        Activity detail = AppScreens.start(shadowOf(chat).getNextStartedActivity());
        assertTrue(AppScreens.visibleTexts(detail).containsAll(Arrays.asList("医德高尚", "张晓明 送出")));

        // one medal a day: the chat opened again that day offers no second one
        AppScreens.waitUntil(() -> server.db.getJSONArray("im_sent").size() == 1);
        DemoSingleChatActivity again = openChat("xb_doc02", "刘敏");
        // The chat learns asynchronously that a medal was already sent today.
        AppScreens.waitUntil(() -> !again.canSendMedal());
        plugin(again, R.id.chat_plugin_medal);
        // Once the limit is reached, the plugin shows a toast instead of opening the medal screen.
        assertEquals("今天已经送过勋章了，明天再来吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkedFilesOnTheDeviceAreSentIntoTheChat() throws Exception {
        // mkdirs must create the folder, so external storage starts without it in this test.
        File dir = new File(Environment.getExternalStorageDirectory(), "报告");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "化验单.pdf").toPath(), new byte[]{1, 2, 3});
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        plugin(chat, R.id.chat_plugin_file);
        Activity picker = AppScreens.start(shadowOf(chat).getNextStartedActivity());
        ListView list = (ListView) picker.findViewById(R.id.select_file_list);
        // Folders are listed with a trailing slash. The first tap enters the folder and shows its
        // path; the second tap checks the file at position 0.
        assertEquals("报告/", list.getAdapter().getItem(0));
        tapItem(list, 0);
        assertTrue(AppScreens.visibleTexts(picker).contains(dir.getPath()));
        tapItem(list, 0);
        picker.findViewById(R.id.select_file_send).performClick();

        // The picker returns by starting the chat again with FLAG_ACTIVITY_CLEAR_TOP. Robolectric
        // does not route that intent to the running chat, so the test passes it to onNewIntent
        // itself.
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals(DemoSingleChatActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        chat.onNewIntent(back);
        assertEquals("[[文件] 化验单.pdf]", rowTexts(chat).toString());
        // The file row shows an uploading status until the backend has stored the bytes.
        assertEquals("上传中", status(chat, 1));

        // uploaded to the backend, then sent with what the doctor needs to fetch it
        AppScreens.waitUntil(() -> server.db.getJSONArray("im_sent").size() == 1);
        assertEquals("已发送", status(chat, 1));
        JSONObject file = JSONObject.parseObject(server.db.getJSONArray("im_sent").getJSONObject(0).getString("content"));
        assertEquals("化验单.pdf", file.getString("name"));
        assertEquals(3, file.getIntValue("size"));
        // The sent url is uploadBaseUrl followed by the storage key, so cutting off the base gives
        // the key under which vd_files holds the bytes.
        String stored = file.getString("url").substring(server.db.getJSONObject("vd_info").getString("uploadBaseUrl").length());
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) server.db.getJSONObject("vd_files").get(stored));
        chat.finish();
        DemoSingleChatActivity again = openChat("xb_doc02", "刘敏");
        assertEquals("[[文件] 化验单.pdf]", rowTexts(again).toString());
        // the reopened chat still knows where the file is, and a tap opens it
        ListView rows = (ListView) again.findViewById(R.id.chat_list);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.viewContent).performClick();
        // A tap starts an intent whose data path is a local file containing the uploaded bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(shadowOf(again).getNextStartedActivity().getData().getPath()).toPath()));
    }

    /**
     * Reads the status text of a freshly built row at the given position.
     */
    private static String status(Activity chat, int position) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.chat_item_status)).getText().toString();
    }

    @Test
    public void aFileFromTheDoctorIsDownloadedOnTapAndThenOpens() throws Exception {
        // Seeds the backend with the file's bytes and an incoming message from the doctor, whose
        // content is the file's name, size and url.
        server.db.getJSONObject("vd_files").put("血常规.pdf", new byte[]{4, 5, 6});
        JSONObject file = new JSONObject();
        file.put("name", "血常规.pdf");
        file.put("size", 3);
        file.put("url", server.db.getJSONObject("vd_info").getString("uploadBaseUrl") + "血常规.pdf");
        JSONObject message = JSONObject.parseObject("{\"to\":\"p1001\",\"id\":\"im0009\",\"chat_id\":\"xb_doc02\","
                + "\"from_type\":1,\"type\":5,\"user_id\":\"xb_doc02\",\"user_name\":\"刘敏\"}");
        message.put("content", file.toJSONString());
        server.db.getJSONArray("im_messages").add(message);
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        // The login makes the kernel fetch the seeded message from the backend, so the test waits
        // for its row to appear.
        IMKernel.login();
        AppScreens.waitUntil(() -> rowTexts(chat).contains("[文件] 血常规.pdf"));

        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        int position = 0;
        // Finds the first file message, whatever rows come before it.
        while (((XMessage) list.getAdapter().getItem(position)).getType() != XMessage.TYPE_FILE) {
            position++;
        }
        final int row = position;
        list.getAdapter().getView(row, null, list).findViewById(R.id.viewContent).performClick();
        // The first tap starts no activity, because the file is not on the device yet.
        assertNull(shadowOf(chat).getNextStartedActivity());
        // Waits until the message reports that its downloaded file exists.
        AppScreens.waitUntil(() -> ((DemoIMMessage) list.getAdapter().getItem(row)).isFileExists());
        list.getAdapter().getView(row, null, list).findViewById(R.id.viewContent).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        // The opening intent carries the PDF MIME type and points to a file with the server's
        // bytes.
        assertEquals("application/pdf", open.getType());
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(new File(open.getData().getPath()).toPath()));
        // the downloaded file is kept with the message: the reopened chat opens it without a download
        chat.finish();
        DemoSingleChatActivity again = openChat("xb_doc02", "刘敏");
        ListView rows = (ListView) again.findViewById(R.id.chat_list);
        int stored = 0;
        while (((XMessage) rows.getAdapter().getItem(stored)).getType() != XMessage.TYPE_FILE) {
            stored++;
        }
        rows.getAdapter().getView(stored, null, rows).findViewById(R.id.viewContent).performClick();
        // The reopened chat opens the same file URI without downloading it again.
        assertEquals(open.getData(), shadowOf(again).getNextStartedActivity().getData());
    }

    @Test
    public void devicePositionIsSentAsAPlace() {
        // The location shadow gets an enabled GPS provider and a last known fix stamped with the
        // current time, which the location screen reads when it opens.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.5);
        here.setLatitude(39.25);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        ShadowActivity.IntentForResult request = plugin(chat, R.id.chat_plugin_location);
        Activity location = AppScreens.start(request.intent);
        location.findViewById(R.id.location_send).performClick();

        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        // Both coordinates are formatted to six decimals, so 116.5 becomes 116.500000 and 39.25
        // becomes 39.250000.
        assertEquals("[[位置] 经度 116.500000，纬度 39.250000]", rowTexts(chat).toString());
    }

    @Test
    public void aTextSentWithoutASessionIsShownNotSent() {
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        // An empty token leaves the user with no session after the chat has opened.
        AppSharedPreferencesHelper.setCurrentUserToken("");
        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("医生您好");
        chat.findViewById(R.id.chat_send_button).performClick();
        // Runs pending main-thread work, so the row's status is final before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals("[医生您好]", rowTexts(chat).toString());
        assertEquals("未发送", status(chat, 1));
        // The message stays in the list marked as unsent, and the server receives nothing.
        assertEquals(0, server.db.getJSONArray("im_sent").size());
    }

    @Test
    public void aRowThatShowedAnOwnMessageShowsTheDoctorsAvatarWhenReused() {
        // The doctor's reply is stored before the chat opens, so it is the row at position 1 and
        // the own message comes after it.
        XMessage reply = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
        reply.setChatId("xb_doc02");
        reply.setUserId("xb_doc02");
        reply.setUserName("刘敏");
        reply.setContent("请按时服药");
        reply.updateDB();
        DemoSingleChatActivity chat = openChat("xb_doc02", "刘敏");
        ((EditText) chat.findViewById(R.id.chat_edit_text)).setText("好的");
        chat.findViewById(R.id.chat_send_button).performClick();

        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        View row = null;
        // Keeps the last row that comes from the user, so row ends up as a view bound to the
        // user's own message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((XMessage) list.getAdapter().getItem(i)).isFromSelf()) {
                row = list.getAdapter().getView(i, null, list);
            }
        }
        assertEquals(View.GONE, row.findViewById(R.id.chat_item_avatar).getVisibility());
        // Reuses that view as convertView for the doctor's row. The avatar must become visible
        // again, so binding has to reset the visibility set for the user's own message.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("请按时服药", ((TextView) row.findViewById(R.id.chat_item_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_item_avatar).getVisibility());
    }
}
