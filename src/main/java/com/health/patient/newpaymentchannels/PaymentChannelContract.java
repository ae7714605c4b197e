package com.health.patient.newpaymentchannels;

import com.health.patient.newpaymentchannels.m.ChannelList;

/**
 * The channels an order can be paid through (func getChannelInfoList).
 */
public interface PaymentChannelContract {
    interface PaymentChannelView {
        /**
         * channels is null when the reply has no "data" or it does not parse.
         */
        void getPaymentChannelSuccess(ChannelList channels);

        void getPaymentChannelFailure(String error);
    }
}
