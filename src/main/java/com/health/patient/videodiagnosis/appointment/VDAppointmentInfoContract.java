/*
 * Splits the booking screen of one doctor into a View that receives each piece of data and a
 * Presenter with a single load call.
 */
package com.health.patient.videodiagnosis.appointment;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import java.util.List;

/**
 * Contract for the booking screen of one doctor: times, price, tips and patient.
 */
public interface VDAppointmentInfoContract {

    interface View extends NetworkRequestAbleView {
        void refreshDoctorInfo(VDDoctorInfo doctorInfo);

        /**
         * defaultIndex is a position in appointTimeList. The activity ignores it when it is out of
         * range or the slot is unavailable, and accepts a null list.
         */
        void refreshAppointmentTime(int defaultIndex, List<AppointmentTime> appointTimeList);

        void refreshPrice(String priceAmount, String priceUnit);

        void refreshTips(String tips);

        void refreshTreatPeople(TreatPeopleInfo treatPeopleInfo);

        void onDataLoaded();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity passes the date string it got in its intent as appointmentDate.
         */
        void getAppointmentInfo(boolean showProgress, String doctorGuid, String appointmentDate);
    }
}
