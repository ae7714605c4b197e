package com.evtario.appbase.doctorschedule;

public interface DoctorSchedulePresenter {

    /**
     * The schedule of one doctor, with no department or service-class filter.
     */
    void getDoctorSchedule(String doctorGuid, String type);

    /**
     * Schedule of a department's ordinary numbers, filtered by department and service class.
     */
    void getDoctorSchedule(String doctorGuid, String type, String departmentId, String regServiceClass);
}
