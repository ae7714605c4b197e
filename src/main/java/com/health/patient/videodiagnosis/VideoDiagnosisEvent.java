package com.health.patient.videodiagnosis;

/**
 * EventBus event steering the video diagnosis booking flow: pick another doctor, pick another
 * time, or close the whole flow.
 */
public class VideoDiagnosisEvent {
    /**
     * Types are compared by equality only; any other int makes all three checks below return
     * false.
     */
    public static final int TYPE_RESELECT_DOCTOR = 1;
    public static final int TYPE_RESELECT_APPOINTMENT_TIME = 2;
    public static final int TYPE_CLOSE_VD_PROCESS = 3;

    private final int type;

    public VideoDiagnosisEvent(int type) {
        this.type = type;
    }

    public boolean isReselectDoctor() {
        return TYPE_RESELECT_DOCTOR == type;
    }

    public boolean isReselectAppointmentTime() {
        return TYPE_RESELECT_APPOINTMENT_TIME == type;
    }

    public boolean isCloseVDProcess() {
        return TYPE_CLOSE_VD_PROCESS == type;
    }
}
