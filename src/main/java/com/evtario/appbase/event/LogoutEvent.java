package com.evtario.appbase.event;

/**
 * Posted when the user logs out, so signed-in services (e.g. NIM) log out too.
 */
public class LogoutEvent {
}
