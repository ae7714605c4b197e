/*
 * Contract between the payment screen and its presenter. In PaymentPresenterImpl, getPayment
 * triggers showProgress, then hideProgress, then exactly one of the success or failure callbacks.
 */
package com.health.patient.newpayment;

import com.health.patient.newpayment.m.Payment;

/**
 * Paying an order through a chosen channel (func dealPayment).
 */
public interface PaymentContract {
    interface PaymentView {
        void showProgress();

        void hideProgress();

        void getPaymentSuccess(Payment payment);

        void getPaymentFailure(int errorCode, String errorDescription);
    }

    interface PaymentPresenter {
        void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                        String confirmCode);
    }
}
