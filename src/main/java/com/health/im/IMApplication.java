package com.health.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.event.LogoutEvent;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMGlobalSetting;
import com.seldafen.app.ActivityRecorder;
import com.seldafen.event.ImDisconnectedEvent;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Application layer of the IM part: sits between AppBaseApplication and the patient application,
 * configures the IM library at start and declares the session and navigation hooks that the IM
 * screens call.
 */
public abstract class IMApplication extends AppBaseApplication implements XApplication {

    /**
     * Live activities, for finishActivity(String) and the logout.
     */
    private final ActivityRecorder liveActivities = new ActivityRecorder();

    /**
     * Set in onCreate from getMainActivityClass().
     */
    private Class xbimJumpMainActivityClass;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so the recorder sees every activity created from now on.
        registerActivityLifecycleCallbacks(liveActivities);
        // The main activity class is set before the IM library is configured.
        setXBIMJumpMainActivity(getMainActivityClass());
        initXBIMConfig();
        // A process started with a saved login resumes the IM session at once. Otherwise the
        // session waits for OnLoginEvent.
        if (hasLoggedIn()) {
            IMKernel.login();
        }
    }

    /**
     * A login starts the user's IM session.
     */
    public void onEventMainThread(OnLoginEvent event) {
        // By EventBus naming, this runs on the main thread once this object is registered.
        IMKernel.login();
    }

    /**
     * Configures the IM library: its messages are the app's DemoIMMessages, its single chat
     * screen is the app's DemoSingleChatActivity.
     */
    @Override
    public void initXBIMConfig() {
        IMGlobalSetting.singleChatActivityClass = DemoSingleChatActivity.class;
        // Every message the library creates is a DemoIMMessage, so code may cast them to that
        // type.
        IMGlobalSetting.msgFactory = new IMGlobalSetting.XMessageFactory() {
            @Override
            public XMessage createXMessage(String id, int type) {
                return new DemoIMMessage(id, type);
            }
        };
    }

    /**
     * The screen the IM notifications and screens go back to.
     */
    protected void setXBIMJumpMainActivity(Class mainActivityClass) {
        xbimJumpMainActivityClass = mainActivityClass;
    }

    /**
     * Group messages are always loaded; subclasses may override this.
     */
    public boolean isNeedLoadGroupMsg() {
        return true;
    }

    protected abstract void onLoginExit(Activity currentActivity, boolean startLoginActivity);

    public abstract Intent getMainActivityIntent();

    public abstract String getCurrentUid();

    public abstract String getUserGuid();

    public abstract void gotoLogin(Activity activity);

    public abstract void deleteAccount();

    public abstract void restartApplication();

    public abstract Intent createToMainActivityIntent();

    /**
     * Conversations pinned to the top of the list. Returns a new list on every call, so callers
     * may add to it.
     */
    public List<String> getTopConversationNameList() {
        // A fresh copy, so changes by callers never reach the stored list.
        List<String> names = new ArrayList<String>();
        List<String> tops = AppSharedPreferencesHelper.getTopConversations();
        // A null from the preferences gives an empty list, never null.
        if (tops != null) {
            names.addAll(tops);
        }
        return names;
    }

    public void finishActivity(Activity activity) {
        // An activity that is already finishing is left alone.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every live activity of the given class name, on the main thread.
     */
    public void finishActivity(final String className) {
        // Posted to the main looper, so this can be called from any thread. The activities are
        // read when the task runs, not at the time of the call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The full class name must match exactly, so subclasses of the named class are not
                // finished.
                for (Activity activity : liveActivities.getActivities()) {
                    if (activity.getClass().getName().equals(className)) {
                        Logger.d(TAG, "finishActivity: " + className);
                        finishActivity(activity);
                    }
                }
            }
        });
    }

    /**
     * The IM session was ended from elsewhere (the account logged in on another device): the user
     * is logged out here too, and the login screen is shown.
     */
    public void onEventMainThread(ImDisconnectedEvent event) {
        Logger.d(TAG, "IM disconnected, code " + event.getErrorCode());
        // The account is deleted before LogoutEvent goes out, so listeners already see the user as
        // logged out.
        deleteAccount();
        EventBus.getDefault().post(new LogoutEvent());
        List<Activity> activities = liveActivities.getActivities();
        // The last activity in the recorder's list is passed, or null when none is live.
        onLoginExit(activities.isEmpty() ? null : activities.get(activities.size() - 1), true);
    }
}
