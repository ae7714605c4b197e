package com.evtario.appbase.event;

import com.evtario.appbase.netease.NimNavigationItem;

/**
 * Asks NIM to go to a video screen (video chat or video treatment).
 */
public class NimNavigationEvent {
    /**
     * Which video screen to open depends on this item, fixed when the event is posted.
     */
    private final NimNavigationItem navigationItem;

    public NimNavigationEvent(NimNavigationItem navigationItem) {
        this.navigationItem = navigationItem;
    }

    public NimNavigationItem getNavigationItem() {
        return navigationItem;
    }
}
