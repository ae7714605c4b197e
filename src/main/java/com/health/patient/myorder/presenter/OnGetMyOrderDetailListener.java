package com.health.patient.myorder.presenter;

/**
 * Answer of the order detail request: the raw reply text, or the failure message.
 */
public interface OnGetMyOrderDetailListener {
    /**
     * result is the unparsed reply; the receiver parses it.
     */
    void onGetSuccess(String result);

    void onGetFailure(String error);
}
