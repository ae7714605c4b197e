/*
 * Bean for one waiting room card. The presenter fills it with fastjson from the reply's list,
 * matching keys to these setters by property name. type chooses which of the card forms described
 * below applies, and so which of the other fields carry meaning.
 */
package com.health.patient.videodiagnosis.waitingroom;

/**
 * One card of the waiting room. type: 1 waiting number + content, 2 "call me again" link, 3 wait
 * patiently, 4 date not reached, 5 no service (no doctor row, no time).
 */
public class VideoDiagnosisWaitingRoomItem {
    /**
     * Values 1 to 5 as listed above. When the key is missing from the reply, the field keeps the
     * int default of 0, which is none of them.
     */
    private int type;
    /**
     * The activity uses it as the card's tag; it is the kind of id that callAgain takes.
     */
    private String orderId;
    private String doctorName;
    private String departmentName;
    private String appointTime;
    /**
     * Kept as text, so it is shown exactly as received, with no number parsing.
     */
    private String waitingNum;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getWaitingNum() {
        return waitingNum;
    }

    public void setWaitingNum(String waitingNum) {
        this.waitingNum = waitingNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
