/*
 * Receives either the raw click reply or the request's error message.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickView {
    void setHttpException(String error);

    void patientMedalClickSuccess(String result);
}
