/*
 * Holds one picture's URL and lets it travel through a Parcel, for example in Intent extras or
 * saved state. The parcel carries only the string that writeToParcel writes and the Parcel
 * constructor reads back, so a null URL comes back as null.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded picture, identified by its URL.
 */
public class BaseImageInfo implements Parcelable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public BaseImageInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. A new field has to be added at
     * the same place in both methods.
     */
    protected BaseImageInfo(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<BaseImageInfo> CREATOR = new Parcelable.Creator<BaseImageInfo>() {
        @Override
        public BaseImageInfo createFromParcel(Parcel source) {
            return new BaseImageInfo(source);
        }

        @Override
        public BaseImageInfo[] newArray(int size) {
            return new BaseImageInfo[size];
        }
    };
}
