package com.health.patient.newpayment;

/**
 * The payment processors an order can be paid through.
 */
public class PaymentProcessorManager {
    /**
     * Sent between screens as its ordinal.
     */
    public enum PaymentProcessorType {
        /**
         * Screens pass this as its ordinal, so reordering or inserting constants changes what a
         * receiver reads.
         */
        PING
    }
}
