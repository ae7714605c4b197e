/*
 * Persists the app's settings, the signed-in user's profile and many small UI flags in one private
 * SharedPreferences file, with a static getter and setter per value. Most accessors reach the file
 * through a lazily cached instance taken from BaseApplication. The Context-taking ones open the
 * same file by name, so both routes read and write the same data. Several keys get the current uid
 * appended, so those values are kept per account and depend on setCurrentUid having run first.
 * Writes made through the generic put overloads use apply(); most other setters use commit().
 */
package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldafen.app.BaseApplication;
import com.seldafen.util.SystemFunction;

import java.util.Arrays;
import java.util.List;

/**
 * Static-only holder; every value lives in the file named by APP_SHARD, and all key names below
 * are plain strings inside that one file.
 */
public final class   AppSharedPreferencesHelper {

    // 应用基本信息
    public static final String APP_UPDATE_INFO = "update_info";
    public static final String APP_NEED_UPDATE = "app_need_update";
    public static final String APP_VERSION = "app_version";
    private static final String APP_SIGN_DATE = "app_sign_date";
    private static final String APP_COPYRIGHT = "app_copyright";
    public static final String ASSISTANT_NAME = "online_assistant_xbkp_name";
    public static final String ASSISTANT_AVATAR = "online_assistant_xbkp_avatar";
    public static final String OFFICE_ASSISTANT_XBKP_USER = "customer_service_xbkp_user";
    public static final String OFFICE_ASSISTANT_NAME = "customer_service_xbkp_name";
    public static final String OFFICE_ASSISTANT_AVATAR = "customer_service_xbkp_avatar";
    public static final String APP_INSTALLED = "app_installed";
    /**
     * File name passed to getSharedPreferences by both the cached and the Context-based lookups;
     * changing it would orphan every value already stored on a device.
     */
    public static final String APP_SHARD = "_health_app_doctor";
    private static final String APP_START_ADVERT_BACKGROUND = "app_start_advert_background";
    private static final String APP_START_ADVERT_IMAGE = "app_start_advert_image";
    private static final String APP_START_ADVERT_URL = "app_start_advert_url";
    private static final String APP_START_ADVERT_MD5 = "app_start_advert_md5";
    private static final String APP_START_ADVERT_DEADLINE = "app_start_advert_deadline";
    /**
     * Suffix rather than a full key: the new-patient count is stored under the package name
     * followed by this text, for example package "p" gives key "p_count_new_patients".
     */
    private static final String COUNT_NEW_PATIENTS = "_count_new_patients";
    // 用户基本信息
    public static final String CURRENT_USER_ACCOUNT = "current_uesr_account";
    public static final String CURRENT_USER_NAME = "current_uesr_name";
    public static final String CURRENT_USER_TOKEN = "current_uesr_token";
    /**
     * The value stored under this key is appended as "_" + uid to the per-user keys, so
     * overwriting it switches every per-user setting to the other account's copy.
     */
    public static final String CURRENT_UID = "current_uid";
    public static final String CURRENT_EASEMOBUSER = "current_easemobuser";
    public static final String CURRENT_EASEMOB_PASSWORD = "current_easemob_password";
    public static final String CURRENT_USER_HEADER_PICTURE = "current_user_header_picture";
    public static final String CURRENT_HOSPITAL_GUID = "current_hospital_guid";
    public static final String CURRENT_HOSPITAL_NAME = "current_hospital_name";
    public static final String CURRENT_HOSPITAL_TELEPHONE = "current_hospital_telephone";
    public static final String CURRENT_DOCTOR_NAME = "current_doctor_name";
    public static final String IS_CURRENT_APPOINTMENT_NOTICE_OPENED = "is_current_appointment_notice_opened";
    /**
     * Stored per account: the real key is this text plus "_" plus the current uid.
     */
    public static final String DO_NOT_DISTURB_IDS = "do_not_disturb_ids";
    public static final String DO_NOT_LISTEN_DOCTOR_IDS = "do_not_listen_doctor_im_ids";
    public static final String ONLINE_CUSTOMER_SERVICE_XBKP_USER = "online_customer_service_xbkp_user";
    private static final String RED_POINT_ITEM_DRUG_ORDER = "red_point_drug_order";

    /**
     * These three keys hold one record written together by saveLastXbServiceHello; they are shared
     * by all accounts because no uid is appended.
     */
    private static final String XB_SERVICE_HELLO_ID = "SERVICE_HELLO_USER";
    private static final String XB_SERVICE_HELLO_LOGIN_ACCOUNT = "SERVICE_HELLO_LOGIN_ACCOUNT";
    private static final String XB_SERVICE_HELLO_TIME = "SERVICE_HELLO_TIME";

    private static final String SHOPPING_HELLO_ID = "SHOPPING_HELLO_USER";
    private static final String SHOPPING_HELLO_LOGIN_ACCOUNT = "SHOPPING_HELLO_LOGIN_ACCOUNT";
    private static final String SHOPPING_HELLO_TIME = "SHOPPING_HELLO_TIME";

    /**
     * Same three-part record as above, but saveLastPregancyHello and its getters append "_" +
     * current uid to each key, so every account keeps its own record.
     */
    private static final String PREGANCY_HELLO_ID = "PREGANCY_HELLO_USER";
    private static final String PREGANCY_HELLO_LOGIN_ACCOUNT = "PREGANCY_HELLO_LOGIN_ACCOUNT";
    private static final String PREGANCY_HELLO_TIME = "PREGANCY_HELLO_TIME";


    /**
     * Matched as a substring, not as a whole id, by isAssistantUser.
     */
    public static final String ASSISTANT_ID = "assistant";
    private static final String ENABLE_BACKSTAGE_TEST_URL = "enable_backstage_test_url";
    private static final String BACKSTAGE_TEST_URL = "backstage_test_url";
    /**
     * Suffixes appended after a caller-supplied user string, so each user string gets its own set
     * of four number fields.
     */
    private static final String HOSPITAL_NUMBER = "_hospitalization_number";
    private static final String SERIAL_NUMBER = "_serial_number";
    private static final String PHONE_NUMBER = "_phone_number";
    private static final String ID_NUMBER = "_id_number";

