package com.health.patient.videodiagnosis.appointment;

import com.evtario.patientbase.bean.Order;

/**
 * "data" of the submit-appointment reply: the new appointment's order id and the order to pay.
 */
public class SubmitVDAppointmentResultModel {
    private String orderId;
    /**
     * When null, ConfirmVDAppointmentActivity skips the payment screen and ends at the appointment
     * list.
     */
    private Order paymentInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
