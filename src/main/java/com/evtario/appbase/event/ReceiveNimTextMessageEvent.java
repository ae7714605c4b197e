/*
 * The constructor fixes the sender side, uuid and content. friendName and friendXbId are the only
 * settable fields, and they stay null until a setter is called.
 */
package com.evtario.appbase.event;

/**
 * Posted when a NIM call record has been turned into a chat text message.
 */
public class ReceiveNimTextMessageEvent {
    private final boolean fromSelf;
    private final String uuid;
    private final String content;
    /**
     * These are not final and not constructor arguments, so listeners may see them as null if the
     * poster never set them.
     */
    private String friendName;
    private String friendXbId;

    public ReceiveNimTextMessageEvent(boolean fromSelf, String uuid, String content) {
        this.fromSelf = fromSelf;
        this.uuid = uuid;
        this.content = content;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }

    public String getUuid() {
        return uuid;
    }

    public String getContent() {
        return content;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendXbId() {
        return friendXbId;
    }

    public void setFriendXbId(String friendXbId) {
        this.friendXbId = friendXbId;
    }
}
