package com.module.netease.nim;

import android.content.Context;

/**
 * Process-wide NIM state: the application context and the logged-in NIM account.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        // Only the application context is kept, so the static field never holds an activity. A
        // null context throws here.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * Forgets the logged-in account; the context stays.
     */
    public static void clear() {
        account = null;
    }
}
