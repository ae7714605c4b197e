/*
 * Parcelable and Serializable bean for one patient-side service entry: a type code with display
 * text, a url, and an opening status with its text. The predicates compare the raw string codes
 * using TextUtils.equals, so a null type or status yields false rather than throwing.
 * writeToParcel and the Parcel constructor use the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 患者端 固定服务 bean
 */

public class ConsultationServiceInfo implements Parcelable, Serializable {
    /**
     * Fixed so Java serialization does not derive an id from the class shape; changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    //服务类型 ： 1家庭医生 2在线咨询 3电话咨询 4面对面
    private static final String TYPE_FAMILY_DOCTOR = "1";
    //服务组开通状态 0 可开通
    private static final String STATUS_READY = "0";

    /**
     * Matched as an exact string, so "01" or " 1" satisfies none of the type predicates.
     */
    private String type;
    private String type_text;
    private String url;
    /**
     * Only exactly "0" counts as ready.
     */
    private String service_status;
    private String service_status_text; //服务组开通状态对应的文字

    private static final String TYPE_ONLINE_CONSULTATION = "2"; // 在线咨询治疗
    private static final String TYPE_FACE_COUNSELING = "4"; // 面对面
    private static final String TYPE_TELEPHONE_COUNSELING = "3"; // 电话咨询治疗

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getService_status_text() {
        return service_status_text;
    }

    public void setService_status_text(String service_status_text) {
        this.service_status_text = service_status_text;
    }

    public boolean isTypeFamilyDoctor() {
        return TextUtils.equals(TYPE_FAMILY_DOCTOR, type);
    }

    public boolean isTypeOnlineConsultation(){
        return TextUtils.equals(TYPE_ONLINE_CONSULTATION, type);
    }

    public boolean isTypeFaceConsultation(){
        return TextUtils.equals(TYPE_FACE_COUNSELING, type);
    }

    public boolean isTypeTelephoneConsultation(){
        return TextUtils.equals(TYPE_TELEPHONE_COUNSELING, type);
    }

    /**
     * Any other status, null included, reads as not ready.
     */
    public boolean isReady() {
        return TextUtils.equals(STATUS_READY, service_status);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; reordering either side
        // shifts every field.
        dest.writeString(this.type);
        dest.writeString(this.type_text);
        dest.writeString(this.url);
        dest.writeString(this.service_status);
        dest.writeString(this.service_status_text);
    }

    public ConsultationServiceInfo() {
    }

    /**
     * Reads in write order: type, type_text, url, service_status, service_status_text.
     */
    protected ConsultationServiceInfo(Parcel in) {
        this.type = in.readString();
        this.type_text = in.readString();
        this.url = in.readString();
        this.service_status = in.readString();
        this.service_status_text = in.readString();
    }

    public static final Parcelable.Creator<ConsultationServiceInfo> CREATOR = new Parcelable.Creator<ConsultationServiceInfo>() {
        @Override
        public ConsultationServiceInfo createFromParcel(Parcel source) {
            return new ConsultationServiceInfo(source);
        }

        @Override
        public ConsultationServiceInfo[] newArray(int size) {
            // Array elements start null; the Parcelable machinery fills them.
            return new ConsultationServiceInfo[size];
        }
};
}
