package com.evtario.appbase.doctorschedule;

/**
 * Posted when the user taps the appointment button of a schedule row.
 */
public class DoctorScheduleAppointmentEvent {
    /**
     * Final: holds the tapped row, fixed when the event is posted.
     */
    private final DoctorSchedule schedule;

    public DoctorScheduleAppointmentEvent(DoctorSchedule schedule) {
        this.schedule = schedule;
    }

    public DoctorSchedule getSchedule() {
        return schedule;
    }
}
