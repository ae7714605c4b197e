/*
 * Receives the progress state and the outcome of a payment list request.
 */
package com.health.patient.payment;

public interface PaymentView {
    void showProgress();

    void hideProgress();

    void updatePaymentSuccess(String resultInfo);

    void updatePaymentFail(int requestCode, String errorInfo);
}
