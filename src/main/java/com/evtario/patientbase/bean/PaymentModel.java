package com.evtario.patientbase.bean;

import java.util.List;

/**
 * A page of the payment list. flag: 1 normal, 2 no record at the hospital, 3 no card bound,
 * 4 no patient, 5 nothing to show.
 */
public class PaymentModel {
    /**
     * Unset it is 0, which is none of the values listed above.
     */
    private int flag;
    private List<Payment> array;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<Payment> getArray() {
        return array;
    }

    public void setArray(List<Payment> array) {
        this.array = array;
    }
}
