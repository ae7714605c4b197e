/*
 * Plain holder for one hospital name and department, the element type of DoctorInfo's locations
 * list; both values are unchecked strings.
 */
package com.health.patient.doctorinfo;

/**
 * One hospital and department where the doctor works.
 */
public class Location {
    private String hospitalName;
    private String hospitalDepartment;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalDepartment() {
        return hospitalDepartment;
    }

    public void setHospitalDepartment(String hospitalDepartment) {
        this.hospitalDepartment = hospitalDepartment;
    }
}
