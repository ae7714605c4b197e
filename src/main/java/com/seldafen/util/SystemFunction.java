package com.seldafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.common.CommonConstantDef;

/**
 * The app's configuration: build values set by the application at start, the server hosts and
 * the intent actions of screens that are opened by action.
 * <p>
 * Every host is derived from the string resource {@code evtario_host}, which ships with the app;
 * it must end with "/".
 */
public final class SystemFunction {

    private static final String TAG = SystemFunction.class.getSimpleName();

    private static final String PATH_API = "api";
    private static final String PATH_FILE_UPLOAD = "upload";
    /**
     * Ends with "/" so that a photo name can be appended directly.
     */
    private static final String PATH_PHOTO = "photo/";
    private static final String PATH_IM_INSPECT = "app/html/project/report/inspect/index.html";
    private static final String PATH_IM_CHECK = "app/html/project/report/check/index.html";
    private static final String PATH_APPOINT_NOTICE = "app/html/project/notice/appointment.html";
    private static final String PATH_CURRENT_APPOINT_NOTICE = "app/html/project/notice/current_appointment.html";

    /**
     * Each action must match the intent filter of the screen it opens. Renaming one here alone
     * stops that screen from launching.
     */
    private static final String ACTION_WEB = "taogu.intent.web";
    private static final String ACTION_APPOINTMENT = "taogu.intent.appointment_detail";
    private static final String ACTION_RESEND_OTHER_PEOPLE_LIST = "taogu.intent.resend_other_people_list";
    private static final String ACTION_LOGIN = "taogu.intent.login";
    private static final String ACTION_FAVORITE = "taogu.intent.favorite";
    private static final String ACTION_PAYMENT = "taogu.intent.payment";
    private static final String ACTION_MEDICAL_FOOTPRINT = "taogu.intent.medical_footprint";
    private static final String ACTION_DRUG_ORDER_V2 = "taogu.intent.drug_order_v2";
    private static final String ACTION_VIDEO_DIAGNOSIS_APPOINTMENT_DETAIL = "taogu.intent.video_diagnosis_appointment_detail";

    /**
     * This is the only key parseAppIdentifier answers.
     */
    private static final String KEY_APP = "app";

    /**
     * Set by the application at start. Read before that, these hold 0, null or false.
     */
    private static int sAppId;
    private static String sWeixinShareId;
    private static String sH5PatientChannel;
    private static boolean sDevelopingEnv;
    private static boolean sSupportVideoChat;
    private static String sEvtarioPhotoPrefix;
    private static String sBackStageTestUrl;

    private SystemFunction() {
    }

    /*---------------------- build values -----------------------*/

    public static void setAppId(int appId) {
        sAppId = appId;
    }

    public static int getAppId() {
        return sAppId;
    }

    public static void setWeixinShareId(String weixinShareId) {
        sWeixinShareId = weixinShareId;
    }

    public static void setH5PatientChannel(String channel) {
        sH5PatientChannel = channel;
    }

    public static String getH5PatientChannel() {
        return sH5PatientChannel;
    }

    public static void setDevelopingEnv(boolean developingEnv) {
        sDevelopingEnv = developingEnv;
    }

    public static void setSupportVideoChat(boolean supportVideoChat) {
        sSupportVideoChat = supportVideoChat;
    }

    /**
     * Debug tools are never enabled in this build.
     */
    public static boolean checkHackFlag() {
        return false;
    }

    /**
     * The app identifier for the given key; "app" gives the app id set at start.
     */
    public static String parseAppIdentifier(Context context, String key) {
        // The constant comes first, so a null key is safe. Any other key, null included, gives "".
        if (KEY_APP.equals(key)) {
            return String.valueOf(sAppId);
        }
        return "";
    }

    public static boolean isDoctorApp(Context context) {
        // Matches only when the constant equals the id's decimal text, e.g. "7" for id 7. With no
        // id set, "0" is compared.
        return CommonConstantDef.APP_ID_TAOGU_DOCTOR.equals(parseAppIdentifier(context, KEY_APP));
    }

    /**
     * The start/stop diagnosis button shows only in the doctor app, for a chat with an id, when
     * the server has switched it on.
     */
    public static boolean isShowDiagnosisService(Context context, String chatId) {
        // Short-circuit order: the preference is read only in the doctor app and only for a
        // non-empty chat id.
        return isDoctorApp(context) && !TextUtils.isEmpty(chatId)
                && AppSharedPreferencesHelper.isShowDiagnosisService(false);
    }

