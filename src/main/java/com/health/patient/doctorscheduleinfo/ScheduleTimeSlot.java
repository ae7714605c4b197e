package com.health.patient.doctorscheduleinfo;

/**
 * One time slot of a schedule (reply of doctorAppointmentTime): its sequence number, start and end
 * time, and how many numbers are still free.
 */
public class ScheduleTimeSlot {
    /**
     * A string, passed on unchanged as the time_slot_seq extra.
     */
    private String timeSlotSeq;
    private String startTime;
    private String endTime;
    /**
     * Free numbers left in the slot. A value of 0 or less marks the slot full, and the time screen
     * disables its button.
     */
    private int regNum;

    public String getTimeSlotSeq() {
        return timeSlotSeq;
    }

    public void setTimeSlotSeq(String timeSlotSeq) {
        this.timeSlotSeq = timeSlotSeq;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRegNum() {
        return regNum;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }
}
