package com.evtario.patientbase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the sent messages that wait for a receipt (消息回执), each with the time it was put under
 * watch. The times are kept in SharedPreferences and cleared when the app starts.
 */
public class MessageReceiptUtil {
    private static final String PREFS_NAME = "message_receipt_time";

    private static MessageReceiptUtil sInstance;

    private final SharedPreferences mPrefs;

    public static synchronized MessageReceiptUtil getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the singleton holds no activity.
            sInstance = new MessageReceiptUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    private MessageReceiptUtil(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void addMessageToMonitor(String messageId) {
        // Adding the same id again resets its time to now. apply writes to disk in the background.
        mPrefs.edit().putLong(messageId, System.currentTimeMillis()).apply();
    }

    /**
     * Time the message was put under watch, or 0 when it is not watched.
     */
    public long getMessageTime(String messageId) {
        return mPrefs.getLong(messageId, 0);
    }

    public void clearMessageTime() {
        // Drops every watched message at once.
        mPrefs.edit().clear().apply();
    }
}
