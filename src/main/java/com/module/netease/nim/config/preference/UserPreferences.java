package com.module.netease.nim.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.netease.nim.DemoCache;

/**
 * User settings of the NIM module.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    /**
     * Whether the SDK shows new messages in the notification bar.
     */
    public static void setNotificationToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications are on until turned off.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    private static SharedPreferences getSharedPreferences() {
        // A file apart from the saved login in nim_login.
        return DemoCache.getContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
    }
}
