/*
 * Mutable holder for the booking info of one doctor, produced by VDAppointmentInfoDataSource. Its
 * fields line up with the parameters of the refresh methods in VDAppointmentInfoContract.View:
 * doctor, default slot and slot list, price amount and unit, tips, and patient.
 */
package com.health.patient.videodiagnosis.appointment;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;

import java.util.List;

/**
 * "data" of the booking screen of one doctor.
 */
public class VDAppointmentModel {

    private VDDoctorInfo doctor_info;
    /**
     * An int, so it reads as 0 when never set, which points at the first slot rather than at no
     * slot. The activity range-checks and availability-checks whatever index it receives.
     */
    private int defaultAppointTimeIndex;
    /**
     * May be null; the activity shows no slots for a null list.
     */
    private List<AppointmentTime> appointTimeList;
    /**
     * The amount and unit are separate strings that the booking screens join with no space.
     */
    private String priceAmount;
    private String priceUnit;
    private String tips;
    /**
     * The same type the View receives in refreshTreatPeople and that VDAppointmentData carries
     * onward.
     */
    private TreatPeopleInfo patientInfo;

    public VDDoctorInfo getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(VDDoctorInfo doctor_info) {
        this.doctor_info = doctor_info;
    }

    public int getDefaultAppointTimeIndex() {
        return defaultAppointTimeIndex;
    }

    public void setDefaultAppointTimeIndex(int defaultAppointTimeIndex) {
        this.defaultAppointTimeIndex = defaultAppointTimeIndex;
    }

    public List<AppointmentTime> getAppointTimeList() {
        return appointTimeList;
    }

    public void setAppointTimeList(List<AppointmentTime> appointTimeList) {
        this.appointTimeList = appointTimeList;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public TreatPeopleInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(TreatPeopleInfo patientInfo) {
        this.patientInfo = patientInfo;
    }
}
