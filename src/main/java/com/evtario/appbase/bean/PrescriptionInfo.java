/*
 * Models one prescription with its patient, diagnosis, drug list and money fields, and carries it
 * between components either Java-serialized or as an Android Parcelable. The Parcel form nests two
 * other Parcelable types: pageInfo goes through writeParcelable/readParcelable, and the drug list
 * goes through writeTypedList/createTypedArrayList with DrugInfo.CREATOR. writeToParcel and the
 * Parcel constructor are a matched pair, so each added field has to be written and read at the
 * same position in both. Money amounts stay strings, and nothing in this class parses or formats
 * them.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A prescription (medication suggestion): patient, diagnosis, drugs, cost and status. prescriptionSex is -1 when unknown, 2 for female.
 */
public class PrescriptionInfo implements Serializable, Parcelable {
    /**
     * Covers only Java serialization. Every non-transient field object, including the DrugInfo
     * list and PrescriptionTextInfo, must itself be Serializable for writeObject to succeed.
     */
    private static final long serialVersionUID = 5475270654777870840L;

    private String prescriptionId;
    /**
     * type, prescriptionSex and status are ints, so a bean from the no-argument constructor holds
     * 0 in each until set. For prescriptionSex, 0 is neither of the documented codes.
     */
    private int type;
    /**
     * writeToParcel hands this to writeParcelable, so PrescriptionTextInfo has to be Parcelable.
     */
    private PrescriptionTextInfo pageInfo;
    private String patientName;
    private int prescriptionSex;
    private String prescriptionPhone;
    private String diagnosis;
    private String remark;
    private String doctorName;
    private String createTime;
    /**
     * status is an int, while statusValue and statusText are strings. Each is parcelled on its
     * own, and none is derived from another here.
     */
    private int status;
    private String statusValue;
    private String statusText;
    private String tips;
    private String totalMoney;
    private String totalCost;
    /**
     * Parcelled as a typed list, so each DrugInfo writes its own fields.
     */
    private List<DrugInfo> medicine;

    public PrescriptionInfo() {
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PrescriptionTextInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PrescriptionTextInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPrescriptionSex() {
        return prescriptionSex;
    }

    public void setPrescriptionSex(int prescriptionSex) {
        this.prescriptionSex = prescriptionSex;
    }

    public String getPrescriptionPhone() {
        return prescriptionPhone;
    }

    public void setPrescriptionPhone(String prescriptionPhone) {
        this.prescriptionPhone = prescriptionPhone;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public List<DrugInfo> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DrugInfo> medicine) {
        this.medicine = medicine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prescriptionId);
        dest.writeInt(this.type);
        // writeParcelable records the object's class name before its data, which is why the
        // reading side needs a ClassLoader to find PrescriptionTextInfo again.
        dest.writeParcelable(this.pageInfo, flags);
        dest.writeString(this.patientName);
        dest.writeInt(this.prescriptionSex);
        dest.writeString(this.prescriptionPhone);
        dest.writeString(this.diagnosis);
        dest.writeString(this.remark);
        dest.writeString(this.doctorName);
        dest.writeString(this.createTime);
        dest.writeInt(this.status);
        dest.writeString(this.statusValue);
        dest.writeString(this.statusText);
        dest.writeString(this.tips);
        dest.writeString(this.totalMoney);
        dest.writeString(this.totalCost);
        // The typed-list form writes the size and each DrugInfo's fields without a class name, so
        // the reader must supply DrugInfo.CREATOR and not a ClassLoader.
        dest.writeTypedList(this.medicine);
    }

    protected PrescriptionInfo(Parcel in) {
        this.prescriptionId = in.readString();
        this.type = in.readInt();
        // The class loader of PrescriptionTextInfo is passed so that the class name stored by
        // writeParcelable resolves to the app's class.
        this.pageInfo = in.readParcelable(PrescriptionTextInfo.class.getClassLoader());
        this.patientName = in.readString();
        this.prescriptionSex = in.readInt();
        this.prescriptionPhone = in.readString();
        this.diagnosis = in.readString();
        this.remark = in.readString();
        this.doctorName = in.readString();
        this.createTime = in.readString();
        this.status = in.readInt();
        this.statusValue = in.readString();
        this.statusText = in.readString();
        this.tips = in.readString();
        this.totalMoney = in.readString();
        this.totalCost = in.readString();
        // Reads the typed list back through DrugInfo.CREATOR. This must stay the last read,
        // because medicine is the last value written.
        this.medicine = in.createTypedArrayList(DrugInfo.CREATOR);
    }

    public static final Creator<PrescriptionInfo> CREATOR = new Creator<PrescriptionInfo>() {
        @Override
        public PrescriptionInfo createFromParcel(Parcel source) {
            return new PrescriptionInfo(source);
        }

        @Override
        public PrescriptionInfo[] newArray(int size) {
            return new PrescriptionInfo[size];
        }
    };
}
