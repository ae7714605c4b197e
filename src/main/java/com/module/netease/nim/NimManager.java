/*
 * Serves as the app's NimProxy: it owns the init, login, audio/video chat and video treatment
 * helpers and drives them from event-bus events. init must run first, since it registers this
 * object on the default EventBus and initialises the SDK and the helpers. A request to start a
 * video chat or video treatment is checked, then either started at once or parked in
 * lastNavigationItem while an account logs in. The NimLoginSuccessEvent posted by that login
 * replays the parked item. onTerminate unregisters this object and the video treatment helper.
 */
package com.module.netease.nim;

import android.content.Context;
import android.text.TextUtils;

import com.module.netease.nim.event.AVChatIncomingCallEvent;
import com.module.netease.nim.videotreatment.VideoTreatmentHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.evtario.appbase.bean.CheckVideoChatModel;
import com.evtario.appbase.event.LogoutEvent;
import com.evtario.appbase.event.NimLoginEvent;
import com.evtario.appbase.event.NimLoginSuccessEvent;
import com.evtario.appbase.event.NimNavigationEvent;
import com.evtario.appbase.netease.NimAccount;
import com.evtario.appbase.netease.NimNavigationItem;
import com.evtario.appbase.netease.NimProxy;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class NimManager implements NimProxy {
    private static final String TAG = NimManager.class.getSimpleName();
    private final NimInitHelper nimInitHelper;
    private final NimLoginHelper nimLoginHelper;
    private final NimAVChatHelper nimAVChatHelper;
    private final Context context;
    /**
     * Navigation waiting for a login to finish; cleared when a navigation starts. It stays set if
     * that login fails, so a later login-success event replays it.
     */
    private NimNavigationItem lastNavigationItem;
    private VideoTreatmentHelper videoTreatmentHelper;

    public NimManager(Context context) {
        this.context = context;
        nimInitHelper = new NimInitHelper(context.getApplicationContext());
        nimLoginHelper = new NimLoginHelper(context);
        nimAVChatHelper = new NimAVChatHelper(context);
        videoTreatmentHelper = new VideoTreatmentHelper(context);
    }

    public void init(int userDefaultIconResId, String sdkStorageRootPath) {
        registerEventBus();
        nimInitHelper.init(new NimConfig(userDefaultIconResId, sdkStorageRootPath));
        nimAVChatHelper.init();
        videoTreatmentHelper.init();
    }

    public void setImConflictErrorCode(int imConflictErrorCode) {
        nimLoginHelper.setImConflictErrorCode(imConflictErrorCode);
    }

    private void registerEventBus() {
        // The check lets init run more than once without registering this object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus dispatches onEventMainThread methods on the main thread and picks the method by
     * parameter type.
     */
    public void onEventMainThread(NimLoginEvent event) {
        NimAccount nimAccount = event.getNimAccount();
        // A null account, or an empty accid or token, is only logged and no login is tried.
        if (nimAccount == null) {
            Logger.i("Nim account is null!");
        } else {
            String accid = nimAccount.getAccid();
            String token = nimAccount.getToken();
            if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(token)) {
                Logger.i("account or token is empty!");
            } else {
                login(accid, token);
            }
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        logout();
    }

    public void onEventMainThread(NimNavigationEvent event) {
        parseNavigationItem(event.getNavigationItem());
    }

    /**
     * NimLoginHelper posts this only for logins started with the success-event flag, which
     * prepareStartVideo sets.
     */
    public void onEventMainThread(NimLoginSuccessEvent event) {
        doNavigation();
    }

    public void onEventMainThread(AVChatIncomingCallEvent event) {
        if (nimAVChatHelper != null) {
            nimAVChatHelper.onReceiveIncomingCallEvent(event.getAvChatData());
        }
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void parseNavigationItem(NimNavigationItem navigationItem) {
        if (navigationItem == null) {
            Logger.e(TAG, "Nim navigation item is null!");
        } else if (navigationItem.isStartVideoChat() || navigationItem.isStartVideoTreatment()) {
            prepareStartVideo(navigationItem);
        } else {
            Logger.e(TAG, "Unknown navigation type. type=" + navigationItem.getType());
        }
    }

    private void prepareStartVideo(NimNavigationItem navigationItem) {
        CheckVideoChatModel model = navigationItem.getModel();
        // A missing model shows the same toast as a missing account id. The field checks stop at
        // the first empty one, in the order id, name, avatar.
        if (model == null) {
            ToastUtil.getInstance(context).makeText(R.string.mt_account_id_empty);
        } else {
            String mtAccountId = model.getMt_account().getAccid();
            String mtAccountName = model.getMt_account().getName();
            String mtAccountAvatar = model.getMt_account().getIcon();
            if (TextUtils.isEmpty(mtAccountId)) {
                ToastUtil.getInstance(context).makeText(R.string.mt_account_id_empty);
            } else if (TextUtils.isEmpty(mtAccountName)) {
                ToastUtil.getInstance(context).makeText(R.string.mt_account_name_empty);
            } else if (TextUtils.isEmpty(mtAccountAvatar)) {
                ToastUtil.getInstance(context).makeText(R.string.mt_account_avatar_empty);
            } else {
                // If not logged in, the item is parked and the mo_account logs in with the flag
                // set. On success doNavigation runs parseNavigationItem again, the fields are
                // checked again, and once the SDK reports LOGINED the chat starts.
                if (isLogined()) {
                    lastNavigationItem = null;
                    nimAVChatHelper.startAVChatActivity(navigationItem);
                } else {
                    // 登录成功后再继续导航
                    lastNavigationItem = navigationItem;
                    nimLoginHelper.login(model.getMo_account().getAccid(), model.getMo_account().getToken(), true);
                }
            }
        }
    }

    private void login(String account, String token) {
        // Empty values are rejected before handing off; NimLoginHelper repeats the same check in
        // shouldReLogin.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            Logger.e(TAG, "Account or token is empty!");
        } else {
            nimLoginHelper.login(account, token);
        }
    }

    private void logout() {
        // The IM session and caches are ended first, then the audio/video chat helper is cleared.
        nimLoginHelper.logout();
        nimAVChatHelper.clear();
    }

    private boolean isLogined() {
        StatusCode status = NIMClient.getStatus();
        // Any status other than LOGINED, including LOGINING, counts as not logged in.
        if (StatusCode.LOGINED == status) {
            return true;
        }
        return false;
    }

    private void doNavigation() {
        if (lastNavigationItem != null) {
            parseNavigationItem(lastNavigationItem);
        }
    }

    public void onTerminate() {
        // Reverses the registration done in init, for this object and for the video treatment
        // helper.
        unregisterEventBus();
        videoTreatmentHelper.unregisterEventBus();
    }

}
