/*
 * Application subclass that sets up the patient app when the process starts and answers the
 * app-wide hooks its base class declares. onCreate runs the base setup, opens the database manager
 * and builds the dependency component from ApplicationModule. It then initializes the kaipule
 * settings model and the chat SDK proxy, both taken from that component, so the component must
 * exist before either. The signed-in user's uid and token live in AppSharedPreferencesHelper: the
 * login check and the uid and token getters read them, and logout or account deletion blank them.
 * The remaining overrides build Intents for the login, main, web, appointment, drug-order and
 * payment screens, and the ones started from the application context itself carry
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.drugorderpay.DrugOrderPayActivity;
import com.health.patient.drugordersubmit.DrugOrderSubmitActivity;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.mydoctor.ResendOtherPeopleListActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.netease.NimProxy;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.MyInfoDB;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.UiUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统Application 初始化
 *
 */
public class PatientApplication extends PatientBaseApplication {
    /**
     * Built once in onCreate and null until then, which is why initNeteaseNim and getNimProxy both
     * check it.
     */
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Called only to create the singleton with the application context; the returned instance
        // is not kept.
        DBManager.getInstance(getApplicationContext());

        // Must be built before initKaiPule and initNeteaseNim below, because both take their
        // objects from this component.
        applicationComponent = prepareApplicationComponent().build();
        KaiPuLeSettingsModel model = applicationComponent.kaipuleSettingModel();
        model.initKaiPule();
        initNeteaseNim();
    }

    @Override
    protected void setXBIMJumpMainActivity(Class mainActivityClass) {
        // The argument is ignored; MainActivity is always passed up to the base class.
        super.setXBIMJumpMainActivity(MainActivity.class);
    }

    @Override
    public boolean isNeedLoadGroupMsg() {
        return false;
    }

    @NonNull
    public static PatientApplication get(@NonNull Context context) {
        // Casts the application context, so it throws ClassCastException if the running
        // Application is not this class.
        return (PatientApplication) context.getApplicationContext();
    }

    @NonNull
    protected DaggerApplicationComponent.Builder prepareApplicationComponent() {
        // Returned unbuilt because onCreate calls build(), which lets an override add to the
        // builder first.
        return DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this));
    }

    @NonNull
    public ApplicationComponent applicationComponent() {
        return applicationComponent;
    }

    @Override
    public void setDebugConfig() {
        // Sets fixed app-wide values in SystemFunction, with the developing environment and video
        // chat both switched off.
        SystemFunction.setAppId(4);
        SystemFunction.setWeixinShareId("WEIXIN_APP_ID_PLACEHOLDER");
        SystemFunction.setH5PatientChannel("galberex");
        SystemFunction.setDevelopingEnv(false);
        SystemFunction.setSupportVideoChat(false);
    }

    @Override
    protected void setChatListenerStatus() {
        // Listening stays closed by default, and this value is kept only if reading the config
        // item throws.
        boolean isClose = true;

        try {
            String configItem = PatientUtil.loadConfigItem(getApplicationContext(),
                    "closeListeningChat");

            // parseBoolean gives true only for "true" in any letter case, so null or other text
            // such as "yes" gives false and leaves chat listening open.
            isClose = Boolean.parseBoolean(configItem);
        } catch (Exception e) {
            Logger.e("setChatListenerStatus: " + e.getMessage());
        }

        mChatListenerManager.setChatListenerStatus(isClose);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that a base context exists when MultiDex loads the
        // secondary dex files, which happens before onCreate touches classes in them.
        MultiDex.install(this);
    }

    private void resetSharedPreference() {
        // Stores empty strings rather than removing the keys, so later reads of the uid or token
        // return "".
        AppSharedPreferencesHelper.setCurrentUid("");
        AppSharedPreferencesHelper.setCurrentUserToken("");
    }

    @Override
    protected void onLoginExit(Activity currentActivity, boolean startLoginActivity) {
        // Credentials are cleared before the activity finishes and before any login screen opens.
        resetSharedPreference();
        finishActivity(currentActivity);
        if (startLoginActivity) {
            IntentUtils.gotoLoginActivityWithRestart(this);
        }
    }

    @Override
    public void startScheduleAppointmentDetailActivity(String appointmentId) {
        ScheduleAppointmentDetailActivity.start(this, appointmentId, new Appointment());
    }

    @Override
    public void startCurrentAppointmentDetailActivity(String appointmentId) {
        CurrentAppointmentDetailActivity.start(this, "0", appointmentId, new Appointment());
    }

    @Override
    public boolean isDoctor() {
        return false;
    }

    @Override
    public boolean hasLoggedIn() {
        // Logged in means IntentUtils does not report the stored uid as expired, and that uid may
        // be "" after a logout.
        return !IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid());
    }

    @Override
    public Intent getMainActivityIntent() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    public String getCurrentUid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public String getAppToken() {
        return AppSharedPreferencesHelper.getCurrentUserToken();
    }

    @Override
    public String getUserGuid() {
        // Returns the same stored value as getCurrentUid.
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public void gotoLogin(Activity activity) {
        IntentUtils.gotoLoginActivity(activity, false);
    }

    @Override
    public List<String> getTopConversationNameList() {
        // Adds to the list the base class returns, lower-cased with the default locale, and a null
        // or empty name adds nothing.
        List<String> assistantList = super.getTopConversationNameList();
        String name = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        if (!TextUtils.isEmpty(name)) {
            assistantList.add(name.toLowerCase(Locale.getDefault()));
        }
        return assistantList;
    }

    @Override
    public void deleteAccount() {
        // Read first because resetSharedPreference sets it to "", while the MyInfoDB row must be
        // deleted under the real uid.
        String uid = this.getCurrentUid();
        // While the uid is still stored: the drug-order count is kept under it.
        AppSharedPreferencesHelper.clearRedPointCount();
        resetSharedPreference();
        MyInfoDB.getInstance(this).delete(uid);
    }

    @Override
    public void restartApplication() {
        IntentUtils.gotoLoginActivityWithRestart(this);

        // Timer runs this task on its own background thread 200 ms after the login screen is
        // requested.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finishActivity(LoginActivity.class.getName());
            }
        };

        new Timer().schedule(timerTask, 200);
    }

    @Override
    public Intent createToMainActivityIntent() {
        return IntentUtils.gotoMainActivityIntent(this);
    }

    @Override
    public void gotoWebViewActivity(String title, String startUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The title extra is left out when empty, but the url extra is always put, even when it is
        // null.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", startUrl);
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoResendSelectPeople(Activity activity, String resendFromChatId) {
        Logger.d("gotoResendSelectPeople, resendFromChatId: " + resendFromChatId);
        Intent intent = new Intent();
        intent.setClass(activity, ResendOtherPeopleListActivity.class);
        intent.putExtra("resend_chat_id", resendFromChatId);
        intent.putExtra("from_type", 6);
        activity.startActivity(intent);
    }

    @Override
    public List<String> getActivityConfigs(Context context, String key) {
        return PatientUtil.getActivityConfigs(context, key);
    }

    @Override
    public void gotoAppointmentDetailActivity(Activity activity, String id, String type) {
        // Type "1" opens the native appointment screen and returns, "2" and "3" choose an H5 url,
        // and any other type, null included, leads to no navigation.
        String url = null;
        if (TextUtils.equals("1", type)) {
            gotoAppointment(activity, id);
            return;
        } else if (TextUtils.equals("2", type)) {
            url = SystemFunction.getIMInspectUrl();
        } else if (TextUtils.equals("3", type)) {
            url = SystemFunction.getIMCheckUrl();
        } else {
            Logger.d("url is null.");
        }

        // Navigation is also skipped when the configured url for type "2" or "3" is empty.
        if (!StringUtil.isEmpty(url)) {
            gotoH5(activity, url, id);
        }
    }

    private void gotoH5(Activity activity, String url, String id) {
        StringBuilder urlPrefix = new StringBuilder();
        // Example: url "U" and id "42" give "U?report_id=42".
        urlPrefix.append(url).append("?report_id=").append(id);
        Intent intent = new Intent(SystemFunction.launcherWebAction(this));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("url", urlPrefix.toString());
        intent.putExtras(bundle);
        // The Intent returned by encodeSystemTitle replaces the local one and is what gets
        // started.
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        startActivity(intent);
    }

    private void gotoAppointment(Activity activity, String id) {
        // Started through the caller's activity, so no NEW_TASK flag is needed here.
        Intent intent = new Intent(SystemFunction.launcherAppointmentAction(this));
        Bundle bundle = new Bundle();
        // A null or empty id leaves the bundle with no appointment_id.
        if (!TextUtils.isEmpty(id)) {
            bundle.putString("appointment_id", id);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void gotoDrugOrderPayActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle still opens the screen, just with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.setClass(activity, DrugOrderPayActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void gotoDrugOrderSubmitActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.setClass(activity, DrugOrderSubmitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isOnlyShowCards(Context context) {
        return PatientUtil.isOnlyShowCards(context);
    }

    @Override
    public void gotoPaymentProcessorActivity(Order order) {
        IntentUtils.gotoPaymentProcessorActivity(this, order);
    }

    /**
     * @param bundle 该参数是跳转activity所需要的参数
     */
    @Override
    public void gotoLogin(Bundle bundle) {
        // A null bundle opens no login screen and only writes a debug log.
        if (bundle == null) {
            Logger.d(TAG, "bundle is null!");
            return;
        }

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGIN_MODE", false);
        startActivity(intent);
    }

    private void initNeteaseNim() {
        if (applicationComponent != null) {
            int userDefaultIconResId = UiUtils.getUserDefaultAvatar(this);
            // Example: for package p the result is the external storage root followed by "/p/nim".
            String sdkStorageRootPath = Environment.getExternalStorageDirectory()
                    + File.separator + this.getPackageName() + "/nim";
            // getNimProxy is called again for each use, and each call reads the proxy from the
            // component.
            if (getNimProxy() == null) {
                Logger.e(TAG, "Netease init failed.");
            } else {
                getNimProxy().init(userDefaultIconResId, sdkStorageRootPath);
                getNimProxy().setImConflictErrorCode(-100001);
            }
        }
    }

    /**
     * Returns null only while the component has not been built, which is before onCreate reaches
     * that step.
     */
    public NimProxy getNimProxy() {
        if (applicationComponent == null) {
            Logger.e(TAG, "Netease is null.");
            return null;
        } else {
            return applicationComponent.getNimProxy();
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this proxy shutdown
        // does not run on real devices.
        super.onTerminate();

        if (getNimProxy() != null) {
            getNimProxy().onTerminate();
        }
    }

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class getAppLauncherClass() {
        return LoadingActivity.class;
    }
}
