package com.evtario.appbase.event;

import com.evtario.appbase.bean.DrugInfo;

/**
 * Posted when the user removes a drug from the selected drugs.
 */
public class RemoveSelectDrugEvent {
    /**
     * The drug that was removed; the event itself never changes it.
     */
    private final DrugInfo drugInfo;

    public RemoveSelectDrugEvent(DrugInfo drugInfo) {
        this.drugInfo = drugInfo;
    }

    public DrugInfo getDrugInfo() {
        return drugInfo;
    }
}
