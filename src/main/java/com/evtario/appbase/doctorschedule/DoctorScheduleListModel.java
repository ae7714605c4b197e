/*
 * Two lists of DoctorSchedule that the reply passed to refreshSchedule carries under data. The
 * class is neither Serializable nor Parcelable, so it cannot go into an Intent as it is.
 */
package com.evtario.appbase.doctorschedule;

import java.util.List;

/**
 * Reply of the schedule request: today's entries and the later ones.
 */
public class DoctorScheduleListModel {
    /**
     * Either list stays null if never set, so check for null as well as for empty.
     */
    private List<DoctorSchedule> currday_schedule_array;
    private List<DoctorSchedule> schedule_array;

    public List<DoctorSchedule> getCurrday_schedule_array() {
        return currday_schedule_array;
    }

    public void setCurrday_schedule_array(List<DoctorSchedule> currday_schedule_array) {
        this.currday_schedule_array = currday_schedule_array;
    }

    public List<DoctorSchedule> getSchedule_array() {
        return schedule_array;
    }

    public void setSchedule_array(List<DoctorSchedule> schedule_array) {
        this.schedule_array = schedule_array;
    }
}
