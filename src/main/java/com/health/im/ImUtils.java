package com.health.im;

import android.app.Activity;

import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Chat helpers: ask the server to greet the user in service chats.
 */
public class ImUtils {

    private static final String TAG = "ImUtils";

    /**
     * In the chat with the drug-shopping service, asks for its welcome message.
     */
    public static void triggerShoppingWelcomeMessage(Activity activity, String xbId) {
        // Sends the same request as the online-service greeting, but without checking who the chat
        // is with.
        requestWelcome(activity, xbId);
    }

    /**
     * In a chat with the online service or the assistant, asks for its welcome message.
     */
    public static void triggerXbWelcomeMessage(Activity activity, String xbId) {
        // For any other chat, nothing is sent.
        if (AppSharedPreferencesHelper.isOnlineXbkpServiceUser(xbId) || AppSharedPreferencesHelper.isXbkpAssistant(xbId)) {
            requestWelcome(activity, xbId);
        }
    }

    /**
     * In the chat with the pregnancy service, asks ("pregnantToIM") for its message for the entry
     * the chat was opened from.
     */
    public static void triggerPregnantMessage(Activity activity, String src, String xbId) {
        // The token is read at the time of the call. The answer is only logged.
        new EvtarioHttpRequestUtil(activity).pregnantToIM(src, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(new LogListener("pregnantToIM")));
    }

    /**
     * The chat settings belong to the doctor app; the patient app has no such screen.
     */
    public static void gotoSingleChatSettingsByXbId(Activity activity, String xbId, int messageCount) {
        // Only logs. No screen is opened.
        Logger.d(TAG, "no chat settings screen in this app, chat " + xbId + " (" + messageCount + " messages)");
    }

    private static void requestWelcome(Activity activity, String xbId) {
        // The outcome is only logged, and the user is never told.
        new EvtarioHttpRequestUtil(activity).doOnlineHelpWelcome(xbId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(new LogListener("onlineHelpWelcome")));
    }

    /**
     * func names the request in the log lines, so a success or failure can be traced to its call.
     */
    private static class LogListener implements NetworkRequestListener {
        private final String func;

        LogListener(String func) {
            this.func = func;
        }

        @Override
        public void onSuccess(String result) {
            Logger.d(TAG, func + " done");
        }

        @Override
        public void onFailure(String errorMsg) {
            Logger.e(TAG, func + " failed: " + errorMsg);
        }
    }
}