    private static final String INVALID_QR_CODE = "invalid_qr_code";
    private static final String PROMPT_TEXT_ABOUT_QR_CODE = "prompt_text_about_qr_code";
    private static final String ABOUT_HOSPITAL_NAME = "about_hospital_name";
    private static final String CHECKOUT_NAME = "checkout_name";


    /**
     * These names are used directly as int keys by setRedPointCount and getRedPointCount, so each
     * one must stay unique within the preference file.
     */
    public static final String REDPOINT_ITEM_MENZHENBAOGAO = "menzhenbaogao";
    public static final String REDPOINT_ITEM_JIANCHABAOGAO = "jianchabaogao";
    public static final String REDPOINT_ITEM_JIANYANBAOGAO = "jianyanbaogao";
    public static final String REDPOINT_ITEM_ZAIXIANJIAOFEI = "zaixianjiaofei";
    public static final String FUNCTION_TUWENWENZHEN = "getQuestionList";
    public static final String FUNCTION_SHIPINWENZHEN = "doctorGetConsultationList4";
    public static final String FUNCTION_DIANHUAWENZHEN = "doctorGetConsultationList5";
    public static final String FUNCTION_SHOW_COMMENT = "showComment";
    private static final String IN_PATIENT_BILL_REMINDER = "InPatientBillReminder";

    private static final String FIRSTPAGE_SCAN_NOTE = "firstpage_scan_note";
    private static final String BRACELET_SCAN_NOTE = "bracelet_scan_note";

    private static final String CHOOSE_ENV_INDEX = "CHOOSE_ENV_INDEX";

    private static final String PROMPT_TEXT_DEV_PLATFORM_LOGIN_INFO = "dev_platform_login_info";
    private static final String KEY_SCHEDULE_LOGIN_NAME = "schedule_login_name";
    private static final String KEY_SCHEDULE_LAST_NAME = "schedule_last_name";
    private static final String KEY_PACKAGE_CODES = "package_Codes";
    //存储添加患者的类型
    private static final String KEY_ADD_PATIENT_TYPE = "add_patient_type";
    //存储开处方服务名称
    private static final String KEY_PRESCRIPTION_TEXT = "prescription_TEXT";
    //存储开处方状态,是否显示处方服务按钮
    private static final String KEY_IS_SHOW_PRESCRIPTION = "is_show_prescription";

    /**
     * Stored per account, with "_" + current uid appended by its accessors.
     */
    private static final String KEY_DIAGNOSIS_SERVING_ID_ARRAY = "diagnosis_serving_id_array";

    private static final String KEY_SHOW_DIAGNOSIS_SERVICE = "show_diagnosis_service";

    private static final String KEY_HOSPITAL_DETAIL_TELEPHONE = "hospital_detail_telephone";

    private static final String KEY_WE_CHAT_SHARE_ID = "we_chat_share_id";
    private static final String KEY_SHOW_VIDEO_CHAT = "show_video_chat";
    private static final String KEY_SHOW_SHARE_APP_ICON = "show_share_app_icon";
    private static final String KEY_SHOW_PRESCRIPTION_PATIENT_MODEL = "show_prescription_patient_model";
    private static final String KEY_VIDEO_CHAT_HW_ENCODER_BLACK_LIST = "hw_encoder_black_list";
    private static final String KEY_VIDEO_CHAT_HW_ENCODER_ENABLED = "hw_encoder_enabled";
    private static final String KEY_VIDEO_DIAGNOSIS_FIRST_OPEN = "video_diagnosis_first_open";


    // 标记首次打开消息界面
    public static final String IS_FIRST_OPEN_IM = "is_first_open_im";

    public static final String IS_USERD_XBKP_IM = "is_userd_xbkp_im";

    public static final String PREGANCY_SERVICE_ID = "pregancy_service_id";

    public static final String SHOPPING_DRUG_SERVICE_ID = "shopping_drug_service_id";

    public static final String SHOPPING_DRUG_SERVICE_NAME = "shopping_drug_service_name";

    public static final String ASSISTANT_XBKP_USER = "online_assistant_xbkp_user";

    public static final String LAST_MESS_TIME = "last_mess_time";

    public static final String IS_APPOINTMENT_NOTICE_OPENED = "is_appointment_notice_opened";
    /**
     * Stored per account: the accessors append "_" + current uid.
     */
    public static final String NOTIFICATION_SOUND_OPENED = "notification_sound_opened";

    public static final String IS_ALWAYS_SHOW_YUYUE = "is_always_show_yuyue";
    public static final String IS_ALWAYS_SHOW_DANGRI = "is_always_show_dangri";
    public static final String PLAN_PREGANCY_FIRST = "plan_pregancy_first";

    /**
     * Filled lazily by getSharedPreferences() and then reused; stays null while BaseApplication
     * has no instance.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * A single Editor shared by every caller of getEditor(); anything staged on it stays pending
     * until someone commits it.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * Never instantiated; all members are static.
     */
    private AppSharedPreferencesHelper() {
    }

    /**
     * Reads through the given Context instead of the cached instance, so it works even before
     * BaseApplication is available; returns false when the flag was never stored.
     */
    public static boolean getAppNeedUpdate(Context context) {
        return getSharedPreferences(context).getBoolean(APP_NEED_UPDATE, false);
    }

    /**
     * commit() writes synchronously, so the flag is on disk when this returns.
     */
    public static void setAppNeedUpdate(Context context, boolean status) {
        getSharedPreferences(context).edit().putBoolean(APP_NEED_UPDATE, status).commit();
    }

    public static void setAppVersion(Context context, String appVersion) {
        getSharedPreferences(context).edit().putString(APP_VERSION, appVersion).commit();
    }

    /**
     * Returns "1.0.0" when no version has been stored yet.
     */
    public static String getAppVersion(Context context) {
        return getSharedPreferences(context).getString(APP_VERSION, "1.0.0");
    }

    public static void setUpdateInfo(Context context, String info) {
        getSharedPreferences(context).edit().putString(APP_UPDATE_INFO, info).commit();
    }

    /**
     * Returns the empty string when no update text has been stored.
     */
    public static String getUpdateInfo(Context context) {
        return getSharedPreferences(context).getString(APP_UPDATE_INFO, "");
    }


