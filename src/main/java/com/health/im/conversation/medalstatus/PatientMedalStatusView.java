package com.health.im.conversation.medalstatus;

/**
 * Shows whether the patient may send the doctor a medal today.
 */
public interface PatientMedalStatusView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the error message of a failed status request.
     */
    void setHttpException(String error);

    /**
     * The whole reply; its data holds medal_point, is_send_today and alert.
     */
    void patientMedalStatusSuccess(String result);
}
