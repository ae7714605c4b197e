/*
 * Starts payment for a drug order through a chosen payment channel.
 */
package com.health.patient.paymentchannels.drugpresenter;

public interface DrugPaymentChannelsPresenter {
    void medicineDealPayment(String channelId, String orderId);
}
