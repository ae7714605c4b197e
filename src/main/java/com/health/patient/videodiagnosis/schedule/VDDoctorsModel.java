/*
 * Holds one page of doctors parsed into doctor_array, and getList hands that same list, possibly
 * null, to the paging base class.
 */
package com.health.patient.videodiagnosis.schedule;

import com.evtario.appbase.view.paging.PagingLoadModel2;

import java.util.List;

public class VDDoctorsModel extends PagingLoadModel2<VDDoctorInfo> {
    private List<VDDoctorInfo> doctor_array;

    public List<VDDoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<VDDoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

    @Override
    public List<VDDoctorInfo> getList() {
        return doctor_array;
    }
}
