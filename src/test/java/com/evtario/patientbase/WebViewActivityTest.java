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

/**
 * Each test leaves the process through endProcess.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @After
    public void tearDown() {
        AppScreens.endProcess();
    }

    /** What a page's bridge call for the calendar asks, with the given params. */
    private static void askCalendar(WebView view, JSONObject params) {
        // "handler" names the native function, "callback" the page function that gets the result.
        JSONObject call = new JSONObject();
        call.put("handler", "calendar");
        call.put("callback", "picked");
        // The params go as a JSON string inside the call, not as a nested object.
        call.put("params", params.toJSONString());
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

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right button confirms.
        dialog.findViewById(R.id.btn_right).performClick();
        // Confirming without a day only shows a toast; the dialog stays open.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_left).performClick();

        // a page that knows the day opens the calendar on it
        params.put("currentDate", "2027-01-10");
        askCalendar(view, params);
        // Looked up in the dialog object from the first call.
        CalendarPickerView calendar = (CalendarPickerView) dialog.findViewById(R.id.calendar_view);
        assertTrue(calendar.isSameMonth());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The day from currentDate is preselected.
        assertEquals(day.parse("2027-01-10"), calendar.getSelectedDate());

        calendar.selectDate(day.parse("2027-01-20"));
        dialog.findViewById(R.id.btn_right).performClick();
        // The result comes back as a javascript: URL calling the callback with {"selectedDate":
        // day}.
        assertEquals("javascript:picked({\"selectedDate\":\"2027-01-20\"})", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void bridgeLinksWithoutAQueryAreTakenAndKeepTheScreen() {
        Activity web = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "预约").putExtra("url", "http://127.0.0.1:18765/h5/booking.html"));
        WebView view = (WebView) web.findViewById(R.id.webView1);

        // true means the link is handled here and the WebView does not load it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taogu://functional"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taogu://bussiness"));
        // A bridge link with no query does not close the screen.
        assertFalse(web.isFinishing());
    }
}
