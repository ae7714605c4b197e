/*
 * Carries the call data of an incoming audio or video call, fixed once at construction and only
 * read afterwards.
 */
package com.module.netease.nim.event;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatIncomingCallEvent {

    private final AVChatData avChatData;

    public AVChatIncomingCallEvent(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }
}
