package com.evtario.patientbase.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Session helpers shared by the patient screens.
 */
public class BasePatientUtil {

    /**
     * The session counts as expired when no user id is stored.
     */
    public static boolean isLoginExpired(Context context, String uid) {
        // Both null and "" count as expired; context is not read.
        return TextUtils.isEmpty(uid);
    }
}
