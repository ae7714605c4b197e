package com.health.patient.waitingqueue;

import android.content.Context;
import android.text.TextUtils;

import com.health.patient.util.PatientUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.List;

/**
 * Reads the "paiduihouzhen" activity config once at construction and fixes which waiting-queue
 * screen version is used.
 */
public class WaitingQueueConfig {

    private static final String CONFIG_KEY = "paiduihouzhen";
    private static final String CONFIG_VALUE_V1 = "gotoWebViewActivity";
    private static final String CONFIG_VALUE_V2 = "gotoWaitingQueueActivity";

    private static final String TAG = WaitingQueueConfig.class.getSimpleName();
    //Waiting queue url
    private static final String URL_VERSION1 = "https://app.vendor.example/app/html/project/site/wait/queue.html?deploy=android";
    //Waiting queue detail url
    private static final String URL_VERSION2 = "https://app.vendor.example/app/html/project/site/wait/detail/index.html?deploy=android";

    private final int mCurrentVersion;
    public static final int TYPE_GOTO_WEB_VIEW_ACTIVITY = 1;
    public static final int TYPE_GOTO_WAITING_QUEUE_ACTIVITY = 2;

    /**
     * Constructor
     * @param context your Android Context
     */
    public WaitingQueueConfig(final Context context) {
        final List<String> configList = PatientUtil.getActivityConfigs(context, CONFIG_KEY);
        // Exactly one config value is expected. A null list, an empty list, or more than one entry
        // all fall back to version 1.
        if (null == configList || configList.isEmpty() || configList.size() > 1) {
            Logger.e(TAG,"Configuration may be error,use default!");
            mCurrentVersion = TYPE_GOTO_WEB_VIEW_ACTIVITY;
        } else {
            final String configValue = configList.get(0);
            if (TextUtils.equals(CONFIG_VALUE_V1, configValue)) {
                mCurrentVersion = TYPE_GOTO_WEB_VIEW_ACTIVITY;
            } else if (TextUtils.equals(CONFIG_VALUE_V2, configValue)) {
                mCurrentVersion = TYPE_GOTO_WAITING_QUEUE_ACTIVITY;
            } else {
                Logger.e(TAG,"Configuration may be error,use default!");
                mCurrentVersion = TYPE_GOTO_WEB_VIEW_ACTIVITY;
            }
        }
    }

    /**
     * Is goto WebViewActivity
     * @return true if act as mCurrentVersion one, false if not
     */
    public boolean isGotoWebViewActivity() {
        return TYPE_GOTO_WEB_VIEW_ACTIVITY == mCurrentVersion;
    }

    /**
     * Is goto WaitingQueueActivity
     * @return true if act as mCurrentVersion two, false if not
     */
    public boolean isGotoWaitingQueueActivity() {
        return TYPE_GOTO_WAITING_QUEUE_ACTIVITY == mCurrentVersion;
    }

    /**
     * Get waiting queue url according to type
     * @param type mCurrentVersion one or two
     * @return waiting queue url
     */
    public static String getWaitingQueueUrl(final int type) {
        // An unknown type returns "" instead of null, so callers must check for an empty string.
        String url = "";
        if (TYPE_GOTO_WEB_VIEW_ACTIVITY == type) {
            // The base URL is passed through getRuntimeNavigationUrl before it is returned, so the
            // stored constant is not used as is.
            url = SystemFunction.getRuntimeNavigationUrl(URL_VERSION1);
        } else if (TYPE_GOTO_WAITING_QUEUE_ACTIVITY == type) {
            url = SystemFunction.getRuntimeNavigationUrl(URL_VERSION2);
        } else {
            Logger.d(TAG,"Unknown type,type="+type);
        }

        return url;
    }

    /**
     * Is waiting queue function
     * @param functionId "paiduihouzhen"
     * @return true if functionId is "paiduihouzhen", false if not
     */
    public static boolean isWaitingQueue(final String functionId) { return TextUtils.equals(CONFIG_KEY, functionId); }
}
