package com.garbenor.event;

import com.garbenor.im.XMessage;

/**
 * Posted on the EventBus when a chat message has been sent.
 */
public class OnSendMesageEvent {

    /**
     * The message is already stored when this event is posted. Its send flag only tells whether a
     * token was present.
     */
    private final XMessage mMessage;

    public OnSendMesageEvent(XMessage message) {
        mMessage = message;
    }

    public XMessage getMessage() {
        return mMessage;
    }
}
