/*
 * Holds the patient's birthday both as text and as a TimeInfo, and travels as either Parcelable or
 * Serializable. The parcel stores the string first and then the TimeInfo as a serialized object.
 * The Parcel constructor reads them back in that same order.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.mvp.articlelist.model.TimeInfo;

import java.io.Serializable;

/**
 * The patient's own profile as shown for editing: birthday text ("yyyy-MM-dd") and the parsed birth date.
 */
public class PatientInfoModel implements Serializable, Parcelable {
    /**
     * A fixed value, so a serialized model still reads back after the class is rebuilt, as long as
     * its fields stay compatible.
     */
    private static final long serialVersionUID = 3516446451134850355L;

    private String brithdayStr;
    private TimeInfo birthdate;

    public PatientInfoModel() {
    }

    public String getBrithdayStr() {
        return brithdayStr;
    }

    public void setBrithdayStr(String brithdayStr) {
        this.brithdayStr = brithdayStr;
    }

    public TimeInfo getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(TimeInfo birthdate) {
        this.birthdate = birthdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brithdayStr);
        // This call compiles only because TimeInfo is Serializable. A null birthdate is written
        // and read back as null.
        dest.writeSerializable(this.birthdate);
    }

    protected PatientInfoModel(Parcel in) {
        this.brithdayStr = in.readString();
        // The read order must match writeToParcel, and the cast requires that the stored object is
        // a TimeInfo.
        this.birthdate = (TimeInfo) in.readSerializable();
    }

    public static final Creator<PatientInfoModel> CREATOR = new Creator<PatientInfoModel>() {
        @Override
        public PatientInfoModel createFromParcel(Parcel source) {
            return new PatientInfoModel(source);
        }

        @Override
        public PatientInfoModel[] newArray(int size) {
            return new PatientInfoModel[size];
        }
    };
}
