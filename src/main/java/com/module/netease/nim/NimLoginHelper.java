/*
 * Logs the user into NIM and tracks the session. login asks shouldReLogin first, so the UI kit is
 * only called when the credentials differ from the last successful ones or the SDK status calls
 * for a new login. On success the credentials are remembered and saved, online status is watched,
 * and a login-success event can be posted. A failure or exception clears the remembered
 * credentials so the next attempt goes through. When the status becomes one that will not
 * auto-login, a disconnect event carrying imConflictErrorCode is posted and the watcher
 * unregisters.
 */
package com.module.netease.nim;

import android.content.Context;
import android.text.TextUtils;

import com.module.netease.nim.config.preference.Preferences;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evtario.appbase.event.NimLoginSuccessEvent;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.ImDisconnectedEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class NimLoginHelper {

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context context;

    public NimLoginHelper(Context context) {
        this.context = context;
    }

    /**
     * Credentials of the last successful login. They are set to empty strings on failure,
     * exception and logout, which makes shouldReLogin return true for any non-empty pair.
     */
    private String curUserAccount;
    private String curUsertoken;

    public void login(String accid, String token) {
        login(accid, token, false);
    }

    /**
     * The flag is final so the anonymous callback can read it.
     */
    public void login(String accid, String token, final boolean sendLoginSuccessEvent) {
        if (shouldReLogin(accid, token)) {
            NimUIKit.doLogin(new LoginInfo(accid, token), new RequestCallback<LoginInfo>() {

                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    // Takes the account and token from the returned LoginInfo rather than from the
                    // method arguments.
                    curUserAccount = loginInfo.getAccount();
                    curUsertoken = loginInfo.getToken();
                    DemoCache.setAccount(curUserAccount);
                    // Saved so NimInitHelper.getLoginInfo can auto-login with them at the next
                    // init.
                    saveLoginInfo(curUserAccount, curUsertoken);

                    // The status observer is registered only after a successful login.
                    registerObservers(true);
                    if (sendLoginSuccessEvent) {
                        EventBusUtils.postEventBus(new NimLoginSuccessEvent());
                    }
                }

                @Override
                public void onFailed(int code) {
                    curUserAccount = "";
                    curUsertoken = "";
                    // Codes 302 and 404 log the account/password message. Any other code logs the
                    // generic failure text with the code appended.
                    if (code == 302 || code == 404) {
                        Logger.e(TAG, context.getString(R.string.login_account_password_error));
                    } else {
                        Logger.e(TAG, context.getString(R.string.login_failed) + ", code=" + code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    curUserAccount = "";
                    curUsertoken = "";
                    Logger.e(TAG, context.getString(R.string.login_exception));
                }
            });
        }
    }


    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * 注册用户状态监听
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    private Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // When the SDK will not log in again by itself, the app is told through the disconnect
            // event. This observer then removes itself until the next successful login registers
            // it again.
            if (code.wontAutoLogin()) {
                postLogoutEvent();
                registerObservers(false);
            } else {
                // Only NET_BROKEN, UNLOGIN, CONNECTING and LOGINING produce a toast. Every other
                // code leaves the text empty and is only logged at debug level.
                String toast = "";
                if (code == StatusCode.NET_BROKEN) {
                    toast = BaseApplication.getInstance().getString(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    toast = BaseApplication.getInstance().getString(R.string.nim_status_unlogin);
                } else if (code == StatusCode.CONNECTING) {
                    toast = BaseApplication.getInstance().getString(R.string.nim_status_connecting);
                } else if (code == StatusCode.LOGINING) {
                    toast = BaseApplication.getInstance().getString(R.string.nim_status_logining);
                }

                if (TextUtils.isEmpty(toast)) {
                    Logger.d(TAG, "StatusCode changed,code=" + code);
                } else {
                    ToastUtil.getInstance(BaseApplication.getInstance().getApplicationContext()).makeText(toast);
                }
            }
        }
    };

    /**
     * Default code carried by ImDisconnectedEvent. Callers can replace it through
     * setImConflictErrorCode before a disconnect is posted.
     */
    public int imConflictErrorCode = -100001;

    public void setImConflictErrorCode(int imConflictErrorCode) {
        this.imConflictErrorCode = imConflictErrorCode;
    }

    /**
     * 注销
     */
    public void logout() {
        // Local credentials are cleared first, then the UI kit and app caches, the sync observer
        // and drop manager, then the SDK session, and last the status observer.
        removeLoginState();

        // 清理缓存&注销监听&清除状态
        NimUIKit.clearCache();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
        NIMClient.getService(AuthService.class).logout();
        registerObservers(false);
    }

    private void removeLoginState() {
        curUserAccount = "";
        curUsertoken = "";
        // Only the token is blanked in preferences. The saved account stays, but
        // NimInitHelper.getLoginInfo then returns null because the token is empty.
        Preferences.saveUserToken("");
    }

    public void postLogoutEvent() {
        EventBusUtils.postEventBus(new ImDisconnectedEvent(imConflictErrorCode));
    }


    //判断是否应该进行重新登录
    public boolean shouldReLogin(String account, String token) {
        // Empty input returns false, so login does nothing. Otherwise it returns false only when
        // both values match the remembered ones and the SDK status does not ask for a re-login. A
        // second call with the same pair right after a success returns false. A call after a
        // failure returns true because the remembered pair is empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            Logger.e(TAG, "account or token is empty!");
            return false;
        }

        if (TextUtils.equals(account, curUserAccount) && TextUtils.equals(token, curUsertoken) &&
                !NIMClient.getStatus().shouldReLogin()) {
            return false;
        }
        return true;
    }
}
