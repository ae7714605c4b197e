package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.db.MyInfoDB;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.seldavio.utils.JSonUtils;

/**
 * Session and profile checks of the logged-in patient.
 */
public class PatientHelper {

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkIsLoging(Context context) {
        if (IntentUtils.isLoginExpired(context, AppSharedPreferencesHelper.getCurrentUid())) {
            // The cast needs an Activity; any other Context throws ClassCastException here, but
            // only when the login has expired.
            IntentUtils.gotoLoginActivity((Activity) context, false);
            return false;
        }
        return true;
    }

    /**
     * The profile counts as complete once the user's name is known.
     */
    public static boolean checkPerfectInfo(Context context) {
        // Only the stored user name is checked; the profile that getPatientInfo reads is not
        // consulted.
        return !TextUtils.isEmpty(AppSharedPreferencesHelper.getCurrentUserName());
    }

    /**
     * The logged-in user's profile as stored (JSON) in the my_info table; null if none is stored.
     */
    public static PatientInfoModel getPatientInfo(Context context) {
        // The row is picked by the current uid, so after a user switch this returns the new user's
        // profile.
        String userInfo = MyInfoDB.getInstance(context).query(AppSharedPreferencesHelper.getCurrentUid());
        return userInfo == null ? null : JSonUtils.parseObjectWithoutException(userInfo, PatientInfoModel.class);
    }

    /**
     * The current hospital (saved at login); empty before any login, which the server reads as
     * its own hospital.
     */
    public static String getHospitalGuid() {
        return AppSharedPreferencesHelper.getCurrentHospitalGuid();
    }

    /**
     * Opens the article list of a consultation (news) column.
     */
    public static void gotoConsultationActivity(Activity activity, int titleResId, String idPath) {
        // Only the title is resolved here; idPath is passed on unchanged.
        PatientUiUtils.gotoArticleListActivity(activity, activity.getString(titleResId), idPath);
    }
}
