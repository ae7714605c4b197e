package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Person;

/**
 * Posted when a person (就诊人) has been picked; mFuncId is the JS callback that asked for it.
 */
public class SelectPersonEvent {
    /**
     * Public and not final, so any receiver can change them.
     */
    public String mFuncId;
    public Person mPerson;

    public SelectPersonEvent(String funcId, Person person) {
        this.mFuncId = funcId;
        this.mPerson = person;
    }
}
