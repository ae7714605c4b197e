/*
 * Holds one doctor's profile for the doctor-info page. The name, title, department, hospital,
 * avatar, skill and introduction are strings, and the work locations and teams are lists.
 * DoctorInfoPresenter builds it from the data object of the doctor-detail reply and hands it whole
 * to the view's success callback. Nothing here validates a field or gives it a default, so any
 * property that is never filled stays null.
 */
package com.health.patient.doctorinfo;

import java.util.List;

/**
 * A doctor's profile as the doctor-info page shows it (func patientGetDoctorDetailInfo, data).
 */
public class DoctorInfo {
    private String avatar;
    private String doctorName;
    private String doctorTitle;
    private String doctorDepartment;
    private String doctorHospital;
    /**
     * Each element pairs a hospital with a department; the list stays null until a setter or a
     * parse fills it.
     */
    private List<Location> locations;
    /**
     * Teams the doctor belongs to, each with a name and an id; null when never set.
     */
    private List<Team> teams;
    private String skill;
    private String introduction;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getDoctorDepartment() {
        return doctorDepartment;
    }

    public void setDoctorDepartment(String doctorDepartment) {
        this.doctorDepartment = doctorDepartment;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
