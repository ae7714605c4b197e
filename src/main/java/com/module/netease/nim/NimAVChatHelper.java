/*
 * Tracks the peer of the current audio or video call and turns that peer's call-record messages
 * from the NIM SDK into text prompts posted on the event bus. Outgoing calls go through
 * startAVChatActivity and MoAVChatHelper, and incoming ones through onReceiveIncomingCallEvent and
 * MtAVChatHelper; both register the message observers and fill the peer fields, and clear
 * unregisters them. Until name, id and NIM id are all set, matching messages are held in a map and
 * posted once updateChatAccountInfoStatus finds the peer complete. init must run before
 * startAVChatActivity, which uses the helper it creates.
 */
package com.module.netease.nim;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evtario.appbase.bean.PromptFromServerMsgItemInfo;
import com.evtario.appbase.event.ReceiveNimTextMessageEvent;
import com.evtario.appbase.netease.NimNavigationItem;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimAVChatHelper {

    private static final String TAG = NimAVChatHelper.class.getSimpleName();
    /**
     * True only after updateChatAccountInfoStatus has seen all three peer fields non-empty; while
     * false, messages go to the buffer instead of the event bus.
     */
    private boolean canSendMessage = false;
    protected Context context;
    protected String friendName;
    protected String friendXbId;
    protected String friendNimId;
    /**
     * Created by init; both keep a reference back to this helper and write the peer fields through
     * its setters.
     */
    private MoAVChatHelper moAVChatHelper;
    private MtAVChatHelper mtAVChatHelper;
    /**
     * Holds avchat messages that arrive before the peer account is complete, keyed by uuid so a
     * repeated status update for the same message overwrites the earlier one. The map is drained
     * in updateChatAccountInfoStatus and emptied when an incoming call resets the peer.
     */
    private Map<String, IMMessage> stringIMMessageMap;
    // 监听在线消息中的音视频通话消息
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> messages) {
            // Only P2P call messages from the current peer become prompts, but the read receipt is
            // worked out from the whole batch, whatever the message types.
            if (messages != null && !messages.isEmpty()) {
                for (IMMessage messageItem : messages) {
                    if (MsgTypeEnum.avchat == messageItem.getMsgType()) {
                        if (isMyMessage(messageItem)) {
                            sendReceiveNimMessageEvent(messageItem);
                        }
                    }
                }
                sendMsgReceipt(messages);
            }
        }
    };

    Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (MsgTypeEnum.avchat == message.getMsgType() && isMyMessage(message)) {
                sendReceiveNimMessageEvent(message);
            }
        }
    };

    public NimAVChatHelper(Context nimContext) {
        context = nimContext;
        stringIMMessageMap = new HashMap<>();
    }

    public void init() {
        moAVChatHelper = new MoAVChatHelper(this);
        mtAVChatHelper = new MtAVChatHelper(this);
    }

    public void clear() {
        registerObservers(false);
    }

    /**
     * 注册/注销NIM SDK消息监听
     */
    protected void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
    }

    /**
     * 发送已读回执
     */
    public void sendMsgReceipt(List<IMMessage> messageList) {
        // No receipt is sent while no peer is known, for example right after an incoming call
        // resets the fields.
        if (TextUtils.isEmpty(friendNimId)) {
            return;
        }

        // 过滤出对方的消息
        IMMessage message = getLastReceivedMessage(messageList);
        if (sendReceiptCheck(message)) {
            NIMClient.getService(MsgService.class).sendMessageReceipt(friendNimId, message);
        }
    }

    /**
     * Walks the list from the end and returns the first message that passes sendReceiptCheck, or
     * null. For [incoming text, outgoing text, incoming tip] it skips the tip and the outgoing
     * message and returns the first element. A null result fails the check in sendMsgReceipt, so
     * no receipt goes out.
     */
    private IMMessage getLastReceivedMessage(List<IMMessage> messageList) {
        IMMessage lastMessage = null;
        for (int i=messageList.size()-1; i>=0; i--) {
            if (sendReceiptCheck(messageList.get(i))) {
                lastMessage = messageList.get(i);
                break;
            }
        }

        return lastMessage;
    }

    private boolean sendReceiptCheck(final IMMessage msg) {
        return msg != null && msg.getDirect() == MsgDirectionEnum.In && msg.getMsgType() != MsgTypeEnum.tip && msg.getMsgType() != MsgTypeEnum.notification;
    }


    /**
     * Matches against the current friendNimId, so messages from an earlier peer are ignored once
     * the peer changes; a null friendNimId matches nothing.
     */
    public boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P
                && message.getSessionId() != null
                && message.getSessionId().equals(friendNimId);
    }

    /**
     * With a complete peer the message becomes a prompt. Out means this user sent it, and the text
     * is chosen by call state. An empty text is dropped; otherwise the text is wrapped as the
     * prompt_text of a JSON object and posted with the message uuid and peer details. Without a
     * complete peer the message is stored by uuid for later.
     */
    private void sendReceiveNimMessageEvent(final IMMessage message) {
        if (canSendMessage) {
            boolean fromSelf;
            if (MsgDirectionEnum.Out == message.getDirect()) {
                fromSelf = true;
            } else {
                fromSelf = false;
            }

            String messageContent = getMessageContent(message, fromSelf);
            if (TextUtils.isEmpty(messageContent)) {
                Logger.d(TAG, "messageContent is empty!");
                return;
            }

            PromptFromServerMsgItemInfo msgItemInfo = new PromptFromServerMsgItemInfo();
            msgItemInfo.setPrompt_text(messageContent);
            messageContent = JSON.toJSONString(msgItemInfo);

            ReceiveNimTextMessageEvent messageEvent = new ReceiveNimTextMessageEvent(fromSelf, message.getUuid(), messageContent);
            messageEvent.setFriendName(friendName);
            messageEvent.setFriendXbId(friendXbId);
            EventBusUtils.postEventBus(messageEvent);
        } else {
            stringIMMessageMap.put(message.getUuid(), message);
        }
    }

    private String getMessageContent(IMMessage message, boolean fromSelf) {
        String textString = "";
        // The cast relies on callers passing only avchat messages; states other than the four
        // below leave the text empty, which drops the message.
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        switch (attachment.getState()) {
            case Success:
                Logger.d(TAG, "attachment state: Success");
                textString = getSuccessText(attachment);
                break;
            case Missed:
                Logger.d(TAG,"attachment state: Missed");
                textString = getMissedText(attachment, fromSelf);
                break;
            case Rejected:
                Logger.d(TAG, "attachment state: Rejected");
                textString = getRejectedText(attachment, fromSelf);
                break;
            case Canceled:
                Logger.d(TAG, "attachment state: Canceled");
                textString = getCanceledText(attachment, fromSelf);
                break;
            default:
                // Do nothing
        }

        return textString;
    }

    /**
     * canSendMessage is set before the buffered messages are replayed, so each replayed call posts
     * instead of putting into the map being iterated. Replay order follows HashMap iteration, not
     * arrival order.
     */
    public void updateChatAccountInfoStatus() {
        if (TextUtils.isEmpty(friendNimId) || TextUtils.isEmpty(friendName) || TextUtils.isEmpty(friendXbId)) {
            canSendMessage = false;
        } else {
            canSendMessage = true;
            if (!stringIMMessageMap.isEmpty()) {
                for (String msgId : stringIMMessageMap.keySet()) {
                    sendReceiveNimMessageEvent(stringIMMessageMap.get(msgId));
                }
                stringIMMessageMap.clear();
            }
        }
    }

    public void setFriendNimId(String friendNimId) {
        this.friendNimId = friendNimId;
    }

    public void setFriendXbId(String friendXbId) {
        this.friendXbId = friendXbId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendNimId() {
        return friendNimId;
    }

    public Context getContext() { return context; }


    /**
     * Each text builder returns an empty string when the call type is neither video nor audio. The
     * missed, rejected and canceled builders pick the mo string when this user sent the message
     * and the mt string otherwise.
     */
    private String getSuccessText(AVChatAttachment avChatAttachment) {
        String featureName = getFeatureName(avChatAttachment);
        String successText;

        if (TextUtils.isEmpty(featureName)) {
            successText = "";
        } else {
            successText = context.getString(R.string.av_chat_to_end, featureName);
        }

        return successText;
    }

    private String getMissedText(AVChatAttachment avChatAttachment, boolean fromSelf) {
        String featureName = getFeatureName(avChatAttachment);
        String missedText;

        if (TextUtils.isEmpty(featureName)) {
            missedText = "";
        } else if (fromSelf) {
            missedText = context.getString(R.string.av_chat_missed_mo, featureName);
        } else {
            missedText = context.getString(R.string.av_chat_missed_mt, featureName);
        }

        return missedText;
    }

    private String getRejectedText(AVChatAttachment avChatAttachment, boolean fromSelf) {
        String featureName = getFeatureName(avChatAttachment);
        String rejectedText;

        if (TextUtils.isEmpty(featureName)) {
            rejectedText = "";
        } else if (fromSelf) {
            rejectedText = context.getString(R.string.av_chat_rejected_mo, featureName);
        } else {
            rejectedText = context.getString(R.string.av_chat_rejected_mt, featureName);
        }

        return rejectedText;
    }

    private String getCanceledText(AVChatAttachment avChatAttachment, boolean fromSelf) {
        String featureName = getFeatureName(avChatAttachment);
        String canceledText ;

        if (TextUtils.isEmpty(featureName)) {
            canceledText = "";
        } else if (fromSelf) {
            canceledText = context.getString(R.string.av_chat_cancelled_mo, featureName);
        } else {
            canceledText = context.getString(R.string.av_chat_cancelled_mt, featureName);
        }

        return canceledText;
    }

    /**
     * Yields the localized name for video or audio calls, and an empty string for any other call
     * type.
     */
    private String getFeatureName(AVChatAttachment avChatAttachment) {
        String featureName;
        if (AVChatType.VIDEO == avChatAttachment.getType()) {
            featureName  = context.getString(R.string.av_chat_video);
        } else if (AVChatType.AUDIO == avChatAttachment.getType()) {
            featureName  = context.getString(R.string.av_chat_audio);
        } else {
            featureName  = "";
        }

        return featureName;
    }

    public void startAVChatActivity(final NimNavigationItem navigationItem) {
        // Observers go on before the outgoing call is set up; MoAVChatHelper then sets the peer
        // and enables posting.
        registerObservers(true);
        moAVChatHelper.startAVChatActivity(navigationItem);
    }

    public void onReceiveIncomingCallEvent(final AVChatData data) {
        registerObservers(true);

        // Emptying the peer turns posting off, and the map is cleared, so prompts from the
        // previous call are neither posted nor replayed. Name and id stay empty until
        // MtAVChatHelper's lookup succeeds and completes the peer.
        setFriendNimId("");
        setFriendName("");
        setFriendXbId("");
        updateChatAccountInfoStatus();
        stringIMMessageMap.clear();

        if (null == data) {
            Logger.d(TAG, "Receive incoming call,but AVChatData is null!");
        } else {
            String friendNimId = data.getAccount();
            setFriendNimId(friendNimId);

            if (TextUtils.isEmpty(getFriendNimId())) {
                Logger.d(TAG, "Receive incoming call,but account is empty!");
            } else {
                // Without init the lookup is skipped, leaving only the NIM id set and later
                // messages buffered.
                if (null != mtAVChatHelper) {
                    mtAVChatHelper.getUserInfoByNimId(data, friendNimId);
                }
            }
        }
    }

}
