/*
 * Starts an outgoing video call from a navigation item. The peer's name, id and NIM account id are
 * copied into the shared NimAVChatHelper, which may then post its buffered call messages. The
 * peer's account, a UI config and the order id are packed into a bundle for AVChatActivity.
 */
package com.module.netease.nim;

import android.os.Bundle;

import com.module.netease.nim.avchat.VideoChatUIConfig;
import com.module.netease.nim.avchat.activity.AVChatActivity;
import com.module.netease.nim.bean.AVChatExtraInfo;
import com.module.netease.nim.bean.VideoTreatmentOrderInfo;
import com.module.netease.nim.common.util.AccountModel;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.evtario.appbase.netease.NimAccount;
import com.evtario.appbase.netease.NimNavigationItem;

public class MoAVChatHelper {

    private final NimAVChatHelper avChatHelper;

    public MoAVChatHelper(final NimAVChatHelper avChatHelper) {
        this.avChatHelper = avChatHelper;
    }

    public void startAVChatActivity(final NimNavigationItem nimNavigationItem) {
        NimAccount mtAccount = nimNavigationItem.getModel().getMt_account();
        avChatHelper.setFriendName(mtAccount.getName());
        avChatHelper.setFriendXbId(mtAccount.getXbid());
        avChatHelper.setFriendNimId(mtAccount.getAccid());

        // Must follow the three setters, because it enables message posting only when name, id and
        // NIM id are all non-empty.
        avChatHelper.updateChatAccountInfoStatus();

        VideoChatUIConfig videoChatUIConfig
                = new VideoChatUIConfig(false,false,false);

        AccountModel accountModel = new AccountModel(mtAccount.getName(), mtAccount.getIcon());

        AVChatExtraInfo extraInfo = new AVChatExtraInfo();
        extraInfo.setVideoChatUIConfig(videoChatUIConfig);
        extraInfo.setVideoTreatmentOrderInfo(new VideoTreatmentOrderInfo(nimNavigationItem.getVideoTreatmentOrderId()));

        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_ACTION_AVCHAT", extraInfo);
        bundle.putParcelable("friend_info", accountModel);

        // The callee is read back from the helper, i.e. the NIM account id set above.
        AVChatActivity.start(avChatHelper.getContext(), avChatHelper.getFriendNimId(), AVChatType.VIDEO.getValue(), 1, bundle);
    }
}
