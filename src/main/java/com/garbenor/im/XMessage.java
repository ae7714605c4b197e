package com.garbenor.im;

import com.seldafen.app.BaseApplication;

import java.util.UUID;

/**
 * One chat message of the IM library.
 */
public class XMessage {

    private final String mId;
    private final int mType;
    private int mFromType;
    private String mContent;
    private String mUserId;
    private String mUserName;
    private boolean mFromSelf;
    private boolean mSendSuccess;
    private long mSendTime;

    public XMessage(String id, int type) {
        mId = id;
        mType = type;
        mSendTime = System.currentTimeMillis();
    }

    /**
     * A new unique message id.
     */
    public static String buildMessageId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    /**
     * Where the message comes from: 1 single chat, 2 group chat.
     */
    public int getFromType() {
        return mFromType;
    }

    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public boolean isFromSelf() {
        return mFromSelf;
    }

    public void setFromSelf(boolean fromSelf) {
        mFromSelf = fromSelf;
    }

    public boolean isSendSuccess() {
        return mSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        mSendSuccess = sendSuccess;
    }

    public long getSendTime() {
        return mSendTime;
    }

    /**
     * Writes the message's current state to the message database.
     */
    public void updateDB() {
        MessageDB.getInstance(BaseApplication.getInstance()).save(this);
    }
}
