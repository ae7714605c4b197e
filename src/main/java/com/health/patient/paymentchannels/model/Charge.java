package com.health.patient.paymentchannels.model;

/**
 * The Ping++ charge of a payment voucher; only its order number is read.
 */
public class Charge {
    /**
     * Named after the charge's JSON key so the parser can fill it.
     */
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
