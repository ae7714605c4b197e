package com.garbenor.event;

import com.garbenor.im.XMessage;

/**
 * A message is sent once more and goes to the end of the open chat's list.
 */
public class ResendMessageEvent {

    /**
     * This field is public and not final, so a listener can reassign it.
     */
    public XMessage mMessage;

    public ResendMessageEvent(XMessage message) {
        mMessage = message;
    }
}
