package com.health.patient.newpaymentchannels.event;

/**
 * Ends the payment screen.
 */
public class ClosePaymentEvent {
}