    /**
     * The setters without a Context use the cached instance and commit synchronously; they need
     * BaseApplication to exist, otherwise getSharedPreferences() returns null.
     */
    public static void setCurrentUserPicture(String url) {
        getSharedPreferences().edit().putString(CURRENT_USER_HEADER_PICTURE, url).commit();
    }

    public static String getCurrentUserPicture() {
        return getSharedPreferences().getString(CURRENT_USER_HEADER_PICTURE, "");
    }

    /**
     * Changing the uid re-targets every per-user key (do-not-disturb ids, pregnancy hello,
     * notification sound and others), because each one is built from this value on every access.
     */
    public static void setCurrentUid(String uid) {
        getSharedPreferences().edit().putString(CURRENT_UID, uid).commit();
    }

    /**
     * Returns the empty string when no uid was stored; per-user keys then end in a bare "_", for
     * example "do_not_disturb_ids_".
     */
    public static String getCurrentUid() {
        return getSharedPreferences().getString(CURRENT_UID, "");
    }

    public static void setCurrentUserToken(String token) {
        getSharedPreferences().edit().putString(CURRENT_USER_TOKEN, token).commit();
    }

    public static String getCurrentUserToken() {
        return getSharedPreferences().getString(CURRENT_USER_TOKEN, "");
    }

    public static void setCurrentUserAccount(String account) {
        getSharedPreferences().edit().putString(CURRENT_USER_ACCOUNT, account).commit();
    }

    public static String getCurrentUserAccount() {
        return getSharedPreferences().getString(CURRENT_USER_ACCOUNT, "");
    }

    public static void setCurrentUserName(String name) {
        getSharedPreferences().edit().putString(CURRENT_USER_NAME, name).commit();
    }

    public static String getCurrentUserName() {
        return getSharedPreferences().getString(CURRENT_USER_NAME, "");
    }

    public static void setCurrentHospitalGuid(String hospitalGuid) {
        getSharedPreferences().edit().putString(CURRENT_HOSPITAL_GUID, hospitalGuid)
                .commit();
    }

    public static String getCurrentHospitalGuid() {
        return getSharedPreferences().getString(CURRENT_HOSPITAL_GUID, "");
    }

    public static void setCurrentHospitalName(String hospitalGuid) {
        getSharedPreferences().edit().putString(CURRENT_HOSPITAL_NAME, hospitalGuid)
                .commit();
    }

    public static String getCurrentHospitalName() {
        return getSharedPreferences().getString(CURRENT_HOSPITAL_NAME, "");
    }

    public static void setCurrentDoctorName(String doctorName) {
        getSharedPreferences().edit().putString(CURRENT_DOCTOR_NAME, doctorName).commit();
    }

    public static String getCurrentDoctorName() {
        return getSharedPreferences().getString(CURRENT_DOCTOR_NAME, "");
    }

    public static void setCurrentHospitalTelephone(String hospitalTelephone) {
        getSharedPreferences().edit().putString(CURRENT_HOSPITAL_TELEPHONE, hospitalTelephone).commit();
    }

    public static String getCurrentHospitalTelephone() {
        return getSharedPreferences().getString(CURRENT_HOSPITAL_TELEPHONE, "");
    }

    /**
     * Stores the current wall-clock time in milliseconds since the epoch, taken at the moment of
     * the call, not a value supplied by the caller.
     */
    public static void setLastTime() {
        long time = System.currentTimeMillis();
        getSharedPreferences().edit().putLong(LAST_MESS_TIME, time).commit();
    }

    /**
     * Returns 0 when setLastTime has never run, which is earlier than any real timestamp.
     */
    public static long getLastTime() {
        return getSharedPreferences().getLong(LAST_MESS_TIME, 0);
    }

    public static void setCurrentNoticeOpened(boolean isOpened) {
        getSharedPreferences().edit().putBoolean(IS_CURRENT_APPOINTMENT_NOTICE_OPENED, isOpened)
                .commit();
    }

    public static boolean isCurrentNoticeOpened() {
        return getSharedPreferences().getBoolean(IS_CURRENT_APPOINTMENT_NOTICE_OPENED, false);
    }

    public static boolean isNoticeOpened() {
        return getSharedPreferences().getBoolean(IS_APPOINTMENT_NOTICE_OPENED, false);
    }

    public static void setNoticeOpened(boolean isOpened) {
        getSharedPreferences().edit().putBoolean(IS_APPOINTMENT_NOTICE_OPENED, isOpened).commit();
    }

    /**
     * Stores an int state rather than a boolean, even though the key name reads like a flag.
     */
    public static void setYuyueNoticeState(int state) {
        getSharedPreferences().edit().putInt(IS_ALWAYS_SHOW_YUYUE, state).commit();
    }

    /**
     * The caller chooses the default, so an unset state can be told apart from any stored value
     * the caller never uses.
     */
    public static int getYuyueNoticeState(int defValue) {
        return getSharedPreferences().getInt(IS_ALWAYS_SHOW_YUYUE, defValue);
    }

    public static void setDangriNoticeState(int state) {
        getSharedPreferences().edit().putInt(IS_ALWAYS_SHOW_DANGRI, state).commit();
    }

    public static int getDangriNoticeState(int defValue) {
        return getSharedPreferences().getInt(IS_ALWAYS_SHOW_DANGRI, defValue);
    }

    /**
     * Per-account value: with uid "1001" the key becomes "do_not_disturb_ids_1001", so switching
     * the uid shows a different, possibly empty, list.
     */
    public static void setDoNotDisturbIds(String ids) {
        getSharedPreferences().edit().putString(DO_NOT_DISTURB_IDS + "_" + getCurrentUid(), ids)
                .commit();
    }

    public static String getDoNotDisturbIds() {
        return getSharedPreferences().getString(DO_NOT_DISTURB_IDS + "_" + getCurrentUid(), "");
    }

    /**
     * Unlike the do-not-disturb list, this key has no uid suffix, so one value is shared by every
     * account on the device.
     */
    public static void setDonotListenDoctorIds(String jsonIds) {
        getSharedPreferences().edit().putString(DO_NOT_LISTEN_DOCTOR_IDS, jsonIds).commit();
    }

    public static String getDonotListenDoctorIds() {
        return getSharedPreferences().getString(DO_NOT_LISTEN_DOCTOR_IDS, "");
    }

