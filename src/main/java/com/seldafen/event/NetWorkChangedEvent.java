package com.seldafen.event;

/**
 * Posted when the network connection changes; true when connected.
 */
public class NetWorkChangedEvent {

    private final boolean connected;

    public NetWorkChangedEvent(boolean connected) {
        // The value is kept as given; nothing is derived here.
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
