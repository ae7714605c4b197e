package com.health.patient.hosdetail;

import java.util.List;

/**
 * One department of the hospital, as the department list (func hospitalDoctorDepartment) gives
 * it: id, name and, for a top-level department, its sub-departments.
 */
public class HospitalDepartment {
    private String dept_id;
    private String dept_name;
    /**
     * Each entry is itself a department. The list can be null or empty, and both fragments handle
     * both cases.
     */
    private List<HospitalDepartment> sub_department_array;

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public List<HospitalDepartment> getSub_department_array() {
        return sub_department_array;
    }

    public void setSub_department_array(List<HospitalDepartment> sub_department_array) {
        this.sub_department_array = sub_department_array;
    }
}
