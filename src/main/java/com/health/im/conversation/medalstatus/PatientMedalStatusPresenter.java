/*
 * One call: asks for the medal status with a given doctor.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusPresenter {
    void patientMedalStatus(String doctorXbId);
}
