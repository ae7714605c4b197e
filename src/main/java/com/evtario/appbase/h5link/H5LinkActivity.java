/*
 * Receives VIEW intents whose data URI uses this app's package name as its scheme, turns the URI's
 * last path segment into an in-app navigation, then closes itself. The order list route and the
 * waiting room route make the same decision. If the main activity is already created and the user
 * is logged in, the target action starts directly. Otherwise the login screen starts with the
 * target action in its extras, and the task is cleared first when the main activity is not yet
 * created. The index route instead relaunches the app's launcher activity.
 */
package com.evtario.appbase.h5link;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtario.appbase.AppBaseApplication;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

/**
 * H5跳转APP
 *
 */
public class H5LinkActivity extends BaseActivity {

    private static final String TAG = H5LinkActivity.class.getSimpleName();

    /** 医生视频问诊订单列表页Action */
    public static final String H5_ACTION_LINK_DOCTOR_VIDEO_DIAGNOSIS_ORDER_LIST = "action.taogu.video.diagnosis.orderList";
    /** 患者轮候室页Action */
    public static final String H5_ACTION_LINK_PATIENT_WAITING_ROOM = "action.taogu.video.diagnosis.waitingRoom";

    /**
     * Matched against Uri.getLastPathSegment(), so only the final segment counts: a path ending in
     * /x/orderList routes to the order list whatever precedes it, and TextUtils.equals makes the
     * match case-sensitive.
     */
    private static final String H5_SUFFIX_DOCTOR_ORDERLIST = "orderList";
    private static final String H5_SUFFIX_PATIENT_WAITQUEUE = "waitQueue";
    private static final String H5_SUFFIX_PATIENT_INDEX = "index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String path = uri.getPath();
                String scheme = uri.getScheme();
                String suffix = uri.getLastPathSegment();
                Logger.d(TAG, "H5LinkActivity: path: " + path
                        + ", scheme: " + scheme + ", suffix: " + suffix);
                // URIs with any other scheme are not routed at all, but they still reach finish()
                // below.
                if (TextUtils.equals(getPackageName(), scheme)) {
                    if (TextUtils.equals(H5_SUFFIX_DOCTOR_ORDERLIST, suffix)) {
                        gotoDoctorVideoDiagnosisOrderListActivity();
                    } else if (TextUtils.equals(H5_SUFFIX_PATIENT_WAITQUEUE, suffix)) {
                        gotoWaitingRoomActivity();
                    } else if (TextUtils.equals(H5_SUFFIX_PATIENT_INDEX, suffix)) {
                        startApp((AppBaseApplication) getApplication());
                    } else {
                        Logger.d(TAG, "Unknown type.uri= " + uri);
                    }
                }

                // Finishing after dispatch keeps this routing activity off the back stack; it also
                // runs for unknown suffixes and other schemes.
                finish();
            }
        }
    }

    /** 跳转到医生视频问诊订单页 */
    private void gotoDoctorVideoDiagnosisOrderListActivity() {
        Application app = getApplication();
        if (app instanceof AppBaseApplication) {
            AppBaseApplication application = (AppBaseApplication) app;
            Class<?> mainActivityClass = application.getMainActivityClass();

            // MainActivity是否已经处于打开状态
            if (application.isActivityCreated(mainActivityClass.getName())) {
                // With the main screen up, a logged-in user goes straight to the target; otherwise
                // login opens on top of the existing task (NEW_TASK only, no clear).
                if (application.hasLoggedIn()) {
                    Intent intent = new Intent(H5_ACTION_LINK_DOCTOR_VIDEO_DIAGNOSIS_ORDER_LIST);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setPackage restricts resolution of the implicit action to activities of this
                    // app.
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } else {
                    String targetAction = H5_ACTION_LINK_DOCTOR_VIDEO_DIAGNOSIS_ORDER_LIST;
                    jumpToTargetFromLogin(targetAction, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                // MainActivity未打开时，以新任务栈进入登录页后再跳转
                String targetAction = H5_ACTION_LINK_DOCTOR_VIDEO_DIAGNOSIS_ORDER_LIST;
                // NEW_TASK together with CLEAR_TASK removes every activity in the target task
                // before login starts, so login becomes its root.
                jumpToTargetFromLogin(targetAction, (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * 跳转到轮候室页
     */
    private void gotoWaitingRoomActivity() {
        // Same branching as gotoDoctorVideoDiagnosisOrderListActivity, with the waiting room
        // action as the target; when the application is not an AppBaseApplication, both routes do
        // nothing.
        Application app = getApplication();
        if (app instanceof AppBaseApplication) {
            AppBaseApplication application = (AppBaseApplication) app;
            Class<?> mainActivityClass = application.getMainActivityClass();

            // MainActivity是否已经处于打开状态
            if (application.isActivityCreated(mainActivityClass.getName())) {
                if (application.hasLoggedIn()) {
                    Intent intent = new Intent(H5_ACTION_LINK_PATIENT_WAITING_ROOM);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } else {
                    String targetAction = H5_ACTION_LINK_PATIENT_WAITING_ROOM;
                    jumpToTargetFromLogin(targetAction, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                // MainActivity未打开时，以新任务栈进入登录页后再跳转
                String targetAction = H5_ACTION_LINK_PATIENT_WAITING_ROOM;
                jumpToTargetFromLogin(targetAction, (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * 启动应用入口页
     */
    private void startApp(AppBaseApplication application) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);


        // setFlags replaces any earlier flags instead of adding to them; MAIN plus LAUNCHER with
        // NEW_TASK and RESET_TASK_IF_NEEDED matches how a launcher starts the app, so an existing
        // task of the app is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Class<?> launcherClass = application.getAppLauncherClass();
        // With no launcher class, nothing is started; the error is logged and onCreate still
        // finishes this activity.
        if (launcherClass == null) {
            Logger.e(TAG, "launcherClass is null!");
        } else {
            intent.setComponent(new ComponentName(getPackageName(), launcherClass.getName()));
            startActivity(intent);
        }
    }

    /**
     * 从登录页面结束以后要跳转的页面
     *
     * @param targetActivityAction 跳转目标页Intent Action
     */
    private void jumpToTargetFromLogin(String targetActivityAction, int intentFlags) {
        // 准备跳转目标页的Bundle参数
        Bundle bundle = new Bundle();
        // jump_from_main is true on both the cleared-task path and the kept-task path;
        // target_activity_action carries the action to open once login ends.
        bundle.putBoolean("jump_from_main", true);
        bundle.putString("target_activity_action", targetActivityAction);

        // 跳转到登录页面
        Intent intent = new Intent(SystemFunction.launcherLoginAction());
        intent.setPackage(getPackageName());
        intent.putExtras(bundle);
        // The caller's flags are added after the package and extras are set; they decide whether
        // the existing task is kept or cleared.
        intent.addFlags(intentFlags);
        startActivity(intent);
    }
}
