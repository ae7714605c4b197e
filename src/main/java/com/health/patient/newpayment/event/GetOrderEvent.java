package com.health.patient.newpayment.event;

import com.evtario.patientbase.bean.Order;

/**
 * Hands the order to pay to the payment screen.
 */
public class GetOrderEvent {
    /**
     * Public and mutable, and receivers read it directly.
     */
    public Order mOrder;

    public GetOrderEvent(Order order) {
        mOrder = order;
    }
}
