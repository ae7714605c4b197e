/*
 * Declares the two asynchronous order fetches, a paged order list and one order's detail, each
 * reporting to its own listener.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderInteractor {
    void getMyOrderList(final int start, final int limit, OnGetMyOrderListener onGetMyOrderListener);

    void getOrderDetail(final String orderId, OnGetMyOrderDetailListener onGetMyOrderDetailListener);
}
