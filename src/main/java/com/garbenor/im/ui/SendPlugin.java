package com.garbenor.im.ui;

/**
 * An entry of the chat input bar's "+" panel; its send type tells what it sends.
 */
public class SendPlugin {

    /**
     * ChatEditView sends these values and BaseChatActivity switches on them, so they must stay
     * distinct for plugins to be told apart.
     */
    public static final int SENDTYPE_LOCATION = 6;
    public static final int SENDTYPE_FILE = 7;
    public static final int SENDTYPE_QUICK_REPLY = 8;
    public static final int SENDTYPE_MEDAL = 9;
    public static final int SENDTYPE_REPORT = 10;
    public static final int SENDTYPE_VIDEO_CHAT = 11;
    public static final int SENDTYPE_PRESCRIPTION = 12;

    private final int mSendType;

    public SendPlugin(int sendType) {
        mSendType = sendType;
    }

    public int getSendType() {
        return mSendType;
    }
}
