/*
 * Robolectric tests of WebViewActivity's page bridge, driven without a real page: each test starts
 * the activity with a title and url, then hands bridge urls straight to the WebView's client
 * through shouldOverrideUrlLoading. A bridge url is a scheme link whose query is the url-encoded
 * JSON of a handler, a callback name and params, and answers are read back as the last url the
 * WebView loaded, in the form javascript:callback(value). The tests check the calendar dialog,
 * which pages may receive the user's token and details, and that query-less bridge links are
 * consumed. tearDown ends the screen process after every test.
 */
package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.lanrovan.CalendarPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @After
    public void tearDown() {
        AppScreens.endProcess();
    }

    /** What a page's bridge call for the calendar asks, with the given params. */
    private static void askCalendar(WebView view, JSONObject params) {
        // The params go in as a JSON string, not a nested object, so the bridge has to parse them
        // a second time.
        JSONObject call = new JSONObject();
        call.put("handler", "calendar");
        call.put("callback", "picked");
        call.put("params", params.toJSONString());
        // Uri.encode escapes the braces and quotes so the whole JSON survives as the query of the
        // scheme link.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taogu://functional?" + Uri.encode(call.toJSONString()));
    }

    @Test
    public void calendarWithoutADayAsksForOneAndCallsThePageBackWithThePickedDay() throws Exception {
        Activity web = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "预约").putExtra("url", "http://127.0.0.1:18765/h5/booking.html"));
        WebView view = (WebView) web.findViewById(R.id.webView1);
        JSONObject params = new JSONObject();
        params.put("fromDate", "2027-01-01");
        params.put("toDate", "2027-01-31");
        askCalendar(view, params);

        // The bridge call has opened the calendar dialog; it is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming with no day picked only shows the prompt toast and leaves the dialog open.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The left button is pressed before the second call, and the second call is then checked
        // on this same dialog object, so the test expects the activity to reuse one dialog.
        dialog.findViewById(R.id.btn_left).performClick();

        // a page that knows the day opens the calendar on it
        params.put("currentDate", "2027-01-10");
        // Same range as before plus currentDate; the calendar must open on that day and have it
        // selected.
        askCalendar(view, params);
        CalendarPickerView calendar = (CalendarPickerView) dialog.findViewById(R.id.calendar_view);
        // The from and to dates lie in one month, which is why the picker reports a single month.
        assertTrue(calendar.isSameMonth());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.parse("2027-01-10"), calendar.getSelectedDate());

        calendar.selectDate(day.parse("2027-01-20"));
        dialog.findViewById(R.id.btn_right).performClick();
        // The callback name comes from the call and the answer is a JSON object whose selectedDate
        // is formatted yyyy-MM-dd, the same pattern used above to parse it.
        assertEquals("javascript:picked({\"selectedDate\":\"2027-01-20\"})", shadowOf(view).getLastLoadedUrl());
    }

    /** Sends a page's bridge call with the handler, callback and params from the page on show. */
    private static void ask(WebView view, String page, String link, String handler, String params) {
        // Loading the page first makes it the WebView's current url, which is what the activity
        // compares with its own host before answering.
        view.loadUrl(page);
        JSONObject call = new JSONObject();
        call.put("handler", handler);
        call.put("callback", "cb");
        call.put("params", params);
        // The link's scheme and host vary per case; everything after "?" is the encoded call.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link + "?" + Uri.encode(call.toJSONString()));
    }

    @Test
    public void theUsersTokenAndDetailsGoOnlyToPagesOfTheAppsHost() {
        // Token, name and account are stored before the activity starts, so every handler below
        // finds them.
        AppSharedPreferencesHelper.setCurrentUserToken("t1001");
        AppSharedPreferencesHelper.setCurrentUserName("张明");
        AppSharedPreferencesHelper.setCurrentUserAccount("13800000001");
        String own = "http://127.0.0.1:18765/h5/booking.html";
        WebViewActivity web = (WebViewActivity) AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "预约").putExtra("url", own));
        WebView view = (WebView) web.findViewById(R.id.webView1);
        String other = "http://elsewhere.example/h5/booking.html";
        String setButton = "{\"action\":\"searchExpertTeam\"}";
        String yaoShiQuan = "{\"goto\":\"http://127.0.0.1:18765/h5/ysq.html\"}";
        // Both the functional and the logic hosts must follow the same host rule for the token.
        for (String link : new String[]{"taogu://functional", "taogu://logic"}) {
            ask(view, own, link, "fetch_user_token", null);
            assertEquals("javascript:cb(t1001)", shadowOf(view).getLastLoadedUrl());
            ask(view, other, link, "fetch_user_token", null);
            // For a page on another host the last loaded url stays that page, meaning no
            // javascript callback was loaded.
            assertEquals(other, shadowOf(view).getLastLoadedUrl());
        }
        // setAppBarBtn only installs the right bar button; the token is sent when that button is
        // clicked, and only if the current page is on the app's host.
        ask(view, own, "taogu://bussiness", "setAppBarBtn", setButton);
        web.findViewById(R.id.right_btn_icon).performClick();
        assertEquals("javascript:cb({\"token\":\"t1001\"})", shadowOf(view).getLastLoadedUrl());
        ask(view, other, "taogu://bussiness", "setAppBarBtn", setButton);
        web.findViewById(R.id.right_btn_icon).performClick();
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
        // after the login a page asked for, it gets the token, or its page the user's name and mobile
        ask(view, own, "taogu://functional", "login", null);
        // onLoginCompleted stands in for the end of the login the page asked for; the pending
        // login callback is answered then.
        web.onLoginCompleted("");
        assertEquals("javascript:cb({\"token\":\"t1001\"})", shadowOf(view).getLastLoadedUrl());
        ask(view, other, "taogu://functional", "login", null);
        web.onLoginCompleted("");
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
        // This handler's answer is not a callback: the goto url from its params is loaded with the
        // user's name and mobile appended as query parameters.
        ask(view, own, "taogu://functional", BaseConstantDef.HANDLER_YAOSHIQUAN_LOGIN, yaoShiQuan);
        web.onLoginCompleted("");
        assertEquals("http://127.0.0.1:18765/h5/ysq.html?name=张明&mobile=13800000001", shadowOf(view).getLastLoadedUrl());
        ask(view, other, "taogu://functional", BaseConstantDef.HANDLER_YAOSHIQUAN_LOGIN, yaoShiQuan);
        web.onLoginCompleted("");
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void bridgeLinksWithoutAQueryAreTakenAndKeepTheScreen() {
        Activity web = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "预约").putExtra("url", "http://127.0.0.1:18765/h5/booking.html"));
        WebView view = (WebView) web.findViewById(R.id.webView1);

        // true means the WebView does not try to load the bare scheme link itself; the activity
        // must also stay open.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taogu://functional"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taogu://bussiness"));
        assertFalse(web.isFinishing());
    }
}
