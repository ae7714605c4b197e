/*
 * A plain bean whose field and accessor names keep the underscore form of the answer's keys, so a
 * JSON mapper that matches by property name, such as the fastjson used elsewhere here, can fill
 * it. family_doctor_array holds FamilyDoctorInfo objects, and doctor_array holds the star doctors
 * as DoctorInfo objects.
 */
package com.health.patient.tabsummary;

import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.List;

/**
 * The "data" of doctorTop5: the family doctors, the star doctors, and whether either card should
 * show its empty view instead of its doctors.
 */
public class FamilyAndStarDoctorModel {
    /**
     * Stays null when the answer has no such key, so readers must check before they iterate.
     */
    private List<FamilyDoctorInfo> family_doctor_array;
    private List<DoctorInfo> doctor_array;
    /**
     * Both flags default to false when they are missing, so a card shows its doctors unless the
     * answer says otherwise.
     */
    private boolean showEmptyViewForFamilyDoctor;
    private boolean showEmptyViewForStarDoctor;

    public List<FamilyDoctorInfo> getFamily_doctor_array() {
        return family_doctor_array;
    }

    public void setFamily_doctor_array(List<FamilyDoctorInfo> family_doctor_array) {
        this.family_doctor_array = family_doctor_array;
    }

    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

    public boolean isShowEmptyViewForFamilyDoctor() {
        return showEmptyViewForFamilyDoctor;
    }

    public void setShowEmptyViewForFamilyDoctor(boolean showEmptyViewForFamilyDoctor) {
        this.showEmptyViewForFamilyDoctor = showEmptyViewForFamilyDoctor;
    }

    public boolean isShowEmptyViewForStarDoctor() {
        return showEmptyViewForStarDoctor;
    }

    public void setShowEmptyViewForStarDoctor(boolean showEmptyViewForStarDoctor) {
        this.showEmptyViewForStarDoctor = showEmptyViewForStarDoctor;
    }
}
