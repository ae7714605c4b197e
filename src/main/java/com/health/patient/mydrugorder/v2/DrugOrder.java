/*
 * Holds one order as the server sends it. Field names keep the server's snake_case keys, so a JSON
 * object with keys such as order_id and total_cost maps onto it through these setters when
 * fastjson converts it.
 */
package com.health.patient.mydrugorder.v2;

/**
 * One drug order (prescription) of the list. type: 1 pending payment, 2 finished.
 */
public class DrugOrder {
    private String order_id;
    /**
     * DrugOrderDetailActivity shows the prescription and payment actions only when type is 1.
     */
    private int type;
    private String patient_name;
    private String mobile;
    private String doctor_name;
    private String create_time;
    /**
     * Kept as text and shown through the bill_payment_cost format string without any arithmetic.
     */
    private String total_cost;
    /**
     * Shown as the server gives it; it is not worked out from type.
     */
    private String status_text;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
