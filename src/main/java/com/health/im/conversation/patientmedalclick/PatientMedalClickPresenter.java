/*
 * Presenter contract: one call, keyed by the doctor's id, reports a medal click.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickPresenter {
    void patientMedalClick(String doctorXbId);
}
