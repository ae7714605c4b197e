package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleView {

    void showProgress();

    void hideProgress();

    /**
     * @param result the raw reply; its "data" holds a DoctorScheduleListModel
     */
    void refreshSchedule(String result);

    void setHttpException(String error);
}
