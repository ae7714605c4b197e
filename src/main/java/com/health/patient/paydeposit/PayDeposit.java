/*
 * Holds one deposit-lookup response: a status flag, patient identifiers, personal details, grouped
 * deposit entries and a prompt text. It can pass between Android components either through Java
 * serialization or as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR connects the two when Android rebuilds an instance.
 */
package com.health.patient.paydeposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PayDeposit implements Serializable, Parcelable {

    /**
     * Fixed so that Java serialization does not derive the UID from the class shape; changing it
     * makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 7706925338088183521L;
    /**
     * 1:返回正确的信息
     * 2、3:无可显示的信息
     */
    private String flag;

    private String name; //名字

    private  String person_id;

    private String card_id; // 卡号

    private String patientIdFromHIS; // patient id来自HIS

    private String inPatientNo;

    private PersonInfo personInfo;

    /**
     * Groups of deposit entries; the activity turns each group into one list card.
     */
    private List<PayDepositInfo> array;

    private String desc;

    public PayDeposit() {
    }

    public String getFlag() {
        return flag;
    }

    public List<PayDepositInfo> getArray() {
        return array;
    }

    public String getName() {
        return name;
    }

    public String getPerson_id() {
        return person_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getPatientIdFromHIS() {
        return patientIdFromHIS;
    }

    public String getInPatientNo() {
        return inPatientNo;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setPatientIdFromHIS(String patientIdFromHIS) {
        this.patientIdFromHIS = patientIdFromHIS;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setArray(List<PayDepositInfo> array) {
        this.array = array;
    }

    /**
     * Must read in the same order writeToParcel writes: six strings, the PersonInfo parcelable,
     * the typed list, then desc. Reordering either side shifts every later field.
     */
    protected PayDeposit(Parcel in) {
        flag = in.readString();
        name = in.readString();
        person_id = in.readString();
        card_id = in.readString();
        patientIdFromHIS = in.readString();
        inPatientNo = in.readString();
        personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
        // writeTypedList stores a marker for a null list, so a null array comes back as null
        // rather than an empty list.
        array = in.createTypedArrayList(PayDepositInfo.CREATOR);
        desc = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flag);
        dest.writeString(name);
        dest.writeString(person_id);
        dest.writeString(card_id);
        dest.writeString(patientIdFromHIS);
        dest.writeString(inPatientNo);
        dest.writeParcelable(personInfo, 0);
        dest.writeTypedList(array);
        dest.writeString(desc);
    }

    /**
     * Required by the Parcelable mechanism to rebuild PayDeposit objects and arrays from a Parcel.
     */
    public static final Creator<PayDeposit> CREATOR = new Creator<PayDeposit>() {
        @Override
        public PayDeposit createFromParcel(Parcel in) {
            return new PayDeposit(in);
        }

        @Override
        public PayDeposit[] newArray(int size) {
            return new PayDeposit[size];
        }
    };
}
