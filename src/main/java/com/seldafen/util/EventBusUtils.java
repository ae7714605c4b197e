package com.seldafen.util;

import de.greenrobot.event.EventBus;

/**
 * Posts events on the default EventBus.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void postEventBus(Object event) {
        // Only subscribers registered on the default bus receive it. Other EventBus instances do
        // not.
        EventBus.getDefault().post(event);
    }
}
