package com.health.patient.payment;

/**
 * Implemented by PaymentPresenterImpl, which reports to a PaymentView.
 */
public interface PaymentPresenter {
    /** Loads one page (0-based) of the payment list; show says whether to show the progress. */
    void getPaymentListV2(int type, int page, int size, boolean show);
}
