/*
 * Handles the incoming side of a call. getUserInfoByNimId stores the call data and asks the
 * presenter for the caller's account, and the presenter answers through the two view callbacks. On
 * success the stored call is launched in AVChatActivity, with the caller's name and id written
 * into the shared NimAVChatHelper. On error a toast is shown and the stored call is dropped.
 */
package com.module.netease.nim;

import android.os.Bundle;

import com.module.netease.nim.avchat.AVChatProfile;
import com.module.netease.nim.avchat.VideoChatUIConfig;
import com.module.netease.nim.avchat.activity.AVChatActivity;
import com.module.netease.nim.bean.AVChatExtraInfo;
import com.module.netease.nim.common.util.AccountModel;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.evtario.appbase.netease.NimAccount;
import com.evtario.appbase.netease.video.GetUserInfoByNimIdContract;
import com.evtario.appbase.netease.video.GetUserInfoByNimIdPresenterImpl;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class MtAVChatHelper implements GetUserInfoByNimIdContract.View {
    private static final String TAG = NimInitHelper.class.getSimpleName();
    private final NimAVChatHelper avChatHelper;
    private GetUserInfoByNimIdContract.Presenter getUserInfoPresenter;
    /**
     * Call waiting for the account lookup; null means none is pending, so a success callback after
     * an error or a finished launch starts nothing.
     */
    private AVChatData avChatData;

    public MtAVChatHelper(final NimAVChatHelper avChatHelper) {
        this.avChatHelper = avChatHelper;
        getUserInfoPresenter = new GetUserInfoByNimIdPresenterImpl(this, avChatHelper.getContext());
    }

    public void getUserInfoByNimId(AVChatData data, final String friendNimId) {
        this.avChatData = data;
        getUserInfoPresenter.getUserInfoByNimId(friendNimId);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(avChatHelper.getContext()).makeText(error);
        avChatData = null;
    }

    @Override
    public void onGetUserInfoSuccess(NimAccount account) {
        if (avChatData != null) {
            startAVChatActivity(avChatData, account);
            avChatData = null;
        }
    }

    private void startAVChatActivity(AVChatData data, NimAccount moAccount) {
        avChatHelper.setFriendName(moAccount.getName());
        avChatHelper.setFriendXbId(moAccount.getXbid());
        // The NIM id was already set by NimAVChatHelper before the lookup, so this call sees all
        // three fields and posts any buffered call messages.
        avChatHelper.updateChatAccountInfoStatus();

        VideoChatUIConfig videoChatUIConfig
                = new VideoChatUIConfig(false,false,false);

        AVChatExtraInfo extraInfo = new AVChatExtraInfo();
        extraInfo.setVideoChatUIConfig(videoChatUIConfig);

        AccountModel accountModel = new AccountModel(moAccount);
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_ACTION_AVCHAT", extraInfo);
        bundle.putParcelable("friend_info", accountModel);

        String extra = data.getExtra();
        Logger.d("Extra", "Extra Message->" + extra);
        // Marks a call as active before the activity opens; the activity receives the original
        // call data.
        AVChatProfile.getInstance().setAVChatting(true);
        AVChatActivity.launch(DemoCache.getContext(), data, 0, bundle);
    }

}
