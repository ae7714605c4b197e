package com.garbenor.event;

import com.garbenor.im.XMessage;

/**
 * Posted on the EventBus when a chat message has been received.
 */
public class OnReceiveMesageEvent {

    /**
     * Posted only after the message was stored through DB_SaveMessage.
     */
    public final XMessage mXMessage;

    public OnReceiveMesageEvent(XMessage message) {
        mXMessage = message;
    }
}
