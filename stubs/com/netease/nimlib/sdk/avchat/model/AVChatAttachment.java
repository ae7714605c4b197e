// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Payload of a call-record message.
 */
public class AVChatAttachment implements MsgAttachment {

    private final AVChatType type;
    private final AVChatRecordState state;

    public AVChatAttachment(AVChatType type, AVChatRecordState state) {
        this.type = type;
        this.state = state;
    }

    public AVChatType getType() {
        return type;
    }

    public AVChatRecordState getState() {
        return state;
    }
}
