/*
 * Starts the NIM SDK for the app and connects it to the app's user data. init stores the config,
 * builds the SDK options and the auto-login info from saved preferences, then calls
 * NIMClient.init. Only in the main process does it go on to start the UI kit, switch notifications
 * off and listen for incoming audio/video calls. The one infoProvider is handed to both the SDK
 * options and the UI kit, and answers name, avatar and team icon queries from local caches. Each
 * incoming call is turned into two event-bus events for other classes to handle.
 */
package com.module.netease.nim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.module.netease.nim.common.util.crash.AppCrashHandler;
import com.module.netease.nim.common.util.sys.SystemUtil;
import com.module.netease.nim.config.preference.Preferences;
import com.module.netease.nim.config.preference.UserPreferences;
import com.module.netease.nim.event.AVChatIncomingCallEvent;
import com.module.netease.nim.event.AVChatStatusChangedEvent;
import com.netease.nim.uikit.ImageLoaderKit;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.seldafen.util.EventBusUtils;

/**
 * 初始化和IM操作相关帮助类
 */
public class NimInitHelper {

    /**
     * Always the application context, taken from whatever context the constructor receives.
     */
    private Context applicationContext;
    private NimConfig nimConfig;

    public NimInitHelper(Context applicationContext){
        this.applicationContext = applicationContext.getApplicationContext();
    }

    public void init(NimConfig nimConfig) {
        // Stored before NIMClient.init because getOptions reads the storage path from it, and
        // infoProvider reads the default icon id from it whenever the SDK asks.
        this.nimConfig = nimConfig;

        DemoCache.setContext(applicationContext);

        // 已保存登录信息时传入LoginInfo进行自动登录，否则传入null
        NIMClient.init(applicationContext, getLoginInfo(), getOptions());

        // crash handler
        AppCrashHandler.getInstance(applicationContext);

        // 以下逻辑只在主进程初始化时执行
        if (inMainProcess()) {
            // init uikit
            initUIKit();
            // 关闭通知栏提醒
            UserPreferences.setNotificationToggle(false);
            // 根据配置设置SDK的通知栏开关
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 注册网络通话来电
            enableAVChat(avChatObserver);
        }
    }

    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        // Stays null unless both account and token are non-empty, so an empty saved token alone is
        // enough to skip auto-login.
        LoginInfo info = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached copy is lower-cased: for a saved account "UserA", DemoCache holds
            // "usera" while the LoginInfo keeps "UserA".
            DemoCache.setAccount(account.toLowerCase());
            info = new LoginInfo(account, token);
        }
        return info;
    }

    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();

        options.sdkStorageRootPath = nimConfig.getSdkStorageRootPath();

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "NETEASE";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。表示向服务器请求缩略图文件的大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = infoProvider;

        // 是否开启已读功能
        options.sessionReadAck = true;

        return options;
    }

    // 用户信息提供者，提供用户昵称、头像等信息
    private UserInfoProvider infoProvider = new UserInfoProvider() {

        @Override
        public UserInfo getUserInfo(String account) {
            // A cache miss returns null right away. The remote fetch below has no callback, so it
            // only fills the cache for later calls.
            UserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
            if (user == null) {
                NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null); // 从远端拉取，尽早触发缓存
            }

            return user;
        }

        @Override
        public int getDefaultIconResId() {
            // Read at call time, so it needs init to have set nimConfig first.
            return nimConfig.getUserDefaultIconResId();
        }

        @Override
        public Bitmap getTeamIcon(String tid) {
            Team team = TeamDataCache.getInstance().getTeamById(tid);
            if (team != null) {
                // Only a team icon already in the image cache is used. A missing team or an
                // uncached icon falls through to the default group avatar.
                Bitmap icon = ImageLoaderKit.getNotificationBitmapFromCache(team.getIcon());
                if (icon != null) {
                    return icon;
                }
            }

            // 缓存中没有时使用默认群头像
            Drawable drawable = applicationContext.getResources().getDrawable(R.drawable.nim_avatar_group);
            // Returns null when the resource is not a BitmapDrawable, for example a vector or
            // shape drawable.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                return null;
            }
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(String account) {
            /**
             * 注意：这里最好从缓存里拿，如果读取本地头像可能导致UI进程阻塞，导致通知栏提醒延时弹出。
             */
            UserInfo user = getUserInfo(account);
            // Goes through getUserInfo, so a cache miss here also starts a remote fetch. It yields
            // null both when the user is unknown and when the avatar bitmap is not cached.
            return (user != null) ? ImageLoaderKit.getNotificationBitmapFromCache(user.getAvatar()) : null;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            String nick = null;
            // P2P uses the alias. Team prefers the team nickname and falls back to the alias: an
            // empty team nickname with alias "nick1" gives "nick1". Any other session type leaves
            // nick null.
            if (sessionType == SessionTypeEnum.P2P) {
                nick = NimUserInfoCache.getInstance().getAlias(account);
            } else if (sessionType == SessionTypeEnum.Team) {
                nick = TeamDataCache.getInstance().getTeamNick(sessionId, account);
                if (TextUtils.isEmpty(nick)) {
                    nick = NimUserInfoCache.getInstance().getAlias(account);
                }
            }
            // 返回null，交给sdk处理
            if (TextUtils.isEmpty(nick)) {
                return null;
            }

            return nick;
        }
    };


    /**
     * 判断当前应用是否是主进程
     *
     * @return 是则返回true
     */
    public boolean inMainProcess() {
        String packageName = applicationContext.getPackageName();
        String processName = SystemUtil.getProcessName(applicationContext);
        // A secondary process is named after the package plus a suffix such as ":remote", so it
        // fails this equality and skips the UI kit and call setup in init.
        return packageName.equals(processName);
    }

    private void initUIKit() {
        // 初始化，需要传入用户信息提供者
        NimUIKit.init(applicationContext, infoProvider);
    }

    private void enableAVChat(Observer<AVChatData> observer) {
        // Always registers. Nothing in this class calls registerAVChatIncomingCallObserver with
        // false.
        registerAVChatIncomingCallObserver(observer, true);
    }

    /**
     * 注册/注销网络通话来电
     */
    private void registerAVChatIncomingCallObserver(Observer<AVChatData> observer, boolean register) {
        AVChatManager.getInstance().observeIncomingCall(observer, register);
    }

    /**
     * 网络通话来电
     */
    private final Observer<AVChatData> avChatObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            // The incoming-call event goes out first; NimManager forwards it to its AV chat
            // helper. The status-changed event follows.
            EventBusUtils.postEventBus(new AVChatIncomingCallEvent(data));
            // The status event always carries TYPE_CALL_INCOMING with the chat id and caller
            // account; subscribers compare against that value.
            EventBusUtils.postEventBus(new AVChatStatusChangedEvent(AVChatStatusChangedEvent.TYPE_CALL_INCOMING, String.valueOf(data.getChatId()), data.getAccount()));
        }
    };

}
