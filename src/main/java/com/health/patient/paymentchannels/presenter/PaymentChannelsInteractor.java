package com.health.patient.paymentchannels.presenter;

import java.util.ArrayList;

/**
 * The listener receives either the raw reply or the error text.
 */
public interface PaymentChannelsInteractor {
    /**
     * Requests the voucher with the condition pictures uploaded along.
     */
    void getPaymentVoucher(String doctorGuid, String consult_type, String description, String telephone,
                           String channelId, String orderId, ArrayList<String> listPictures,
                           OnGetPaymentChannelsListener listener);
}
