// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUIKit {

    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static String account;

    public static void init(Context context, UserInfoProvider userInfoProvider) {
        NimUIKit.context = context.getApplicationContext();
        NimUIKit.userInfoProvider = userInfoProvider;
    }

    /**
     * Logs in through the SDK and remembers the account on success.
     */
    public static void doLogin(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                account = result.getAccount();
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * Forgets the account and the cached users and teams.
     */
    public static void clearCache() {
        account = null;
        NimUserInfoCache.getInstance().clear();
        TeamDataCache.getInstance().clear();
    }
}
