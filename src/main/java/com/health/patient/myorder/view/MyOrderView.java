package com.health.patient.myorder.view;

/**
 * Screen that shows the order list or one order's detail.
 */
public interface MyOrderView {
    void showProgress();

    void hideProgress();

    boolean isFinishing();

    /**
     * The reply comes as raw text, parsed by the screen.
     */
    void refreshMyOrderSuccess(String result);

    void refreshMyOrderFailure(String error);
}
