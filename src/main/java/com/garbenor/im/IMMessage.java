package com.garbenor.im;

/**
 * A chat message as the chat screens handle it; a message built from its id alone only serves to
 * find the listed message with that id.
 */
public class IMMessage extends XMessage {

    private String mDisplayName;
    /**
     * Kept in the ext_obj column, so the path survives a reload; DemoIMMessage reads it as its
     * file path.
     */
    private String mExtObj;

    public IMMessage(String id) {
        // TYPE_TEXT here only fills the type field; such a message is used for lookup by id.
        this(id, TYPE_TEXT);
    }

    public IMMessage(String id, int type) {
        super(id, type);
    }

    /**
     * Name shown for a file message.
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    /**
     * The local path of the message's file, kept with the message.
     */
    public String getExtObj() {
        return mExtObj;
    }

    public void setExtObj(String extObj) {
        mExtObj = extObj;
    }
}