    public static void setIsUserdXbkpIm(boolean value) {
        getSharedPreferences().edit().putBoolean(IS_USERD_XBKP_IM, value).commit();
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean getIsUserdXbkpIm() {
        return getSharedPreferences().getBoolean(IS_USERD_XBKP_IM, true);
    }

    /**
     * Null or empty input is stored as "", so the getter always gets a non-null string back.
     */
    public static void setOnLineCustomerServiceXbkpUser(String onlineCustomerServiceXbkpUser) {
        getSharedPreferences()
                .edit()
                .putString(ONLINE_CUSTOMER_SERVICE_XBKP_USER,
                        TextUtils.isEmpty(onlineCustomerServiceXbkpUser) ? "" : onlineCustomerServiceXbkpUser)
                .commit();
    }

    public static String getOnLineCustomerServiceXbkpUser() {
        return getSharedPreferences().getString(ONLINE_CUSTOMER_SERVICE_XBKP_USER, "");
    }

    public static void setShoppingDrugServiceID(String shoppingDrugServiceId) {
        getSharedPreferences()
                .edit()
                .putString(SHOPPING_DRUG_SERVICE_ID,
                        TextUtils.isEmpty(shoppingDrugServiceId) ? "" : shoppingDrugServiceId)
                .commit();
    }

    public static String getShoppingDrugServiceId() {
        return getSharedPreferences().getString(SHOPPING_DRUG_SERVICE_ID, "");
    }

    public static void setShoppingDrugServiceName(String shoppingDrugServiceName) {
        getSharedPreferences()
                .edit()
                .putString(SHOPPING_DRUG_SERVICE_NAME,
                        TextUtils.isEmpty(shoppingDrugServiceName) ? "" : shoppingDrugServiceName)
                .commit();
    }

    public static String getShoppingDrugServiceName() {
        return getSharedPreferences().getString(SHOPPING_DRUG_SERVICE_NAME, "");
    }

    public static void setPregancyServiceID(String pregancyServiceId) {
        getSharedPreferences()
                .edit()
                .putString(PREGANCY_SERVICE_ID,
                        TextUtils.isEmpty(pregancyServiceId) ? "" : pregancyServiceId).commit();
    }

    public static String getPregancyServiceId() {
        return getSharedPreferences().getString(PREGANCY_SERVICE_ID, "");
    }

    /**
     * Stored as given; isXbkpAssistant and getKnownNickName compare user names against this value.
     */
    public static void setAssistantXbkpUser(String assistantXbkpUser) {
        getSharedPreferences().edit().putString(ASSISTANT_XBKP_USER, assistantXbkpUser).commit();
    }

    public static String getAssistantXbkpUser() {
        return getSharedPreferences().getString(ASSISTANT_XBKP_USER, "");
    }

    public static void setAssistantName(String assistantName) {
        getSharedPreferences().edit().putString(ASSISTANT_NAME, assistantName).commit();
    }

    public static String getAssistantName() {
        return getSharedPreferences().getString(ASSISTANT_NAME, "");
    }

    public static void setAssistantAvatar(String assistantAvatar) {
        getSharedPreferences().edit().putString(ASSISTANT_AVATAR, assistantAvatar).commit();
    }

    public static String getAssistantAvatar() {
        return getSharedPreferences().getString(ASSISTANT_AVATAR, "");
    }

    /**
     * Stored as given; isOfficeAssistant compares against it, ignoring case.
     */
    public static void setOfficeAssistantXbkpUser(String officeAssistantXbkpUser) {
        getSharedPreferences().edit().putString(OFFICE_ASSISTANT_XBKP_USER, officeAssistantXbkpUser)
                .commit();
    }

    public static String getOfficeAssistantXbkpUser() {
        return getSharedPreferences().getString(OFFICE_ASSISTANT_XBKP_USER, "");
    }

    public static void setOfficeAssistantName(String officeAssistantName) {
        getSharedPreferences().edit().putString(OFFICE_ASSISTANT_NAME, officeAssistantName).commit();
    }

    public static String getOfficeAssistantName() {
        return getSharedPreferences().getString(OFFICE_ASSISTANT_NAME, "");
    }

    public static void setOfficeAssistantAvatar(String officeAssistantAvatar) {
        getSharedPreferences().edit().putString(OFFICE_ASSISTANT_AVATAR, officeAssistantAvatar)
                .commit();
    }

    public static String getOfficeAssistantAvatar() {
        return getSharedPreferences().getString(OFFICE_ASSISTANT_AVATAR, "");
    }

    /**
     * Writes all three fields in one edit and one commit, so they are saved together. Note the
     * mapping: userId goes to the login-account key, and id goes to the key read back by
     * getLastXbServiceHelloName.
     */
    public static void saveLastXbServiceHello(String userId, String id, long now) {
        getSharedPreferences().edit().putString(XB_SERVICE_HELLO_ID, id)
                .putString(XB_SERVICE_HELLO_LOGIN_ACCOUNT, userId)
                .putLong(XB_SERVICE_HELLO_TIME, now).commit();
    }

    /**
     * Returns 0 when no record was saved, so any elapsed-time check against now treats it as very
     * old.
     */
    public static long getLastXbServiceHelloTime() {
        return getSharedPreferences().getLong(XB_SERVICE_HELLO_TIME, 0);
    }

    public static String getLastXbHelloAccountId() {
        return getSharedPreferences().getString(XB_SERVICE_HELLO_LOGIN_ACCOUNT, "");
    }

    /**
     * Returns the id argument of the last save, not a display name.
     */
    public static String getLastXbServiceHelloName() {
        return getSharedPreferences().getString(XB_SERVICE_HELLO_ID, "");
    }

    /**
     * Same single-commit three-field write as saveLastXbServiceHello, with userId under the
     * account key and id under the key read by getLastShoppingName.
     */
    public static void saveLastShoppingHello(String userId, String id, long now) {
        getSharedPreferences().edit().putString(SHOPPING_HELLO_ID, id).putString(SHOPPING_HELLO_LOGIN_ACCOUNT, userId).putLong(SHOPPING_HELLO_TIME, now).commit();
    }

    public static long getLastShoppingHelloTime() {
        return getSharedPreferences().getLong(SHOPPING_HELLO_TIME, 0);
    }

    public static String getLastShoppingAccountId() {
        return getSharedPreferences().getString(SHOPPING_HELLO_LOGIN_ACCOUNT, "");
    }

    public static String getLastShoppingName() {
        return getSharedPreferences().getString(SHOPPING_HELLO_ID, "");
    }

    /**
     * Each of the three keys gets "_" + current uid appended, so the record belongs to whichever
     * account is set when this runs; the getters must be called under that same uid to see it.
     */
    public static void saveLastPregancyHello(String userId, String id, long now) {
        getSharedPreferences().edit().putString(PREGANCY_HELLO_ID + "_" + getCurrentUid(), id).putString(PREGANCY_HELLO_LOGIN_ACCOUNT + "_" + getCurrentUid(), userId).putLong(PREGANCY_HELLO_TIME + "_" + getCurrentUid(), now).commit();
    }

    /**
     * Returns 0 when the current account has no saved record.
     */
    public static long getLastPregancyHelloTime() {
        return getSharedPreferences().getLong(PREGANCY_HELLO_TIME + "_" + getCurrentUid(), 0);
    }

    public static String getLastPregancyAccountId() {
        return getSharedPreferences().getString(PREGANCY_HELLO_LOGIN_ACCOUNT + "_" + getCurrentUid(), "");
    }

    public static String getLastPregancyName() {
        return getSharedPreferences().getString(PREGANCY_HELLO_ID + "_" + getCurrentUid(), "");
    }

    public static void setIsFirstOpenIm(boolean value) {
        getSharedPreferences().edit().putBoolean(IS_FIRST_OPEN_IM, value).commit();
    }

    /**
     * Defaults to true, so the first read on a fresh install reports a first open until false is
     * stored.
     */
    public static boolean getIsFirstOpenIm() {
        return getSharedPreferences().getBoolean(IS_FIRST_OPEN_IM, true);
    }

    public static void setShowPrescription(int value) {
        getSharedPreferences().edit().putInt(KEY_IS_SHOW_PRESCRIPTION,value).commit();
    }

    /**
     * Returns 0 when the value was never set.
     */
    public static int getShowPrescription() {
        return getSharedPreferences().getInt(KEY_IS_SHOW_PRESCRIPTION,0);
    }
    /**
     * The getter for this key is getShowPrescriptionPatient, which returns 0 when unset.
     */
    public static void setKeyShowPrescriptionPatientModel(int value) {
        getSharedPreferences().edit().putInt(KEY_SHOW_PRESCRIPTION_PATIENT_MODEL,value).commit();
    }

    public static int getShowPrescriptionPatient() {
        return getSharedPreferences().getInt(KEY_SHOW_PRESCRIPTION_PATIENT_MODEL,0);
    }
    public static void setPrescriptionText(String value) {
        getSharedPreferences().edit().putString(KEY_PRESCRIPTION_TEXT,value).commit();
    }

    public static String getPrescriptionText() {
        return getSharedPreferences().getString(KEY_PRESCRIPTION_TEXT,"");
    }

    public static void setAddPatientType(int value) {
        getSharedPreferences().edit().putInt(KEY_ADD_PATIENT_TYPE,value).commit();
    }

    public static int getAddPatientType() {
        // Returns 1 when no type has been stored.
        return getSharedPreferences().getInt(KEY_ADD_PATIENT_TYPE,1);
    }


    /**
     * Opens the file by name each call; it is the same file the cached instance uses because the
     * name and mode match.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);
    }

    /**
     * Lazily caches the instance under the class lock, so concurrent first calls set the field
     * once. If BaseApplication.getInstance() is null, this returns null and tries again on the
     * next call.
     */
    public static SharedPreferences getSharedPreferences() {
        synchronized (AppSharedPreferencesHelper.class) {
            if (mSharedPreferences == null) {
                BaseApplication baseApplication = BaseApplication.getInstance();
                if (baseApplication != null) {
                    mSharedPreferences = baseApplication.getSharedPreferences(APP_SHARD,
                            Context.MODE_PRIVATE);
                }
            }
            return mSharedPreferences;
        }
    }

    /**
     * Creates the shared Editor once, under the same lock, from the cached instance, so it needs
     * that instance to be non-null.
     */
    public static SharedPreferences.Editor getEditor() {
        synchronized (AppSharedPreferencesHelper.class) {
            if (mEditor == null) {
                mEditor = getSharedPreferences().edit();
            }
            return mEditor;
        }
    }

    /**
     * Wipes every key in the file, not just this user's: account data, per-user values of all uids
     * and app settings all go. It runs through the shared Editor and commits synchronously.
     */
    public static void clear() {
        mEditor = getEditor();
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Splits the stored comma-joined text; when nothing is stored, it returns an empty array, not
     * null. For example "a,b" gives ["a","b"]; String.split drops trailing empty parts, so "a,,"
     * gives ["a"].
     */
    public static String[] getWishWordList() {
        String tops = getSharedPreferences().getString("wish_words", "");
        return !TextUtils.isEmpty(tops) ? tops.split(",") : new String[0];
    }

    /**
     * Null input leaves the stored list unchanged; an empty list stores "", which reads back as an
     * empty array. A word containing a comma will come back as two words.
     */
    public static void addWishWordList(List<String> words) {
        if (words != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString("wish_words", TextUtils.join(",", words));
            editor.commit();
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored; otherwise a fixed-size list made
     * from the array, so add and remove on it throw.
     */
    public static List<String> getTopConversations() {
        List<String> conversations = null;
        String tops = getSharedPreferences().getString("conversaiont_tops", "");
        if (!TextUtils.isEmpty(tops)) {
            conversations = Arrays.asList(tops.split(","));
        }
        return conversations;
    }

    /**
     * Checks in a fixed order: the online service user, then the assistant, then the office
     * assistant, so the first match wins if one name equals several stored ids. Empty or unknown
     * names return null.
     */
    public static String getKnownNickName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            if (isOnlineXbkpServiceUser(userName)) {
                // Fixed label for the online service user; unlike the other two branches, it is
                // not read from preferences.
                return "在线帮助";
            } else if (isXbkpAssistant(userName)) {
                return getAssistantName();
            } else if (isOfficeAssistant(userName)) {
                return getOfficeAssistantName();
            }
        }
        return null;
    }

    /**
     * Compares ignoring case; an empty or null username returns false before any lookup. If no
     * assistant id is stored, the comparison is with "", which a non-empty name never equals.
     */
    public static boolean isXbkpAssistant(String username) {
        if (!TextUtils.isEmpty(username)) {
            String assistUser = getAssistantXbkpUser();
            return username.equalsIgnoreCase(assistUser);
        }
        return false;
    }

    /**
     * Same case-insensitive match as isXbkpAssistant, against the stored office assistant id.
     */
    public static boolean isOfficeAssistant(String username) {
        if (!TextUtils.isEmpty(username)) {
            String assistUser = getOfficeAssistantXbkpUser();
            return username.equalsIgnoreCase(assistUser);
        }
        return false;
    }

    /**
     * Matches against the stored online customer service id, ignoring case; a null or empty input
     * is always false.
     */
    public static boolean isOnlineXbkpServiceUser(String username) {
        if (!TextUtils.isEmpty(username)) {
            String assistUser = getOnLineCustomerServiceXbkpUser();
            return username.equalsIgnoreCase(assistUser);
        }
        return false;
    }

    /**
     * Case-insensitive match against the stored shopping-drug service id; null or empty input
     * gives false.
     */
    public static boolean isShoppingDrugServiceUser(String userImId) {
        if (!TextUtils.isEmpty(userImId)) {
            String assistUser = getShoppingDrugServiceId();
            return userImId.equalsIgnoreCase(assistUser);
        }
        return false;
    }

    /**
     * Case-insensitive match against the stored pregnancy service id; null or empty input gives
     * false.
     */
    public static boolean isPregancyServiceUser(String userImId) {
        if (!TextUtils.isEmpty(userImId)) {
            String assistUser = getPregancyServiceId();
            return userImId.equalsIgnoreCase(assistUser);
        }
        return false;
    }

    /**
     * True whenever the id contains "assistant" anywhere, case-sensitively: "my_assistant_01"
     * matches, "Assistant" does not.
     */
    public static boolean isAssistantUser(String userImId) {
        return !TextUtils.isEmpty(userImId) ? userImId.contains(ASSISTANT_ID) : false;
    }

    /**
     * 通知铃声：判断是否打开
     *
     * @return true：打开， false 关闭
     */
    public static boolean isNotificationSoundOpened() {
        // Per-account value, defaulting to true, so sound counts as on for any account that never
        // changed it.
        return getSharedPreferences().getBoolean(NOTIFICATION_SOUND_OPENED + "_" + getCurrentUid(),
                true);
    }

    // 设置通知铃声开关
    public static void setNotificationSound(boolean status) {
        getSharedPreferences().edit().putBoolean(NOTIFICATION_SOUND_OPENED + "_" + getCurrentUid(),
                status).commit();
    }

    /**
     * Per-account flag that defaults to true until setPlanPregancyFirst stores a value under the
     * same uid.
     */
    public static boolean isPlanPregancyFirst() {
        return getSharedPreferences().getBoolean(PLAN_PREGANCY_FIRST + "_" + getCurrentUid(), true);
    }

    public static void setPlanPregancyFirst(boolean isFirst) {
        getSharedPreferences().edit().putBoolean(PLAN_PREGANCY_FIRST + "_" + getCurrentUid(), isFirst)
                .commit();
    }

    // 是否升级过本地应用
    public static boolean isUpgrade(Context context) {
        // The key is built from the package name, for example package "p" gives "p_upgrade"; it
        // defaults to false.
        return getSharedPreferences(context).getBoolean(context.getPackageName() + "_upgrade", false);
    }

    // 设置是否升级过本地应用
    public static void setUpgrade(Context context, boolean upgrade) {
        getSharedPreferences(context).edit().putBoolean(context.getPackageName() + "_upgrade", upgrade)
                .commit();
    }

    // 新就诊人数，做出提示
    public static int getNewPatientCount(Context context) {
        // Reads through the cached instance while the setter writes through the Context; both open
        // the file named by APP_SHARD, so they see the same value, 0 when unset.
        return getSharedPreferences().getInt(context.getPackageName() + COUNT_NEW_PATIENTS, 0);
    }

    // 设置新就诊人数，做出提示
    public static void setNewPatientCount(Context context, int count) {
        getSharedPreferences(context).edit()
                .putInt(context.getPackageName() + COUNT_NEW_PATIENTS, count).commit();
    }

    /**
     * Read from the cached instance; written by setEnableBackStageTestUrl through a Context, which
     * points at the same file.
     */
    public static boolean isEnableBackStageTestUrl() {
        return getSharedPreferences().getBoolean(ENABLE_BACKSTAGE_TEST_URL, false);
    }

    public static void setEnableBackStageTestUrl(Context context, Boolean enable) {
        getSharedPreferences(context).edit().putBoolean(ENABLE_BACKSTAGE_TEST_URL, enable).commit();
    }

    /**
     * Falls back to SystemFunction.getBackStageTestUrl() only when no URL has been stored under
     * this key.
     */
    public static String getBackStageTestServerURL() {
        return getSharedPreferences().getString(BACKSTAGE_TEST_URL,
                SystemFunction.getBackStageTestUrl());
    }

    /**
     * Hands the URL to SystemFunction first and then commits it, so later reads of the getter
     * return the stored value rather than the fallback.
     */
    public static void setBackStageTestServerURL(Context context, String url) {
        SystemFunction.setBackStageTestUrl(url);
        getSharedPreferences(context).edit().putString(BACKSTAGE_TEST_URL, url).commit();
    }

    /**
     * Key is user + suffix, for example user "u1" gives "u1_hospitalization_number"; a null user
     * gives "null_hospitalization_number" through string concatenation.
     */
    public static void setHospitalNumber(String user, String number) {
        put(user + HOSPITAL_NUMBER, number);
    }

    public static String getHospitalNumber(String user) {
        return get(user + HOSPITAL_NUMBER, "");
    }

    public static void setSerialNumber(String user, String number) {
        put(user + SERIAL_NUMBER, number);
    }

    public static String getSerialNumber(String user) {
        return get(user + SERIAL_NUMBER, "");
    }

    public static void setPhoneNumber(String user, String number) {
        put(user + PHONE_NUMBER, number);
    }

    public static String getPhoneNumber(String user) {
        return get(user + PHONE_NUMBER, "");
    }

    public static void setIDNumber(String user, String number) {
        put(user + ID_NUMBER, number);
    }

    public static String getIDNumber(String user) {
        return get(user + ID_NUMBER, "");
    }

    /**
     * Ignores null or empty item names, so no key is ever written for them; the write goes through
     * apply().
     */
    public static void setRedPointCount(String item, int count) {
        if (!TextUtils.isEmpty(item)) {
            put(item, count);
        }
    }

    /**
     * Resets eight counters to zero: seven fixed items plus the current account's drug-order key,
     * which is resolved with the uid at call time.
     */
    public static void clearRedPointCount() {
        setRedPointCount(REDPOINT_ITEM_JIANCHABAOGAO, 0);
        setRedPointCount(REDPOINT_ITEM_JIANYANBAOGAO, 0);
        setRedPointCount(REDPOINT_ITEM_ZAIXIANJIAOFEI, 0);
        setRedPointCount(FUNCTION_TUWENWENZHEN, 0);
        setRedPointCount(FUNCTION_DIANHUAWENZHEN, 0);
        setRedPointCount(FUNCTION_SHIPINWENZHEN, 0);
        setRedPointCount(FUNCTION_SHOW_COMMENT, 0);
        setRedPointCount(getRedPointItemDrugOrderKey(), 0);
    }

    /**
     * Returns 0 for an item that was never set; the key must hold an int, since SharedPreferences
     * throws ClassCastException when the stored type differs.
     */
    public static int getRedPointCount(String item) {
        return getSharedPreferences().getInt(item, 0);
    }

    /**
     * The caller supplies the default index, which is returned until setChooseEnvIndex stores one.
     */
    public static int getChooseEnvIndex(int defaultIndex) {
        return getSharedPreferences().getInt(CHOOSE_ENV_INDEX, defaultIndex);
    }

    public static void setChooseEnvIndex(Context context, int index) {
        getSharedPreferences(context).edit().putInt(CHOOSE_ENV_INDEX, index).commit();
    }

    public static void setAboutQrCode(String aboutQrCode) {
        getSharedPreferences().edit().putString(PROMPT_TEXT_ABOUT_QR_CODE, aboutQrCode).commit();
    }

    public static String getAboutQrCode() {
        return getSharedPreferences().getString(PROMPT_TEXT_ABOUT_QR_CODE, "");
    }

    public static void setAboutHospitalName(String aboutHospitalName) {
        getSharedPreferences().edit().putString(ABOUT_HOSPITAL_NAME, aboutHospitalName).commit();
    }

    public static String getAboutHospitalName() {
        return getSharedPreferences().getString(ABOUT_HOSPITAL_NAME, "");
    }

    public static void setCheckoutName(String checkoutName) {
        getSharedPreferences().edit().putString(CHECKOUT_NAME, checkoutName).commit();
    }

    public static String getCheckoutName() {
        return getSharedPreferences().getString(CHECKOUT_NAME, "");
    }

    public static void setInvalidQrCode(String invalidQrCode) {
        getSharedPreferences().edit().putString(INVALID_QR_CODE, invalidQrCode).commit();
    }

    public static String getInvalidQrCode() {
        return getSharedPreferences().getString(INVALID_QR_CODE, "");
    }

    public static void setFirstPageScanNote(String firstPageScanNote) {
        getSharedPreferences().edit().putString(FIRSTPAGE_SCAN_NOTE, firstPageScanNote).commit();
    }

    public static String getFirstPageScanNote() {
        return getSharedPreferences().getString(FIRSTPAGE_SCAN_NOTE, "");
    }

    public static void setBraceletScanNote(String braceletScanNote) {
        getSharedPreferences().edit().putString(BRACELET_SCAN_NOTE, braceletScanNote).commit();
    }

    public static String getBraceletScanNote() {
        return getSharedPreferences().getString(BRACELET_SCAN_NOTE, "");
    }

    public static String getAppStartAdvertBg() {
        return getSharedPreferences().getString(APP_START_ADVERT_BACKGROUND, "");
    }

    public static void setAppStartAdvertBg(String advertBackground) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_BACKGROUND, advertBackground)
                .commit();
    }

