package com.evtario.patientbase.event;

import com.evtario.appbase.bean.DeliveryInfo;

/**
 * Posted when the delivery address has been edited.
 */
public class RefreshDeliveryInfoEvent {
    /**
     * The same object passed in, not a copy; edits show to every receiver.
     */
    private final DeliveryInfo eventData;

    public RefreshDeliveryInfoEvent(DeliveryInfo eventData) {
        this.eventData = eventData;
    }

    public DeliveryInfo getEventData() {
        return eventData;
    }
}
