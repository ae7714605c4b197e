package com.seldafen.event;

/**
 * Posted when the user has logged in.
 */
public class OnLoginEvent {
}