    public static String getAppStartAdvertImage() {
        return getSharedPreferences().getString(APP_START_ADVERT_IMAGE, "");
    }

    public static void setAppStartAdvertImage(String advertImage) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_IMAGE, advertImage).commit();
    }

    public static String getAppStartAdvertUrl() {
        return getSharedPreferences().getString(APP_START_ADVERT_URL, "");
    }

    public static void setAppStartAdvertUrl(String advertUrl) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_URL, advertUrl).commit();
    }

    public static String getAppStartAdvertMD5() {
        return getSharedPreferences().getString(APP_START_ADVERT_MD5, "");
    }

    public static void setAppStartAdvertMD5(String advertMD5) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_MD5, advertMD5).commit();
    }

    public static String getAppStartAdvertDeadline() {
        return getSharedPreferences().getString(APP_START_ADVERT_DEADLINE, "");
    }

    public static void setAppStartAdvertDeadline(String deadline) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_DEADLINE, deadline).commit();
    }

    public static String getInPatientBillReminder() {
        return getSharedPreferences().getString(IN_PATIENT_BILL_REMINDER, "");
    }

    public static void setInPatientBillReminder(String reminder) {
        getSharedPreferences().edit().putString(IN_PATIENT_BILL_REMINDER, reminder).commit();
    }

    public static void setCopyRight(String copyright) {
        getSharedPreferences().edit().putString(APP_COPYRIGHT, copyright).commit();
    }

    public static String getCopyRight() {
        return getSharedPreferences().getString(APP_COPYRIGHT, "");
    }

    private static final String EMERGENCY_TELEPHONE = "emergency_telephone";

    /**
     * Goes through put(String, String), so it is written with apply(), not commit().
     */
    public static void setEmergencyTelephone(String emergencyTelephone) {
        put(EMERGENCY_TELEPHONE, emergencyTelephone);
    }

    public static String getEmergencyTelephone() {
        return get(EMERGENCY_TELEPHONE, "");
    }

    public static String getSignDate() {
        return getSharedPreferences().getString(APP_SIGN_DATE, "");
    }

    public static void setSignDate(String date) {
        getSharedPreferences().edit().putString(APP_SIGN_DATE, date).commit();
    }

    public static void setPromptTextDevPlatformLoginInfo(String userId) {
        put(PROMPT_TEXT_DEV_PLATFORM_LOGIN_INFO, userId);
    }

    public static String getPromptTextDevPlatformLoginInfo() {
        return get(PROMPT_TEXT_DEV_PLATFORM_LOGIN_INFO, "");
    }

    public static void setScheduleLastName(String lastname) {
        put(KEY_SCHEDULE_LAST_NAME, lastname);
    }

    public static String getScheduleLastName() {
        return get(KEY_SCHEDULE_LAST_NAME, "");
    }

    public static void setScheduleLoginName(String loginName) {
        put(KEY_SCHEDULE_LOGIN_NAME, loginName);
    }

    public static String getScheduleLoginName() {
        return get(KEY_SCHEDULE_LOGIN_NAME, "");
    }

    public static void setHistoryPackageCode(String packageCode) {
        put(KEY_PACKAGE_CODES, packageCode);
    }

    public static String getHistoryPackageCode() {
        return get(KEY_PACKAGE_CODES, "");
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so the
     * value is readable right after the call but may be lost if the process dies before the write.
     */
    public static void put(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent; the key must hold a string, since a value stored
     * with another type throws ClassCastException.
     */
    public static String get(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    /**
     * Int variant of put; also uses apply().
     */
    public static void put(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    /**
     * The type of defValue picks this overload, so the key must have been written as an int, for
     * example through put(String, int).
     */
    public static int get(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void setIsShowShareIcon(boolean showShareIcon){
        put(KEY_SHOW_SHARE_APP_ICON,showShareIcon);
    }

    public static boolean isShowShareIcon(boolean defValue) {
        return get(KEY_SHOW_SHARE_APP_ICON,defValue);
    }

    public static void setWeChatShareId(String shareId){
        put(KEY_WE_CHAT_SHARE_ID,shareId);
    }

    public static String getWeChatShareId(String defValue) {
        return get(KEY_WE_CHAT_SHARE_ID,defValue);
    }

    /**
     * Boolean variant of put; also uses apply().
     */
    public static void put(String key,boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key,boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * Per-account key: "diagnosis_serving_id_array_" followed by the current uid.
     */
    public static void setDiagnosisServingIdArray(String idArray) {
        put(KEY_DIAGNOSIS_SERVING_ID_ARRAY + "_" + getCurrentUid(), idArray);
    }

    public static String getDiagnosisServingIdArray() {
        return get(KEY_DIAGNOSIS_SERVING_ID_ARRAY + "_" + getCurrentUid(),"");
    }

    public static void setDiagnosisServiceVisibleStatus(boolean visibleStatus) {
        put(KEY_SHOW_DIAGNOSIS_SERVICE,visibleStatus);
    }

    public static boolean isShowDiagnosisService(boolean defaultValue) {
        return get(KEY_SHOW_DIAGNOSIS_SERVICE,defaultValue);
    }

    /**
     * Null or empty input stores "", so the getter never returns null.
     */
    public static void  setHospitalDetailTelephone(String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            put(KEY_HOSPITAL_DETAIL_TELEPHONE, "");
        } else {
            put(KEY_HOSPITAL_DETAIL_TELEPHONE, telephone);
        }
    }

    public static String getHospitalDetailTelephone() {
        return get(KEY_HOSPITAL_DETAIL_TELEPHONE,"");
    }

    /**
     * Per-account flag built as "show_video_chat_" + current uid; reads under another uid fall
     * back to the caller's default.
     */
    public static void setVideoChatVisibleStatus(boolean showVideoChat) {
        put(KEY_SHOW_VIDEO_CHAT+"_"+getCurrentUid(),showVideoChat);
    }


    public static boolean showVideoChat(boolean defaultValue) {
        return get(KEY_SHOW_VIDEO_CHAT+"_"+getCurrentUid(),defaultValue);
    }

    /**
     * Shared by all accounts; the getter returns the caller's default until a list is saved.
     */
    public static void saveVideoChatHwEncoderBlackList(String blackList){
        put(KEY_VIDEO_CHAT_HW_ENCODER_BLACK_LIST,blackList);
    }

    public static String getVideoChatHwEncoderBlackList(String defaultValue) {
        return get(KEY_VIDEO_CHAT_HW_ENCODER_BLACK_LIST,defaultValue);
    }

    public static void saveVideoChatHwEncoderEnabled(boolean enabled) {
        put(KEY_VIDEO_CHAT_HW_ENCODER_ENABLED,enabled);
    }

    public static boolean isVideoChatHwEncoderEnabled(boolean defaultValue) {
        return get(KEY_VIDEO_CHAT_HW_ENCODER_ENABLED,defaultValue);
    }

    /**
     * Builds the drug-order red-point key from the current uid, for example uid "1001" gives
     * "red_point_drug_order_1001"; clearRedPointCount and both accessors resolve it afresh each
     * call.
     */
    public static String getRedPointItemDrugOrderKey() {
        return RED_POINT_ITEM_DRUG_ORDER + "_" + getCurrentUid();
    }

    public static void setRedPointItemDrugOrderValue(int count) {
        put(getRedPointItemDrugOrderKey(), count);
    }

    public static int getRedPointItemDrugOrderValue(int defaultValue) {
        return get(getRedPointItemDrugOrderKey(), defaultValue);
    }

    /**
     * Stored per account through getVideoDiagnosisFirstOpenKey and written with apply().
     */
    public static void setVideoDiagnosisFirstOpen(boolean firstOpen) {
        put(getVideoDiagnosisFirstOpenKey(),firstOpen);
    }

    public static boolean isVideoDiagnosisFirstOpen(boolean defaultValue) {
       return get(getVideoDiagnosisFirstOpenKey(),defaultValue);
    }

    /**
     * Uid is read at call time, so setting and reading under different accounts uses different
     * keys.
     */
    private static String getVideoDiagnosisFirstOpenKey() {
        return KEY_VIDEO_DIAGNOSIS_FIRST_OPEN + "_" + getCurrentUid();
    }
}
