package com.health.patient.jdkaipule_setting;

import android.content.Context;
import android.text.TextUtils;

import com.health.patient.util.PatientUtil;
import com.seldafen.util.Logger;

/**
 * Settings of the JD KaiPuLe (Kepler) drug-mall entry. The app key ships in the app config under
 * "kaipuleAppKey"; initKaiPule records it so the mall entry knows whether it is set up.
 */
public class KaiPuLeSettingsModel {
    private static final String TAG = KaiPuLeSettingsModel.class.getSimpleName();
    private static final String PREFS_NAME = "kaipule_settings";
    private static final String KEY_APP_KEY = "app_key";

    private final Context context;

    public KaiPuLeSettingsModel(Context context) {
        // Holds the application context, so the model keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public void initKaiPule() {
        String appKey = PatientUtil.loadConfigItem(context, "kaipuleAppKey");
        // A missing key is only logged; it is still written as "", which overwrites any earlier
        // key.
        if (TextUtils.isEmpty(appKey)) {
            Logger.d(TAG, "KaiPuLe is not configured.");
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_APP_KEY, appKey == null ? "" : appKey)
                .apply();
    }
}
