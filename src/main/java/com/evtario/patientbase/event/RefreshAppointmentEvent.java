package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Appointment;

/**
 * Posted when an appointment has changed (e.g. cancelled), so lists can refresh it.
 */
public class RefreshAppointmentEvent {
    /**
     * The appointment passed in; final, so receivers cannot replace it.
     */
    private final Appointment appointment;

    public RefreshAppointmentEvent(Appointment appointment) {
        this.appointment = appointment;
    }

    public Appointment getAppointment() {
        return appointment;
    }
}
