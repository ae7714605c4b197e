/*
 * Stores three reminder messages of type 23 in the notice chat's local database, then opens that
 * chat and reads its cards back. The first two cards are in the first link format, one sent by the
 * other side and one by the user. Each must show its title and one key/value row per array entry.
 * The third card sets remind_link_type "2" and must show no title.
 */
package com.garbenor.im.ui.messageviewprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMGlobalSetting;
import com.garbenor.im.ui.simpleimpl.NoticeChatActivity;
import com.galberex.center.R;
import com.health.patient.AppScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrescribeRemindLinkViewLeftProviderTest {

    @After
    public void tearDown() {
        // Empties the database tables, so the messages stored here do not show up in the next
        // test's chats.
        AppScreens.endProcess();
    }

    private static void store(boolean fromSelf, String content) {
        // Each call makes a new message id, so the three stored messages never replace one
        // another.
        XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 23);
        m.setChatId("notice01");
        m.setFromSelf(fromSelf);
        m.setContent(content);
        // Writes the message to the local database, where the chat screen reads it when it opens.
        m.updateDB();
    }

    @Test
    public void medicationCardShowsKeyValueRowsOnlyInTheFirstLinkFormat() {
        // Two key/value objects, so each card in the first format should get two rows.
        String rows = "\"remind_info_array\":[{\"key\":\"药品\",\"value\":\"阿司匹林\"},{\"key\":\"用法\",\"value\":\"每日一次\"}]";
        store(false, "{\"remind_title\":\"服药提醒\"," + rows + ",\"forbid_forward\":true}");
        store(true, "{\"remind_title\":\"服药提醒\"," + rows + "}");
        // Has the same rows as the other two, but uses link type "2".
        store(false, "{\"remind_title\":\"新格式\",\"remind_link_type\":\"2\"," + rows + "}");
        Activity home = AppScreens.tab(0);
        NoticeChatActivity.launch(home, "notice01", "温馨提醒");
        NoticeChatActivity chat = (NoticeChatActivity) AppScreens.start(shadowOf(home).getNextStartedActivity());

        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // Positions 1 and 2 hold the two first-format cards. The same checks pass for both the
        // received card and the user's own card.
        for (int position = 1; position <= 2; position++) {
            View card = list.getAdapter().getView(position, null, list);
            assertEquals("服药提醒", ((TextView) card.findViewById(R.id.remind_title)).getText().toString());
            LinearLayout content = (LinearLayout) card.findViewById(R.id.remind_content);
            // One child view for each object in remind_info_array: two here.
            assertEquals(2, content.getChildCount());
            assertEquals("药品", ((TextView) content.getChildAt(0).findViewById(R.id.title)).getText().toString());
            assertEquals("阿司匹林", ((TextView) content.getChildAt(0).findViewById(R.id.content)).getText().toString());
        }

        View later = list.getAdapter().getView(3, null, list);
        // Although remind_title is set, this format leaves the title empty.
        assertEquals("", ((TextView) later.findViewById(R.id.remind_title)).getText().toString());
    }
}
