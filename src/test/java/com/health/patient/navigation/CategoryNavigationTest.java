/*
 * Robolectric tests of the category pages reached from the home grid, run against a BackendServer
 * started for each test with no user logged in. openCategory taps a home item, checks that the
 * started intent targets CategoryNavigationActivity and starts it. The tests then tap entries and
 * check that the WebViewActivity intents carry the right "title" and "url" extras. In the report
 * test, a tap while logged out opens LoginActivity; after the uid and token are set and an
 * OnLoginEvent is posted on EventBus, the tapped report page opens.
 */
package com.health.patient.navigation;

import static com.health.patient.tabsummary.RecyclerSummaryTest.openHome;
import static com.health.patient.tabsummary.RecyclerSummaryTest.shows;
import static com.health.patient.tabsummary.RecyclerSummaryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evtario.patientbase.WebViewActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.SystemFunction;
import com.health.patient.AppScreens;
import com.health.patient.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

import backend.BackendServer;

/**
 * No account is set up here, so the report entries first see the logged-out state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CategoryNavigationTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Unlike the other screens' tests, setUp sets no uid or token.
        server = AppScreens.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /** Taps the home grid's category item and opens the category page it starts. */
    private static Activity openCategory(String title) {
        final Activity home = openHome();
        // The home grid fills asynchronously, so the test waits for the title before tapping it.
        AppScreens.waitUntil(() -> shows(home, title));
        tap(home, title);
        // The tap's intent is only recorded, so the test checks it and starts the category page
        // itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryNavigationActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreens.start(intent);
    }

    @Test
    public void categoryItemOpensItsPageWhoseItemsOpenTheirTargets() {
        Activity category = openCategory("综合服务");
        assertTrue(shows(category, "综合服务"));
        assertTrue(shows(category, "就医指南"));

        tap(category, "医院简介");
        Intent web = shadowOf(category).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("医院简介", web.getStringExtra("title"));
        // Only the path at the end of the url is checked here.
        assertTrue(web.getStringExtra("url").endsWith("/h5/hospital/intro.html"));

        tap(category, "公告资讯");
        assertTrue(shadowOf(category).getNextStartedActivity().getStringExtra("url").endsWith("/h5/news/list.html"));
    }

    @Test
    public void reportItemsAskForLoginThenOpenTheirH5Pages() {
        Activity category = openCategory("我的病历");

        tap(category, "检验报告");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(category).getNextStartedActivity().getComponent().getClassName());
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        // Login is completed by hand: the account is set, then OnLoginEvent is posted on the
        // default EventBus, and idling the main looper lets the category page react and open the
        // report it was asked for.
        EventBus.getDefault().post(new OnLoginEvent());
        ShadowLooper.idleMainLooper();
        Intent lab = shadowOf(category).getNextStartedActivity();
        assertEquals(SystemFunction.getHost() + "h5/report/lab.html", lab.getStringExtra("url"));
        assertEquals("检验报告", lab.getStringExtra("title"));

        // Now that a user is logged in, the second report opens its page directly, with no login
        // screen in between.
        tap(category, "检查报告");
        assertEquals(SystemFunction.getHost() + "h5/report/exam.html",
                shadowOf(category).getNextStartedActivity().getStringExtra("url"));
    }
}
