/*
 * Extends DrugOrder so the detail response's data object maps onto one type: the list fields plus
 * diagnosis, the drugs and the payment tips, all passed on into the PrescriptionInfo that
 * DrugOrderDetailActivity builds.
 */
package com.health.patient.mydrugorder.v2;

import com.evtario.appbase.bean.DrugInfo;

import java.util.List;

/**
 * A drug order with its diagnosis, drugs and the tips for paying it.
 */
public class DrugOrderDetail extends DrugOrder {
    private String diagnosis;
    /**
     * Null when the response has no drug list; the activity checks for that before filling its
     * adapter.
     */
    private List<DrugInfo> drugs;
    private String tips;

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public List<DrugInfo> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<DrugInfo> drugs) {
        this.drugs = drugs;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
