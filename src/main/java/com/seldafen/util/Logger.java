/*
 * Every method forwards to android.util.Log at its level. The one-argument forms pass DEFAULT_TAG
 * to their two-argument forms, so only the two-argument forms and e(Throwable) call Log directly.
 */
package com.seldafen.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The one-argument forms log under a shared default tag.
 */
public final class Logger {

    /**
     * Tag used by each one-argument method and by e(Throwable).
     */
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log always gets a non-null
        // string.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // The throwable's toString becomes the message, and passing the throwable again as the
        // third argument makes Log add its stack trace.
        Log.e(DEFAULT_TAG, String.valueOf(throwable), throwable);
    }
}
