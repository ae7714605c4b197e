/*
 * Holds the payment voucher parsed from a response's data object, made of a code, a charge string,
 * an order id and two free-pay flags, and travels between screens as a Serializable Bundle extra.
 */
package com.health.patient.paymentchannels.model;

import java.io.Serializable;

public class PaymentVoucherModel implements Serializable {
    /**
     * Kept fixed so a serialized copy still reads back into this class after compatible changes.
     */
    private static final long serialVersionUID = -2215847709033776290L;

    private int code;
    private String charge;
    private String orderId;
    private boolean isFreePay;
    private boolean freePayResult;


    public int getCode() {
        return code;
    }

    public String getCharge() {
        return charge;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isFreePay() {
        return isFreePay;
    }

    /**
     * Under bean naming this setter names a property isFreePay, while the getter isFreePay() names
     * freePay.
     */
    public void setIsFreePay(boolean freePay) {
        isFreePay = freePay;
    }

    public boolean isFreePayResult() {
        return freePayResult;
    }

    public void setFreePayResult(boolean freePayResult) {
        this.freePayResult = freePayResult;
    }
}
