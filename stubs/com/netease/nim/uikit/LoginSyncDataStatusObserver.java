// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit;

/**
 * Whether the data sync after login has finished.
 */
public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private boolean syncCompleted = false;

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    public void reset() {
        syncCompleted = false;
    }
}
