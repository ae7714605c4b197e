package com.evtario.patientbase.event;

/**
 * Posted when a payment has succeeded; tells whether it paid for a membership card.
 */
public class PaymentSuccessfulEvent {
    /**
     * Fixed at construction: true only for a membership-card payment.
     */
    private final boolean membershipCardEvent;

    public PaymentSuccessfulEvent(boolean membershipCardEvent) {
        this.membershipCardEvent = membershipCardEvent;
    }

    public boolean isMembershipCardEvent() {
        return membershipCardEvent;
    }
}
