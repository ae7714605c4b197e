package com.evtario.appbase.event;

/**
 * Posted when the user taps the null/error page to load the page again.
 */
public class PageStatusReloadEvent {
}
