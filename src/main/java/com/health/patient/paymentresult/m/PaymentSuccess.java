/*
 * Carries the content of a payment result screen: title texts, an icon link, order and doctor
 * fields, a result flag, customer service text and phone, plus lists of Section and Action
 * entries. It can be passed either as a Parcelable or through Java serialization. The no-arg
 * constructor and setters let it be filled field by field. writeToParcel and the Parcel
 * constructor must handle the fields in one shared order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.health.patient.paymentresult.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PaymentSuccess implements Parcelable, Serializable {

    /**
     * 付款成功标题
     */
    private String head_text;
    /**
     * 付款成功图标链接
     */
    private String icon_url;
    /**
     * 顶部付款结果文字
     */
    private String head_content;
    /**
     * 问诊单号
     */
    private String appointment_id;
    /**
     * 医生
     */
    private String doctor_xbkp;
    /**
     * 付款结果
     */
    private String result_flag;
    /**
     * 小标题
     */
    private String text;
    /**
     * 客服文案
     */
    private String kf_text;
    /**
     * 客服电话
     */
    private String kf_telephone;
    /**
     * Written and read as the last string in the parcel, just before the two lists.
     */
    private String des;


    /**
     * Parcelled through Section.CREATOR and Action.CREATOR. For Java serialization, the elements
     * must themselves be Serializable whenever a list is non-null.
     */
    private List<Section> section;
    private List<Action> action;

    /**
     * Declared because the Parcel constructor removes the implicit no-arg one.
     */
    public PaymentSuccess() {
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getHead_content() {
        return head_content;
    }

    public void setHead_content(String head_content) {
        this.head_content = head_content;
    }

    public String getHead_text() {
        return head_text;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public List<Section> getSection() {
        return section;
    }

    public List<Action> getAction() {
        return action;
    }

    public void setHead_text(String head_text) {
        this.head_text = head_text;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    public void setAction(List<Action> action) {
        this.action = action;
    }

    public String getDoctor_xbkp() {
        return doctor_xbkp;
    }

    public String getResult_flag() {
        return result_flag;
    }

    public String getText() {
        return text;
    }

    public String getKf_text() {
        return kf_text;
    }

    public String getKf_telephone() {
        return kf_telephone;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public void setDoctor_xbkp(String doctor_xbkp) {
        this.doctor_xbkp = doctor_xbkp;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setKf_text(String kf_text) {
        this.kf_text = kf_text;
    }

    public void setKf_telephone(String kf_telephone) {
        this.kf_telephone = kf_telephone;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: ten strings, then section, then action, read back in the same order by
        // the Parcel constructor. Moving one write shifts every later field.
        dest.writeString(this.head_text);
        dest.writeString(this.icon_url);
        dest.writeString(this.head_content);
        dest.writeString(this.appointment_id);
        dest.writeString(this.doctor_xbkp);
        dest.writeString(this.result_flag);
        dest.writeString(this.text);
        dest.writeString(this.kf_text);
        dest.writeString(this.kf_telephone);
        dest.writeString(this.des);
        // A null list is written as a -1 length, and createTypedArrayList then returns null, so
        // null lists survive the round trip.
        dest.writeTypedList(this.section);
        dest.writeTypedList(this.action);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and is called by CREATOR.
     */
    protected PaymentSuccess(Parcel in) {
        this.head_text = in.readString();
        this.icon_url = in.readString();
        this.head_content = in.readString();
        this.appointment_id = in.readString();
        this.doctor_xbkp = in.readString();
        this.result_flag = in.readString();
        this.text = in.readString();
        this.kf_text = in.readString();
        this.kf_telephone = in.readString();
        this.des = in.readString();
        this.section = in.createTypedArrayList(Section.CREATOR);
        this.action = in.createTypedArrayList(Action.CREATOR);
    }

    /**
     * Kept fixed so serialized copies stay readable across compatible changes.
     */
    private static final long serialVersionUID = -8386588327231771761L;
    /**
     * Parcelable unmarshalling looks this field up by the name CREATOR.
     */
    public static final Creator<PaymentSuccess> CREATOR = new Creator<PaymentSuccess>() {
        @Override
        public PaymentSuccess createFromParcel(Parcel source) {
            return new PaymentSuccess(source);
        }

        @Override
        public PaymentSuccess[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new PaymentSuccess[size];
        }
    };
}
