package com.seldafen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.health.im.AppSharedPreferencesHelper;

/**
 * Opens the app's preference file once at start. It is the same file, in the same mode, that
 * AppSharedPreferencesHelper reads through BaseApplication, so both see the same values.
 */
public final class SharedPrefUtil {

    /**
     * Static, so it lives as long as the process. Calling init again replaces it with the same
     * file's preferences.
     */
    private static SharedPreferences sSharedPreferences;

    private SharedPrefUtil() {
    }

    public static void init(Context context) {
        // Only the returned preferences are kept, not the context, so any context can be passed.
        sSharedPreferences = context.getSharedPreferences(AppSharedPreferencesHelper.APP_SHARD,
                Context.MODE_PRIVATE);
    }

    /**
     * Null until init has run.
     */
    public static SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }
}
