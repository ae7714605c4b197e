// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Users and aliases known on this device. Without a server none are fetched, so it stays empty.
 */
public class NimUserInfoCache {

    /** Code the SDK answers when the server can't be reached. */
    private static final int CODE_TIMEOUT = 408;

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, UserInfoProvider.UserInfo> users = new HashMap<String, UserInfoProvider.UserInfo>();
    private final Map<String, String> aliases = new HashMap<String, String>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public UserInfoProvider.UserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /**
     * There is no server to ask: the callback (if any) gets a timeout.
     */
    public void getUserInfoFromRemote(String account, RequestCallback<UserInfoProvider.UserInfo> callback) {
        if (callback != null) {
            callback.onFailed(CODE_TIMEOUT);
        }
    }

    public String getAlias(String account) {
        return aliases.get(account);
    }

    public void clear() {
        users.clear();
        aliases.clear();
    }
}
