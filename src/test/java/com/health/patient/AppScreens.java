package com.health.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.center.R;

import com.evtario.patientbase.db.DBManager;
import com.garbenor.im.XbcxTransport;
import com.health.im.AppSharedPreferencesHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Test helper: starts screens the way the host does and reads what they show. */
public final class AppScreens {
    /**
     * Every controller from start(), so endProcess can take down what a test left open.
     */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppScreens() {
    }

    /**
     * Empties what the app keeps in statics and preferences, which outlive one test's Application inside the
     * test JVM (Robolectric itself calls Application.onTerminate after each test).
     */
    public static void endProcess() {
        // Screens the test left open are destroyed, as the process end would; else they stay on the EventBus
        // and answer the next test's events.
        for (ActivityController<? extends Activity> controller : STARTED) {
            // Only activities not yet destroyed are taken down.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        // Requests still on their way end with the process; else their answers reach the next test's looper
        try {
            // CLIENT is a private static reached by reflection; if it is renamed, every teardown
            // fails with an AssertionError.
            Field client = HttpRequestUtil.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(null)).cancelAllRequests(true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // ButterKnife turns its clicks back on with a runnable on the view's queue, which a left screen never runs
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BaseApplication app = BaseApplication.getInstance();
        // commit writes synchronously, so the next test already reads empty preferences.
        AppSharedPreferencesHelper.getSharedPreferences().edit().clear().commit();
        // The do-not-disturb set lives on the Application instance, which a later test may reuse.
        app.getDoNotDisturbIds().clear();
        AVChatManager.getInstance().endProcess();
        NIMClient.endProcess();
        XbcxTransport.endProcess();
        // The app's database helper is a static of the first test's Application: its tables (drafts, ...) are emptied
        DBManager db = DBManager.getInstance(app);
        db.onUpgrade(db.getWritableDatabase(), 1, 1);
    }

    /** Starts the backend stand-in, fresh from its seed, where the app's setting points. */
    public static BackendServer startBackend() throws IOException {
        // The port comes from the app's evtario_host setting, so the app's requests reach this
        // server.
        String host = RuntimeEnvironment.getApplication().getString(R.string.evtario_host);
        return BackendServer.start(Uri.parse(host).getPort());
    }

    /** Runs the main looper until the condition holds (answers of the HTTP client arrive there), at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        // The condition is checked before any wait; the deadline is 10000 ms from the call.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                // The sleep gives the HTTP client's threads time to post their answers, which
                // idling the main looper then runs.
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher and follows each activity it starts; returns the last one. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(launcher);
    }

    /** Starts the app from its launcher and selects the main screen's tab at the index; returns the tab's screen. */
    public static Activity tab(int index) {
        // The launcher chain must end on the tabbed main screen, an ActivityGroup, or this cast
        // fails.
        ActivityGroup main = (ActivityGroup) launch();
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.main_tab_bar);
        bar.getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Starts the given intent's activity, then each activity started after it. */
    public static Activity follow(Intent intent) {
        Activity current = null;
        // Activities started from the application are taken first, then those started by the
        // current one. The loop ends when neither started one.
        while (intent != null) {
            current = start(intent);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(current).getNextStartedActivity();
            }
        }
        return current;
    }

    public static Activity start(Intent intent) {
        // Done before each build, since any activity started may be the tab host.
        completeHost();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible, as a launch
            // would.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            STARTED.add(controller);
            // Work posted during startup runs before the activity is handed back.
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What Robolectric's device lacks for MainActivity's tabs (LocalActivityManager): the ActivityThread's system
     * context, which a device has from its start, and an answer to the SDK-sandbox query of its package manager,
     * which Robolectric does not serve; a device without an SDK sandbox never asks it, as with this flag off.
     */
    private static void completeHost() {
        // Called only for its effect of creating the system context.
        ActivityThread.currentActivityThread().getSystemContext();
        try {
            Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
            field.setAccessible(true);
            final Object flags = field.get(null);
            // Already wrapped by an earlier start: wrapping again would only chain proxies.
            if (Proxy.isProxyClass(flags.getClass())) {
                return;
            }
            // Only sandboxActivitySdkBasedContext answers false; every other flag comes from the
            // original. The cast needs each FeatureFlags method to return boolean.
            field.set(null, Proxy.newProxyInstance(FeatureFlags.class.getClassLoader(), new Class<?>[]{FeatureFlags.class},
                    (proxy, method, args) -> !method.getName().equals("sandboxActivitySdkBasedContext")
                            && (boolean) method.invoke(flags, args)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. Empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
