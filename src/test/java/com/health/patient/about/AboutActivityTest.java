/*
 * Drives the About screen under Robolectric against a local backend, checking its texts, the share
 * popup's send intent, the notification-sound checkbox, the upgrade toast and the welcome guide
 * pager. Each test starts its own backend in setUp, and tearDown stops it and ends the app
 * process, so no server state carries over between tests. Screens are reached by clicking in one
 * activity and then starting the intent its Robolectric shadow recorded as the next started
 * activity.
 */
package com.health.patient.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.GuideViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Backend the screens talk to during one test; each setUp replaces it with a new one.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
    }

    @After
    public void tearDown() {
        // The backend is stopped before the app process is ended, and both run after every test.
        server.stop();
        AppScreens.endProcess();
    }

    /**
     * Starts About straight from the application context without launching the main screen, so the
     * settings the launch would fetch are not loaded first.
     */
    private static Activity open() {
        return AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
    }

    @Test
    public void showsTheHospitalOfTheSystemSettingsAndSharesTheAppThroughTheShareConfig() {
        // the start loads the system settings; then the main screen opens About
        Activity main = AppScreens.launch();
        // Waits until the loaded settings turn the share-icon preference on before About is
        // opened, so the share button tapped below is present.
        AppScreens.waitUntil(() -> AppSharedPreferencesHelper.isShowShareIcon(false));
        main.findViewById(R.id.main_about).performClick();
        // The click only records an intent; starting it here is what creates the About activity
        // under test.
        final Activity about = AppScreens.start(shadowOf(main).getNextStartedActivity());
        assertTrue(AppScreens.visibleTexts(about).contains("嘉柏中心医院"));
        assertTrue(AppScreens.visibleTexts(about).contains("扫描二维码，下载嘉柏中心医院掌上医院"));
        assertTrue(AppScreens.visibleTexts(about).contains("© 2026 嘉柏中心医院"));

        // The right title button opens the share popup, and it may appear only after queued work
        // runs, hence the wait on the latest popup window.
        about.findViewById(R.id.right_btn_fr).performClick();
        AppScreens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.misc_share_send).performClick();

        // The share action starts a chooser, and the real send intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("嘉柏中心医院掌上医院", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/download.html"));
        // Sending also has to dismiss the popup it was chosen from.
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutAStoredNameTheAppNameShowsAndTheShareButtonIsHidden() {
        Activity about = open();
        // With no stored hospital name the title falls back to the app name from the other
        // module's resources, and the share text is absent.
        assertTrue(AppScreens.visibleTexts(about).contains(about.getString(com.seldafen.R.string.app_name)));
        assertFalse(AppScreens.visibleTexts(about).contains(about.getString(R.string.share_text)));
    }

    @Test
    public void settingsRowsDoTheirJobs() {
        AboutActivity about = (AboutActivity) open();
        CheckBox sound = (CheckBox) about.findViewById(R.id.notification_sound_open);
        boolean before = AppSharedPreferencesHelper.isNotificationSoundOpened();
        // The checkbox starts out matching the stored preference, and one click must flip the
        // stored value, not only the box.
        assertEquals(before, sound.isChecked());
        sound.performClick();
        assertEquals(!before, AppSharedPreferencesHelper.isNotificationSoundOpened());

        // Both handlers are click callbacks that take a View; null is passed because the view is
        // not read in this path.
        about.doUpgrade(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前已是最新版本"));

        about.gotoWelcomePage(null);
        Intent guide = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideViewActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is told it was entered from settings, which is what gives its pages a close
        // button.
        assertEquals("entrance_settings", guide.getStringExtra("entrance_type"));
    }

    @Test
    public void mainScreenOpensAboutWhoseWelcomePagesSwipeToTheirEndAndClose() {
        Activity main = AppScreens.launch();
        main.findViewById(R.id.main_about).performClick();
        Activity about = AppScreens.start(shadowOf(main).getNextStartedActivity());
        assertTrue(about instanceof AboutActivity);

        ((AboutActivity) about).gotoWelcomePage(null);
        Activity guide = AppScreens.start(shadowOf(about).getNextStartedActivity());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // The guide has three pages, and the start button text is not on the first one.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(AppScreens.visibleTexts(guide).contains("预约挂号\n少排队"));
        assertFalse(AppScreens.visibleTexts(guide).contains("开始使用"));

        // Moves one page at a time with smoothScroll off, so every page is created and the pager
        // settles at once on the last page.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        assertTrue(AppScreens.visibleTexts(guide).contains("报告账单\n随时查看"));
        // The pager only holds the current page and its neighbours as children, so each held page
        // is checked and the close button is clicked only where it is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View close = pager.getChildAt(i).findViewById(R.id.guide_page_close);
            if (close.getVisibility() == View.VISIBLE) {
                close.performClick();
            }
        }
        // Clicking close must finish the guide activity.
        assertTrue(guide.isFinishing());
    }
}
