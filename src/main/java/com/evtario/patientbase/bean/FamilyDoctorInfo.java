package com.evtario.patientbase.bean;

/**
 * A doctor the patient has signed as family doctor, with the days since signing and the number of
 * services given.
 */
public class FamilyDoctorInfo extends DoctorInfo {
    /**
     * Unset ints read as 0, so zero days and a missing value look the same.
     */
    private int sign_days;
    private int service_times;

    public int getSign_days() {
        return sign_days;
    }

    public void setSign_days(int sign_days) {
        this.sign_days = sign_days;
    }

    public int getService_times() {
        return service_times;
    }

    public void setService_times(int service_times) {
        this.service_times = service_times;
    }
}
