/*
 * Requests a consultation payment voucher for a channel and order; the second form also sends the
 * given list of pictures.
 */
package com.health.patient.paymentchannels.presenter;

import java.util.ArrayList;

public interface PaymentChannelsPresenter {
    void getPaymentVoucher(String doctorGuid, String consultType, String description, String telephone,
                           String channelId, String orderId);

    void getPaymentVoucher(String doctorGuid, String consultType, String description, String telephone,
                           String channelId, String orderId, ArrayList<String> pictures);
}
