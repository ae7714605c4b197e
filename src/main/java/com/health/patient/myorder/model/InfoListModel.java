/*
 * Holds one appointment order record as plain fields with getters and setters. It implements
 * Serializable so the whole record can be passed as one value. Every text value, including cost
 * and the times, is kept as an unparsed String, and no method here validates or converts it. The
 * only derived value is isVideoDiagnosis, computed from type.
 */
package com.health.patient.myorder.model;

import java.io.Serializable;

public class InfoListModel implements Serializable {  //出诊
    /**
     * A fixed serialVersionUID keeps serialized copies readable after edits to the class, as long
     * as field changes stay compatible. Changing it makes older serialized data fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6556451663860967923L;
    private String doctorName;
    private String doctorXBKPName;
    private String doctorGuid;
    private String avatar;
    private String cost;
    private String pictures;
    private String departmentName;
    /**
     * status and type are ints, so a record whose setters were never called reads 0 for them
     * rather than null.
     */
    private int status;
    /**
     * statusText is stored apart from status, and the setters do not keep the two in agreement.
     */
    private String statusText;
    private String orderId;
    private String orderTime;
    private String callTime;
    private String patientTelephone;
    private int type;
    private String serviceTele;

    /**
     * The constant is private, so other code calls isVideoDiagnosis instead of comparing type
     * against 6 itself.
     */
    private static final int TYPE_VIDEO_DIAGNOSIS = 6;

    public String getOrderId() {
        return orderId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPatientTelephone() {
        return patientTelephone;
    }

    public String getCost() {
        return cost;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDoctorXBKPName() {
        return doctorXBKPName;
    }

    public int getType() {
        return type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setPatientTelephone(String patientTelephone) {
        this.patientTelephone = patientTelephone;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setDoctorXBKPName(String doctorXBKPName) {
        this.doctorXBKPName = doctorXBKPName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    /**
     * After setType(6) this returns true. For a record whose type was never set, type is 0 and it
     * returns false.
     */
    public boolean isVideoDiagnosis() {
        return TYPE_VIDEO_DIAGNOSIS == type;
    }

    public String getServiceTele() {
        return serviceTele;
    }

    public void setServiceTele(String serviceTele) {
        this.serviceTele = serviceTele;
    }
}
