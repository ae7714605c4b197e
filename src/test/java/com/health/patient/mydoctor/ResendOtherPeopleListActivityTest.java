/*
 * Tests forwarding messages to a doctor picked from the forward screen. setUp stores a session for
 * p1001 and adds a backend row making doc01 the patient's friend. pick resolves the intent to the
 * app's activity, waits until the list shows the two expected doctors and not a third, taps one,
 * and starts the chat the screen opens next. lastText reads the text of a chat list's last row.
 * The single test sends a report from a web page, forwards it from the chat's context menu, then
 * forwards a stored file message, checking each chat's id, last row and the backend's im_sent
 * rows.
 */
package com.health.patient.mydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.galberex.center.R;
import com.garbenor.im.IMMessage;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMGlobalSetting;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.PatientApplication;
import com.health.patient.tabsummary.RecyclerSummaryTest;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ResendOtherPeopleListActivityTest {
    private final PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        AppSharedPreferencesHelper.setCurrentUserName("张晓明");
        // 王建国 accepted the patient as a friend; 刘敏 is the family doctor
        server.db.getJSONArray("doctor_friends").add(JSONObject.parseObject(
                "{\"patient_guid\":\"p1001\",\"doctor_guid\":\"doc01\",\"status\":\"friend\"}"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    private static WebView findWebView(View view) {
        // Depth-first search returning the first WebView in the tree, or null when there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the doctor on the forward screen that the intent opens; returns the doctor's chat. */
    private DemoSingleChatActivity pick(Intent intent, String doctor) {
        // Sets the component the package manager resolves, so the intent names a class for
        // AppScreens.start even if it carried only an action.
        intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        final Activity people = AppScreens.start(intent);
        AppScreens.waitUntil(() -> RecyclerSummaryTest.shows(people, "王建国") && RecyclerSummaryTest.shows(people, "刘敏"));
        // 陈志强 must not appear: only the friend and the family doctor are offered.
        assertFalse(RecyclerSummaryTest.shows(people, "陈志强"));
        RecyclerSummaryTest.tap(people, doctor);
        // Tapping a doctor closes the picker before the chat starts.
        assertTrue(people.isFinishing());
        return (DemoSingleChatActivity) AppScreens.start(shadowOf(people).getNextStartedActivity());
    }

    private static String lastText(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // Builds the view of the last adapter position directly; an empty adapter gives position
        // -1 and fails.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((TextView) row.findViewById(R.id.chat_item_text)).getText().toString();
    }

    @Test
    public void aReportOfAPageAndAChatMessageGoToThePickedDoctorsChat() throws Exception {
        app.gotoWebViewActivity("检验报告", SystemFunction.getEvtarioHost() + "h5/report/lab.html");
        Activity web = AppScreens.start(shadowOf(app).getNextStartedActivity());
        WebView page = findWebView(web.getWindow().getDecorView());
        // The report JSON travels as a string in params and must appear verbatim as the chat's
        // last text.
        String report = "{\"report_id\":\"lab01\",\"title\":\"血常规\"}";
        JSONObject link = new JSONObject();
        link.put("handler", "sendReport");
        link.put("params", report);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "taogu://bussiness?" + URLEncoder.encode(link.toJSONString(), "UTF-8"));

        DemoSingleChatActivity liu = pick(shadowOf(web).getNextStartedActivity(), "刘敏");
        // 刘敏's chat id is xb_doc02, while 王建国's below is xb_doc01.
        assertEquals("xb_doc02", liu.getIntent().getStringExtra("id"));
        assertEquals(report, lastText(liu));
        AppScreens.waitUntil(() -> server.db.getJSONArray("im_sent").size() == 1);
        // The backend records type 12 for this report message.
        assertEquals(12, server.db.getJSONArray("im_sent").getJSONObject(0).getIntValue("type"));

        // the report message, forwarded from the chat's menu to the other doctor
        ListView list = (ListView) liu.findViewById(R.id.chat_list);
        // The last row is the report just sent, so it is the one the context menu is opened for.
        int position = list.getAdapter().getCount() - 1;
        ContextMenuBuilder menu = new ContextMenuBuilder(liu);
        // The menu info carries the row's position as both position and id; the item at index 1
        // must be the forward entry.
        liu.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(list, position, position));
        MenuItem forward = menu.getItem(1);
        assertEquals("转发", forward.getTitle().toString());
        liu.onContextItemSelected(forward);

        DemoSingleChatActivity wang = pick(shadowOf(liu).getNextStartedActivity(), "王建国");
        assertEquals("xb_doc01", wang.getIntent().getStringExtra("id"));
        assertEquals(report, lastText(wang));
        AppScreens.waitUntil(() -> server.db.getJSONArray("im_sent").size() == 2);
        // The second sent row belongs to the forwarded copy in 王建国's chat.
        assertEquals("xb_doc01", server.db.getJSONArray("im_sent").getJSONObject(1).getString("chat_id"));

        // a file the user sent keeps its name when forwarded
        IMMessage file = (IMMessage) IMGlobalSetting.msgFactory.createXMessage("file01", XMessage.TYPE_FILE);
        file.setChatId("xb_doc02");
        file.setDisplayName("化验单.pdf");
        // The file message is stored before the forward is started by its id, file01.
        file.updateDB();
        app.gotoResendSelectPeople(wang, "file01");
        // A forwarded file appears as the "[文件] " prefix followed by its display name.
        assertEquals("[文件] 化验单.pdf", lastText(pick(shadowOf(wang).getNextStartedActivity(), "刘敏")));
    }
}
