/*
 * Callback for the voucher request, carrying the raw reply or an error text.
 */
package com.health.patient.paymentchannels.presenter;

public interface OnGetPaymentChannelsListener {
    void onGetPaymentVoucherSuccess(String result);

    void onGetPaymentVoucherFailure(String error);
}
