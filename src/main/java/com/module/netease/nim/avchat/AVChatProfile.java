package com.module.netease.nim.avchat;

/**
 * Whether a call is going on in this process.
 */
public class AVChatProfile {

    private static final AVChatProfile INSTANCE = new AVChatProfile();

    /**
     * Starts false; the single instance holds it for the whole process.
     */
    private boolean isAVChatting = false;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
