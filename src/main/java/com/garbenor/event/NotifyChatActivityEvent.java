package com.garbenor.event;

/**
 * Asks an open chat screen to redraw its message list.
 */
public class NotifyChatActivityEvent {
}
