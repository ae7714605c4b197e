package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.MyInfoDB;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.seldavio.utils.JSonUtils;

/**
 * Session and profile checks of the logged-in patient.
 */
public class PatientHelper {
    private static final String MY_INFO_TABLE = "my_info";

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkIsLoging(Context context) {
        if (IntentUtils.isLoginExpired(context, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.gotoLoginActivity((Activity) context, false);
            return false;
        }
        return true;
    }

    /**
     * The profile counts as complete once the user's name is known.
     */
    public static boolean checkPerfectInfo(Context context) {
        return !TextUtils.isEmpty(AppSharedPreferencesHelper.getCurrentUserName());
    }

    /**
     * The logged-in user's profile as stored (JSON) in the my_info table; null if none is stored.
     */
    public static PatientInfoModel getPatientInfo(Context context) {
        SQLiteDatabase db = DBManager.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(MY_INFO_TABLE, new String[]{MyInfoDB.Columns.USER_INFO.getName()},
                MyInfoDB.Columns.UID.getName() + " = ?",
                new String[]{AppSharedPreferencesHelper.getCurrentUid()}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return JSonUtils.parseObjectWithoutException(cursor.getString(0), PatientInfoModel.class);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
