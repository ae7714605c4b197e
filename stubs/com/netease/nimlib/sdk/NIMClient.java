// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
// No network: login is decided locally (non-empty account and token succeed), no messages or
// calls ever arrive, receipts are only logged. A status from the server (a kick-out, say) arrives when
// a test calls receiveStatus.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the SDK: init, status, services.
 */
public class NIMClient {

    private static final String TAG = "NIMClient";

    /** Error code the SDK answers for a wrong account or token. */
    private static final int CODE_WRONG_ACCOUNT_OR_TOKEN = 302;

    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static LoginInfo currentLogin;

    private static final Set<Observer<StatusCode>> statusObservers = new LinkedHashSet<Observer<StatusCode>>();
    private static final Set<Observer<List<IMMessage>>> receiveMessageObservers = new LinkedHashSet<Observer<List<IMMessage>>>();
    private static final Set<Observer<IMMessage>> msgStatusObservers = new LinkedHashSet<Observer<IMMessage>>();
    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    static {
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(AuthServiceObserver.class, new AuthServiceObserverImpl());
        services.put(MsgService.class, new MsgServiceImpl());
        services.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
    }

    /**
     * Starts the SDK; with a saved login it logs in again by itself (auto login).
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.options = options;
        if (info != null) {
            login(info, null);
        }
    }

    public static void toggleNotification(boolean on) {
        // Only stored. No message ever arrives in this stub, so nothing reads the flag, unlike the
        // SDK, which switches its status-bar notifications of new messages with it.
        notificationEnabled = on;
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    public static StatusCode getStatus() {
        return status;
    }

    private static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        final boolean valid = info != null && !TextUtils.isEmpty(info.getAccount())
                && !TextUtils.isEmpty(info.getToken());
        setStatus(StatusCode.LOGINING);
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    currentLogin = info;
                    setStatus(StatusCode.LOGINED);
                    if (callback != null) {
                        callback.onSuccess(info);
                    }
                } else {
                    currentLogin = null;
                    setStatus(StatusCode.UNLOGIN);
                    if (callback != null) {
                        callback.onFailed(CODE_WRONG_ACCOUNT_OR_TOKEN);
                    }
                }
            }
        });
    }

    /**
     * The server sends a status (KICKOUT when the account logs in elsewhere, PWD_ERROR, ...): the status
     * observers hear of it. Only a test's own call makes this happen.
     */
    public static void receiveStatus(StatusCode code) {
        if (code.wontAutoLogin()) {
            currentLogin = null;
        }
        setStatus(code);
    }

    /**
     * Forgets observers and the login: the SDK's state ends with its process, and a test JVM runs one
     * app process after the other.
     */
    public static void endProcess() {
        statusObservers.clear();
        receiveMessageObservers.clear();
        msgStatusObservers.clear();
        currentLogin = null;
        status = StatusCode.UNLOGIN;
    }

    private static void logout() {
        currentLogin = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /**
     * Changes the status now and tells the status observers on the main thread.
     */
    private static void setStatus(final StatusCode newStatus) {
        status = newStatus;
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> observer : new ArrayList<Observer<StatusCode>>(statusObservers)) {
                    observer.onEvent(newStatus);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void observe(Set<T> observers, T observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private static class AuthServiceImpl implements AuthService {

        @Override
        public void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
            NIMClient.login(info, callback);
        }

        @Override
        public void logout() {
            NIMClient.logout();
        }
    }

    private static class AuthServiceObserverImpl implements AuthServiceObserver {

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(statusObservers, observer, register);
        }
    }

    private static class MsgServiceImpl implements MsgService {

        @Override
        public void sendMessageReceipt(String sessionId, IMMessage message) {
            Log.d(TAG, "receipt for session " + sessionId + " up to message " + message.getUuid());
        }
    }

    private static class MsgServiceObserveImpl implements MsgServiceObserve {

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe(receiveMessageObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            observe(msgStatusObservers, observer, register);
        }
    }
}
