package com.garbenor.event;

/**
 * Asks the chat screens to redraw a message whose receipt has been handled.
 */
public class RefreshReceiptMessageEvent {

    /**
     * The message's own id, not the packet id carried by MessageReceiptReceiveEvent.
     */
    public final String messageId;

    public final boolean isSendSuccessful;

    public RefreshReceiptMessageEvent(String messageId, boolean isSendSuccessful) {
        this.messageId = messageId;
        this.isSendSuccessful = isSendSuccessful;
    }
}
