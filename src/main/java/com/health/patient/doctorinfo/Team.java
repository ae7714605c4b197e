/*
 * Plain holder for a team's name and id, the element type of DoctorInfo's teams list; the id is a
 * string, not a number.
 */
package com.health.patient.doctorinfo;

/**
 * An expert team the doctor belongs to.
 */
public class Team {
    private String teamName;
    private String teamId;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
