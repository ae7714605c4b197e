package com.garbenor.im;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.app.BaseApplication;

import java.util.UUID;

/**
 * One chat message of the IM library.
 */
public class XMessage {

    /** Time line shown between messages far apart. */
    public static final int TYPE_TIME = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_FILE = 5;
    /** Follow-up reminder card, content is a RemindInfo. */
    public static final int TYPE_REMIND_LINK = 13;
    /** Medication reminder link card, content is a PrescribeRemindLinkInfo. */
    public static final int TYPE_PRESCRIBE_REMIND_LINK = 23;

    /**
     * id and type never change after construction; another type needs a new message.
     */
    private final String mId;
    private final int mType;
    private int mFromType;
    private String mContent;
    private String mUserId;
    private String mUserName;
    private boolean mFromSelf;
    private boolean mSendSuccess;
    private long mSendTime;
    private String mChatId;
    /**
     * Kept in memory only: MessageDB does not store it, so a reloaded message always allows
     * forwarding.
     */
    private boolean mForbidForward;

    public XMessage(String id, int type) {
        mId = id;
        mType = type;
        // Starts as the creation time; loading from the database or the server overwrites it.
        mSendTime = System.currentTimeMillis();
    }

    /**
     * A new unique message id.
     */
    public static String buildMessageId() {
        // Gives 32 hex characters: the 36-character UUID string with its four dashes removed.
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

    public void setSendTime(long sendTime) {
        mSendTime = sendTime;
    }

    /**
     * Id of the chat (the peer or the group) the message belongs to.
     */
    public String getChatId() {
        return mChatId;
    }

    public void setChatId(String chatId) {
        mChatId = chatId;
    }

    public boolean isRemindLink() {
        return mType == TYPE_REMIND_LINK;
    }

    public boolean isPrescribeRemindLink() {
        return mType == TYPE_PRESCRIBE_REMIND_LINK;
    }

    /**
     * Whether the card's content is of the first link format: its "remind_link_type" is "1" or
     * not given.
     */
    public boolean isRemindLinkTypeV1() {
        // Content without remind_link_type counts as V1. Content that fails to parse counts as not
        // V1.
        try {
            JSONObject body = JSONObject.parseObject(mContent);
            String linkType = body == null ? null : body.getString("remind_link_type");
            // A numeric 1 also matches, since getString turns it into "1".
            return linkType == null || "1".equals(linkType);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isForbidForward() {
        return mForbidForward;
    }

    public void setmForbidForward(boolean forbidForward) {
        mForbidForward = forbidForward;
    }

    /**
     * Whether the message's file is being downloaded; plain messages carry no file.
     */
    public boolean isFileDownloading() {
        // DemoIMMessage overrides both file flags.
        return false;
    }

    /**
     * Whether the message's file is being uploaded; plain messages carry no file.
     */
    public boolean isFileUploading() {
        return false;
    }

    /**
     * Writes the message's current state to the message database.
     */
    public void updateDB() {
        // Uses the running application's store and replaces any row with the same id.
        MessageDB.getInstance(BaseApplication.getInstance()).save(this);
    }
}
