package com.health.patient.paymentchannels.event;

import com.health.patient.confirmationbill.model.ChannelList;

/**
 * Posted when the user picks a payment channel.
 */
public class PaymentChannelEvent {
    /**
     * The channel of the row that was tapped, as PaymentChannelAdapter passes it.
     */
    public ChannelList mChannel;

    public PaymentChannelEvent(ChannelList channel) {
        mChannel = channel;
    }
}
