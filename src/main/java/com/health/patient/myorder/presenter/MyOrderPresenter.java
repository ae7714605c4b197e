/*
 * Starts order list or detail loads, optionally showing progress first.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderPresenter {
    void getMyOrderList(boolean hasProgress, int start, int limit);
    void getOrderDetail(boolean hasProgress, String orderId);
}
