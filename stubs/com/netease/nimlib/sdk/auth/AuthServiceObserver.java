// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {

    /**
     * Adds (register true) or removes the observer of online status changes.
     */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
