/*
 * Plain bean filled from the data object of a prescription response; its snake_case property names
 * are what the JSON parser maps the response keys onto, so renaming the getters or setters would
 * break that mapping.
 */
package com.health.patient.payment.prescriptionhints.m;

/**
 * A prescription payment's state: its status code and text, and the message to show.
 */
public class PrescriptionHints {
    private int payaction_status;
    private String payment_status_text;
    private String result_txt;

    public int getPayaction_status() {
        return payaction_status;
    }

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public String getResult_txt() {
        return result_txt;
    }

    public void setResult_txt(String result_txt) {
        this.result_txt = result_txt;
    }
}