    public static boolean isOsLaterThanHoneyComb() {
        // Strictly later, so Honeycomb itself gives false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Never returns null: a missing version name or package gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getVersionName: " + e.getMessage());
            return "";
        }
    }

    public static void hideKeyBoard(Activity activity) {
        // With no focused view, the decor view's token still identifies this window to the
        // keyboard.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*---------------------- hosts -----------------------*/

    /**
     * The server host from the shipped setting, ending with "/".
     */
    public static String getEvtarioHost() {
        // Read from resources on every call, so BaseApplication must exist before any host is
        // requested.
        return BaseApplication.getInstance().getString(R.string.evtario_host);
    }

    /**
     * Host that push-message paths are appended to.
     */
    public static String getAPIHost() {
        return getEvtarioHost();
    }

    /**
     * Host of the H5 pages, ending with "/".
     */
    public static String getHost() {
        return getEvtarioHost();
    }

    public static String getPrescriptionFileUrl() {
        // There is no "/" between the parts because the host already ends with one: host "h/"
        // gives "h/upload".
        return getEvtarioHost() + PATH_FILE_UPLOAD;
    }

    /**
     * Prefix for relative photo names; the server's configuration can replace it.
     */
    public static String getEvtarioPhotoPrefix() {
        // An empty prefix falls back to the host's photo path, just like null does.
        if (TextUtils.isEmpty(sEvtarioPhotoPrefix)) {
            return getEvtarioHost() + PATH_PHOTO;
        }
        return sEvtarioPhotoPrefix;
    }

    public static void setEvtarioPhotoPrefix(String prefix) {
        sEvtarioPhotoPrefix = prefix;
    }

    public static String getIMInspectUrl() {
        return getHost() + PATH_IM_INSPECT;
    }

    public static String getIMCheckUrl() {
        return getHost() + PATH_IM_CHECK;
    }

    public static String getAppointNoticeUrl() {
        return getHost() + PATH_APPOINT_NOTICE;
    }

    public static String getCurrentAppointNoticeUrl() {
        return getHost() + PATH_CURRENT_APPOINT_NOTICE;
    }

    /**
     * Moves a page address onto the runtime H5 host: a relative path is appended to the host, and
     * an absolute address keeps its path and query but gets the host's scheme and authority.
     */
    public static String getRuntimeNavigationUrl(String url) {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            // The leading "/" is dropped because the host ends with one: "/a/b.html" becomes host
            // + "a/b.html".
            return getHost() + (url.startsWith("/") ? url.substring(1) : url);
        }
        Uri host = Uri.parse(getHost());
        // Path, query and fragment are kept. Only the scheme and the authority (user info, host,
        // port) come from the H5 host.
        return uri.buildUpon().scheme(host.getScheme()).encodedAuthority(host.getEncodedAuthority())
                .build().toString();
    }

    /**
     * URL kept for the backstage test switch. It does not change the hosts above.
     */
    public static String getBackStageTestUrl() {
        // An empty value falls back to the shipped host, just like null does.
        if (TextUtils.isEmpty(sBackStageTestUrl)) {
            return getEvtarioHost();
        }
        return sBackStageTestUrl;
    }

    public static void setBackStageTestUrl(String url) {
        sBackStageTestUrl = url;
    }

    /*---------------------- intent actions -----------------------*/

    /**
     * H5 page screen; extras "title" and "url".
     */
    public static String launcherWebAction(Context context) {
        return ACTION_WEB;
    }

    /**
     * Appointment detail screen; extra "appointment_id".
     */
    public static String launcherAppointmentAction(Context context) {
        return ACTION_APPOINTMENT;
    }

    public static String launcherResendOtherPeopleListActivity(Context context) {
        return ACTION_RESEND_OTHER_PEOPLE_LIST;
    }

    public static String launcherLoginAction() {
        return ACTION_LOGIN;
    }

    public static String launcherFavoriteAction(Context context) {
        return ACTION_FAVORITE;
    }

    public static String launcherPaymentAction(Context context) {
        return ACTION_PAYMENT;
    }

    public static String launcherMedicalFootprintAction(Context context) {
        return ACTION_MEDICAL_FOOTPRINT;
    }

    public static String launchDrugOrderV2Action() {
        return ACTION_DRUG_ORDER_V2;
    }

    public static String launchVideoDiagnosisAppointmentDetail() {
        return ACTION_VIDEO_DIAGNOSIS_APPOINTMENT_DETAIL;
    }
}
