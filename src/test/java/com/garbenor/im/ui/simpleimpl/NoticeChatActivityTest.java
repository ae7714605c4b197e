/*
 * Stores reminder messages of type 13 from the hospital sender in the notice chat, then opens that
 * chat from the home tab. The chat must be read-only: its input view is gone and its cards show no
 * avatar. A card builds its rows from the JSON held in its remind_info string. A click opens a
 * screen chosen by business_type: type 2 opens a web page, type 4 opens the appointment detail. A
 * reminder with empty content starts nothing when clicked, and one without rows shows only its
 * title.
 */
package com.garbenor.im.ui.simpleimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMGlobalSetting;
import com.galberex.center.R;
import com.health.patient.AppScreens;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeChatActivityTest {

    @After
    public void tearDown() {
        AppScreens.endProcess();
    }

    /**
     * Package-private so that other tests in this package can seed messages too. The message is
     * written to the database before the screen opens, so no network is involved.
     */
    static void receive(String chatId, int type, String content) {
        XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), type);
        m.setChatId(chatId);
        m.setUserId("hospital");
        m.setUserName("嘉柏中心医院");
        m.setContent(content);
        m.updateDB();
    }

    /**
     * The chat is launched from the home tab's activity, and the intent it queued there is
     * started.
     */
    private static NoticeChatActivity openNotices() {
        Activity home = AppScreens.tab(0);
        NoticeChatActivity.launch(home, "notice01", "温馨提醒");
        return (NoticeChatActivity) AppScreens.start(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void reminderCardsAreShownReadOnlyAndOpenWhatTheyRemindOf() {
        // remind_info is itself a JSON object inside an escaped string. Its two pairs become two
        // rows, in the order they were written.
        receive("notice01", 13, "{\"remind_title\":\"复查提醒\",\"remind_subtitle\":\"心血管内科\","
                + "\"remind_info\":\"{\\\"时间\\\":\\\"10:30\\\",\\\"地点\\\":\\\"门诊2楼\\\"}\","
                + "\"remind_id\":\"r1\",\"business_type\":\"2\"}");
        // This remind_info is plain text, not JSON. The card is used only for its type-4 click.
        receive("notice01", 13, "{\"remind_title\":\"预约成功\",\"remind_info\":\"科室:儿科\","
                + "\"remind_id\":\"a9\",\"business_type\":\"4\"}");
        NoticeChatActivity chat = openNotices();
        assertEquals("温馨提醒", ((TextView) chat.findViewById(R.id.im_title)).getText().toString());
        // Notices take no reply, so the input area is GONE.
        assertEquals(View.GONE, chat.findViewById(R.id.chat_edit_view).getVisibility());

        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("复查提醒", ((TextView) card.findViewById(R.id.remind_title)).getText().toString());
        LinearLayout rows = (LinearLayout) card.findViewById(R.id.remind_content);
        assertEquals(2, rows.getChildCount());
        assertEquals("时间", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("10:30", ((TextView) rows.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // Reminder cards hide the sender's avatar.
        assertEquals(View.GONE, card.findViewById(R.id.chat_item_avatar).getVisibility());

        // business type 2: the inspection report page on the web
        card.findViewById(R.id.remind_link).performClick();
        // The web page is started from the chat activity, so its intent is read from the chat's
        // shadow.
        Intent web = shadowOf(chat).getNextStartedActivity();
        assertEquals(SystemFunction.launcherWebAction(chat), web.getAction());
        // The URL is the inspection base URL plus "?report_id=" plus the remind_id, giving r1
        // here.
        assertEquals(SystemFunction.getIMInspectUrl() + "?report_id=r1", web.getStringExtra("url"));

        // business type 4: the scheduled appointment's detail screen
        list.getAdapter().getView(2, null, list).findViewById(R.id.viewContent).performClick();
        // The type-4 detail is started through the application context, so this intent is read
        // from the application's shadow.
        Intent detail = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertEquals(ScheduleAppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void reminderWithoutContentDoesNothingWhenClicked() {
        receive("notice01", 13, "");
        NoticeChatActivity chat = openNotices();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.viewContent).performClick();
        // Neither the activity's nor the application's queue holds a started intent after the
        // click.
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
        assertTrue(shadowOf(chat.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void reminderWithATitleButNoRowsShowsTheTitleAlone() {
        receive("notice01", 13, "{\"remind_title\":\"复查提醒\",\"remind_id\":\"r2\",\"business_type\":\"2\"}");
        NoticeChatActivity chat = openNotices();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("复查提醒", ((TextView) card.findViewById(R.id.remind_title)).getText().toString());
        // Without remind_info, no row views are added under the title.
        assertEquals(0, ((LinearLayout) card.findViewById(R.id.remind_content)).getChildCount());
        assertEquals(View.GONE, card.findViewById(R.id.chat_item_avatar).getVisibility());
    }
}
