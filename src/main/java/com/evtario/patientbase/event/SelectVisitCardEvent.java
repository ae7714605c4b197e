package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * Posted when a registration card (就诊卡) has been picked; mFuncId is the JS callback that asked
 * for it.
 */
public class SelectVisitCardEvent {
    /**
     * Public and not final; mCard is the same object passed in.
     */
    public String mFuncId;
    public RegistrationCard mCard;

    public SelectVisitCardEvent(String funcId, RegistrationCard card) {
        this.mFuncId = funcId;
        this.mCard = card;
    }
}
