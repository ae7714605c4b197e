/*
 * Carries the details of one video-diagnosis appointment and flattens them into an Android Parcel
 * so the object can be passed between components. The details are the doctor, time slot, price,
 * the person being treated, the disease description with its images, the disease list and the
 * order text. writeToParcel and the protected Parcel constructor must handle the fields in exactly
 * the same order. CREATOR is the hook the framework calls to rebuild an instance from that stream.
 */
package com.health.patient.videodiagnosis.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.appointment.condition.BaseImageInfo;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;

import java.util.List;

public class VDAppointmentData implements Parcelable {
    /**
     * 接口返回医生信息
     */
    private VDDoctorInfo doctorInfo;
    /**
     * Written with writeParcelable, so AppointmentTime must itself implement Parcelable; the same
     * holds for VDDoctorInfo and TreatPeopleInfo.
     */
    private AppointmentTime appointmentTime;
    /**
     * Price amount and unit are kept as two separate strings; writeString and readString carry a
     * null value through the parcel unchanged.
     */
    private String priceAmount;
    private String priceUnit;
    /**
     * 就诊人信息
     */
    private TreatPeopleInfo treatPeopleInfo;

    /**
     * 病情描述
     */
    private String diseaseDes;

    /**
     * 病情描述，图片集合
     */
    private List<BaseImageInfo> imageList;

    /**
     * 接口返回病情信息--病情信息列表
     */
    private List<PatientDiseaseInfoItem> diseaseInfoList;

    /**
     * 订单信息
     */
    private String orderDescription;

    public VDDoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(VDDoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public AppointmentTime getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(AppointmentTime appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public TreatPeopleInfo getTreatPeopleInfo() {
        return treatPeopleInfo;
    }

    public void setTreatPeopleInfo(TreatPeopleInfo treatPeopleInfo) {
        this.treatPeopleInfo = treatPeopleInfo;
    }

    public List<PatientDiseaseInfoItem> getDiseaseInfoList() {
        return diseaseInfoList;
    }

    public void setDiseaseInfoList(List<PatientDiseaseInfoItem> diseaseInfoList) {
        this.diseaseInfoList = diseaseInfoList;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getDiseaseDes() {
        return diseaseDes;
    }

    public void setDiseaseDes(String diseaseDes) {
        this.diseaseDes = diseaseDes;
    }

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }

    public VDAppointmentData() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the constructor below reads the same nine values in
        // the same sequence, so adding, removing or reordering a field on one side only shifts
        // every later read.
        dest.writeParcelable(this.doctorInfo, flags);
        dest.writeParcelable(this.appointmentTime, flags);
        dest.writeString(this.priceAmount);
        dest.writeString(this.priceUnit);
        dest.writeParcelable(this.treatPeopleInfo, flags);
        dest.writeString(this.diseaseDes);
        // writeTypedList writes a count followed by each element; a null list is written as -1,
        // which createTypedArrayList turns back into null rather than an empty list.
        dest.writeTypedList(this.imageList);
        dest.writeTypedList(this.diseaseInfoList);
        dest.writeString(this.orderDescription);
    }

    protected VDAppointmentData(Parcel in) {
        // Passing the class loader of the expected type lets the parcel instantiate the stored
        // class.
        this.doctorInfo = in.readParcelable(VDDoctorInfo.class.getClassLoader());
        this.appointmentTime = in.readParcelable(AppointmentTime.class.getClassLoader());
        this.priceAmount = in.readString();
        this.priceUnit = in.readString();
        this.treatPeopleInfo = in.readParcelable(TreatPeopleInfo.class.getClassLoader());
        this.diseaseDes = in.readString();
        // Elements are rebuilt with each element type's own CREATOR, so BaseImageInfo and
        // PatientDiseaseInfoItem must expose one.
        this.imageList = in.createTypedArrayList(BaseImageInfo.CREATOR);
        this.diseaseInfoList = in.createTypedArrayList(PatientDiseaseInfoItem.CREATOR);
        this.orderDescription = in.readString();
    }

    /**
     * Required static field of the Parcelable contract; newArray only allocates an empty array for
     * the framework to fill.
     */
    public static final Creator<VDAppointmentData> CREATOR = new Creator<VDAppointmentData>() {
        @Override
        public VDAppointmentData createFromParcel(Parcel source) {
            return new VDAppointmentData(source);
        }

        @Override
        public VDAppointmentData[] newArray(int size) {
            return new VDAppointmentData[size];
        }
    };
}
