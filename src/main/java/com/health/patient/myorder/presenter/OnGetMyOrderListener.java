package com.health.patient.myorder.presenter;

/**
 * Answer of the order list request: the raw reply text, or the failure message.
 */
public interface OnGetMyOrderListener {
    /**
     * result is the unparsed reply; the receiver parses it.
     */
    void onGetBISuccess(String result);

    void onGetBIFailure(String error);
}
