package com.health.patient.paymentchannels.view;

public interface PaymentChannelsView {
    void showProgress();

    void hideProgress();

    /**
     * Gets the whole server reply; its data is a PaymentVoucherModel.
     */
    void refreshPaymentChannelsSuccess(String result);

    /**
     * error is the failure message, passed on unchanged.
     */
    void refreshPaymentChannelsFailure(String error);
}
