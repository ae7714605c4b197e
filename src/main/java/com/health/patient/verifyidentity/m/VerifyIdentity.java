package com.health.patient.verifyidentity.m;

/**
 * Answer of verifyPatientIdentityInfo: the id of the patient whose name matched.
 */
public class VerifyIdentity {
    /**
     * Filled from the reply's "data" object; stays null if that object has no person_id.
     */
    private String person_id;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }
}
