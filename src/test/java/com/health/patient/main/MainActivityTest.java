/*
 * One Robolectric test that launches the main screen, clicks the second and then the first tab of
 * its RadioGroup bar, and checks which Home and FindDoctor events MobclickAgent recorded, in
 * order.
 */
package com.health.patient.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioGroup;

import com.galberex.center.R;
import com.health.patient.AppScreens;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        AppScreens.endProcess();
    }

    @Test
    public void eachTabShownIsReported() {
        // Clears events left from earlier activity, so the list holds only those from this launch.
        MobclickAgent.clearEvents();
        Activity main = AppScreens.launch();
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.main_tab_bar);
        bar.getChildAt(1).performClick();
        bar.getChildAt(0).performClick();
        // Runs posted work so reports caused by the tab switches are recorded before they are
        // read.
        ShadowLooper.idleMainLooper();

        List<String> tabEvents = new ArrayList<>();
        for (MobclickAgent.Event event : MobclickAgent.getEvents()) {
            // All other event ids are ignored.
            if (event.id.equals("Home") || event.id.equals("FindDoctor")) {
                tabEvents.add(event.id);
            }
        }
        // Three entries for two clicks: launch showing tab 0 reports Home, then the clicks report
        // FindDoctor and Home.
        assertEquals("[Home, FindDoctor, Home]", tabEvents.toString());
    }
}
