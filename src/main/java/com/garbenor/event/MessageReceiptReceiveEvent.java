package com.garbenor.event;

/**
 * Posted when the server's receipt for a sent message packet arrives.
 */
public class MessageReceiptReceiveEvent {

    /**
     * The packet id, the key under which IMSystem.mAllReceiptMessagePacketMap holds the message.
     */
    public final String messagePacketId;

    public final boolean isSendSuccessful;

    public MessageReceiptReceiveEvent(String messagePacketId, boolean isSendSuccessful) {
        this.messagePacketId = messagePacketId;
        this.isSendSuccessful = isSendSuccessful;
    }
}
