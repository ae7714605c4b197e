package com.health.patient.videodiagnosis.appointment.disease;

import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;

/**
 * EventBus event carrying one filled-in disease category back to the condition screen.
 */
public class SaveDiseaseInfoEvent {
    /**
     * Held by reference, so the receiver sees the caller's item itself, including any later
     * changes to it.
     */
    private final PatientDiseaseInfoItem diseaseInfoItem;

    public SaveDiseaseInfoEvent(PatientDiseaseInfoItem diseaseInfoItem) {
        this.diseaseInfoItem = diseaseInfoItem;
    }

    public PatientDiseaseInfoItem getDiseaseInfoItem() {
        return diseaseInfoItem;
    }
}
