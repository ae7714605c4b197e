package com.seldafen.event;

/**
 * Posted when the IM connection is lost for good (e.g. logged in elsewhere); carries the error code.
 */
public class ImDisconnectedEvent {

    private final int errorCode;

    /**
     * The code is kept as given; it is not checked here.
     */
    public ImDisconnectedEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
