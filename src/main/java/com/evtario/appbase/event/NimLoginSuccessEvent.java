package com.evtario.appbase.event;

/**
 * Posted when the NIM login has succeeded.
 */
public class NimLoginSuccessEvent {
}
