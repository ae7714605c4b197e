package com.garbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SystemUtils {

    private static final String PREFS_NAME = "garbenor_system";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * An id for this installation: made once and kept in the preferences, so every call returns
     * the same value until the app data is cleared.
     */
    public static synchronized String getDeviceUUID(Context context) {
        // The application context is used, so any caller's context reaches the same preferences
        // file and no activity is held.
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The method is synchronized, so two first calls cannot each make and store a different
        // id. apply() updates the in-memory value at once.
        String uuid = prefs.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
