// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk;

/**
 * Online status of the IM connection.
 */
public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    /** Logged in on another device; the SDK won't log in again by itself. */
    KICKOUT,
    /** Account or token rejected; the SDK won't log in again by itself. */
    PWD_ERROR;

    /**
     * The SDK gives up on this status: the app has to log in again itself.
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }

    /**
     * Not logged in (or the connection was lost), so a login call is needed.
     */
    public boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN;
    }
}
