/*
 * Parcelable value object for one doctor entry, passed between screens. Every field is a String,
 * and writeToParcel and the Parcel constructor move them in the same fixed order. CREATOR rebuilds
 * instances on the receiving side. VDDoctorsFragment reads the guid and appointTime to start
 * booking.
 */
package com.health.patient.videodiagnosis.schedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频问诊医生信息 (one doctor row of the schedule/search lists).
 */
public class VDDoctorInfo implements Parcelable {

    private String doctor_guid;
    private String doctor_name;
    private String department_name;
    private String hospital_name;
    private String title;
    private String price;
    private String regNumText;
    private String skill;
    private String avatar;
    /**
     * Passed with the guid when a doctor row opens the booking screen.
     */
    private String appointTime;

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegNumText() {
        return regNumText;
    }

    public void setRegNumText(String regNumText) {
        this.regNumText = regNumText;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.doctor_guid);
        dest.writeString(this.doctor_name);
        dest.writeString(this.department_name);
        dest.writeString(this.hospital_name);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.regNumText);
        dest.writeString(this.skill);
        dest.writeString(this.avatar);
        dest.writeString(this.appointTime);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public VDDoctorInfo() {
    }

    /**
     * Mirrors writeToParcel's order; a null written with writeString comes back as null.
     */
    protected VDDoctorInfo(Parcel in) {
        this.doctor_guid = in.readString();
        this.doctor_name = in.readString();
        this.department_name = in.readString();
        this.hospital_name = in.readString();
        this.title = in.readString();
        this.price = in.readString();
        this.regNumText = in.readString();
        this.skill = in.readString();
        this.avatar = in.readString();
        this.appointTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal the class; newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<VDDoctorInfo> CREATOR = new Parcelable.Creator<VDDoctorInfo>() {
        @Override
        public VDDoctorInfo createFromParcel(Parcel source) {
            return new VDDoctorInfo(source);
        }

        @Override
        public VDDoctorInfo[] newArray(int size) {
            return new VDDoctorInfo[size];
        }
    };
}
