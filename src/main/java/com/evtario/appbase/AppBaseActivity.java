package com.evtario.appbase;

import android.content.Intent;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseActivity;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.ToastUtil;

/**
 * Base of the app-level screens: tells a screen when the user has logged in, and offers prompts
 * and navigation used by the H5 and patient screens.
 */
public class AppBaseActivity extends BaseActivity {

    /**
     * Passes the login to onLoginCompleted; subclasses pass on the events they do not handle.
     */
    @Override
    public void onEventMainThread(Object event) {
        // Only OnLoginEvent is consumed here; any other event goes on to BaseActivity, so a
        // subclass override that drops the super call loses those events.
        if (event instanceof OnLoginEvent) {
            // The uid is read from shared preferences when the event arrives; the event itself
            // carries no data.
            onLoginCompleted(AppSharedPreferencesHelper.getCurrentUid());
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Called after the user has logged in while this screen is alive.
     *
     * @param result the uid of the logged-in user
     */
    protected void onLoginCompleted(String result) {
    }

    public void showMsg(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    public void startActivityBase(Intent intent) {
        startActivity(intent);
    }
}
