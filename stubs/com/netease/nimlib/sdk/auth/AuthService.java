// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestCallback;

public interface AuthService {

    /**
     * Logs in (used by the UI kit's doLogin). The stand-in has no server: a non-empty account and
     * token succeed, an empty one fails with 302.
     */
    void login(LoginInfo info, RequestCallback<LoginInfo> callback);

    void logout();
}
