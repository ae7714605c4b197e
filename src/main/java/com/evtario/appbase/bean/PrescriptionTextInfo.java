/*
 * Bundles the display strings of a prescription screen (headings, patient and diagnosis text,
 * tips, button label, doctor and validity time) and moves them through Java serialization or an
 * Android Parcel. All seventeen fields are Strings, so the Parcel format is seventeen writeString
 * calls matched by seventeen readString calls in the same order. statusKey is declared among the
 * early fields but is written and read last, so its place in the Parcel follows writeToParcel, not
 * the declaration order.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PrescriptionTextInfo implements Serializable, Parcelable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes. Changing the value makes such data fail to deserialize.
     */
    private static final long serialVersionUID = 8759605962611256183L;
    private String head_text;
    private String patient_text;
    private String patient_tips_text;
    private String diagnose_text;
    private String diagnose_tips_text;
    private String medicine_text;
    private String remark;
    private String remark_tips_text;
    private String btn_text;
    /**
     * Raw status key as received; no method here interprets it.
     */
    private String statusKey;//状态
    private String doctor_text;//医生姓名
    private String time_text;//处方有效时间
    private String medicine_content_tips;
    private String tips_head_text;
    private String tips_body_text;

    /**
     * These two fields sit apart from the others in the declarations, but in the Parcel order they
     * follow tips_body_text and come before statusKey.
     */
    private String sex_text;
    private String phone_text;

    public String getHead_text() {
        return head_text;
    }

    public void setHead_text(String head_text) {
        this.head_text = head_text;
    }

    public String getPatient_text() {
        return patient_text;
    }

    public void setPatient_text(String patient_text) {
        this.patient_text = patient_text;
    }

    public String getPatient_tips_text() {
        return patient_tips_text;
    }

    public void setPatient_tips_text(String patient_tips_text) {
        this.patient_tips_text = patient_tips_text;
    }

    public String getDiagnose_text() {
        return diagnose_text;
    }

    public void setDiagnose_text(String diagnose_text) {
        this.diagnose_text = diagnose_text;
    }

    public String getDiagnose_tips_text() {
        return diagnose_tips_text;
    }

    public void setDiagnose_tips_text(String diagnose_tips_text) {
        this.diagnose_tips_text = diagnose_tips_text;
    }

    public String getMedicine_text() {
        return medicine_text;
    }

    public void setMedicine_text(String medicine_text) {
        this.medicine_text = medicine_text;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_tips_text() {
        return remark_tips_text;
    }

    public void setRemark_tips_text(String remark_tips_text) {
        this.remark_tips_text = remark_tips_text;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public String getDoctor_text() {
        return doctor_text;
    }

    public void setDoctor_text(String doctor_text) {
        this.doctor_text = doctor_text;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    /**
     * Leaves every field null, so getters return null until set. A Parcel round trip keeps those
     * nulls, because writeString and readString carry null through.
     */
    public PrescriptionTextInfo() {

    }


    public String getTips_head_text() {
        return tips_head_text;
    }

    public void setTips_head_text(String tips_head_text) {
        this.tips_head_text = tips_head_text;
    }

    public String getTips_body_text() {
        return tips_body_text;
    }

    public void setTips_body_text(String tips_body_text) {
        this.tips_body_text = tips_body_text;
    }

    public String getMedicine_content_tips() {
        return medicine_content_tips;
    }

    public void setMedicine_content_tips(String medicine_content_tips) {
        this.medicine_content_tips = medicine_content_tips;
    }


    public void setSex_text(String sex_text) {
        this.sex_text = sex_text;
    }

    public void setPhone_text(String phone_text) {
        this.phone_text = phone_text;
    }

    public String getSex_text() {
        return sex_text;
    }

    public String getPhone_text() {
        return phone_text;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. A new field must be added here and in the Parcel
     * constructor at the same position, otherwise each later readString picks up its neighbour's
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.head_text);
        dest.writeString(this.patient_text);
        dest.writeString(this.patient_tips_text);
        dest.writeString(this.diagnose_text);
        dest.writeString(this.diagnose_tips_text);
        dest.writeString(this.medicine_text);
        dest.writeString(this.remark);
        dest.writeString(this.remark_tips_text);
        dest.writeString(this.btn_text);
        dest.writeString(this.doctor_text);
        dest.writeString(this.time_text);
        dest.writeString(this.medicine_content_tips);
        dest.writeString(this.tips_head_text);
        dest.writeString(this.tips_body_text);
        dest.writeString(this.sex_text);
        dest.writeString(this.phone_text);
        dest.writeString(this.statusKey);
    }

    /**
     * Mirrors writeToParcel. For example, if statusKey were read before doctor_text, doctor_text
     * would receive the status key and every field after it would shift by one.
     */
    protected PrescriptionTextInfo(Parcel in) {
        this.head_text = in.readString();
        this.patient_text = in.readString();
        this.patient_tips_text = in.readString();
        this.diagnose_text = in.readString();
        this.diagnose_tips_text = in.readString();
        this.medicine_text = in.readString();
        this.remark = in.readString();
        this.remark_tips_text = in.readString();
        this.btn_text = in.readString();
        this.doctor_text = in.readString();
        this.time_text = in.readString();
        this.medicine_content_tips = in.readString();
        this.tips_head_text = in.readString();
        this.tips_body_text = in.readString();
        this.sex_text = in.readString();
        this.phone_text = in.readString();
        this.statusKey = in.readString();
    }

    /**
     * Factory the Parcelable machinery uses to rebuild instances and arrays. It must stay public,
     * static and named CREATOR for the platform to find it.
     */
    public static final Creator<PrescriptionTextInfo> CREATOR = new Creator<PrescriptionTextInfo>() {
        @Override
        public PrescriptionTextInfo createFromParcel(Parcel source) {
            return new PrescriptionTextInfo(source);
        }

        @Override
        public PrescriptionTextInfo[] newArray(int size) {
            return new PrescriptionTextInfo[size];
        }
    };
}
