/*
 * Carries one person id between screens through a Parcel. writeToParcel and the Parcel constructor
 * must handle fields in the same order.
 */
package com.health.patient.videodiagnosis.appointment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 就诊人信息 of a video diagnosis appointment.
 */
public class TreatPeopleInfo implements Parcelable {

    private String person_id;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field written. Any new field must be written here and read at the same position
        // in the Parcel constructor.
        dest.writeString(this.person_id);
    }

    public TreatPeopleInfo() {
    }

    protected TreatPeopleInfo(Parcel in) {
        // Reads in the order writeToParcel wrote; a null id round-trips as null.
        this.person_id = in.readString();
    }

    public static final Parcelable.Creator<TreatPeopleInfo> CREATOR = new Parcelable.Creator<TreatPeopleInfo>() {
        @Override
        public TreatPeopleInfo createFromParcel(Parcel source) {
            return new TreatPeopleInfo(source);
        }

        @Override
        public TreatPeopleInfo[] newArray(int size) {
            return new TreatPeopleInfo[size];
        }
    };
}
