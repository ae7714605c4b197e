package com.garbenor.core;

/**
 * What the IM library's screens ask of the hosting application: open the detail screens that a
 * remind-link message points to.
 */
public interface XApplication {

    /**
     * Each method opens the detail screen for the given appointment id.
     */
    void startScheduleAppointmentDetailActivity(String appointmentId);

    void startCurrentAppointmentDetailActivity(String appointmentId);
}
