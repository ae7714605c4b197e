/*
 * Describes one medal with its count and lets it cross screen boundaries as a Serializable or as a
 * Parcelable. The count is an int, so a bean made with the no-argument constructor reports 0 until
 * setMedal_count is called.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A medal a doctor has received from patients: its name, icon and how many.
 */
public class MedalInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 3741603982383516983L;

    private String medal_name;
    private String medal_icon;
    private int medal_count;

    public MedalInfo() {
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public void setMedal_icon(String medal_icon) {
        this.medal_icon = medal_icon;
    }

    public int getMedal_count() {
        return medal_count;
    }

    public void setMedal_count(int medal_count) {
        this.medal_count = medal_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.medal_name);
        dest.writeString(this.medal_icon);
        // The int is written with writeInt after the two strings. The Parcel constructor reads two
        // strings and then readInt, and any other order would misread the bytes.
        dest.writeInt(this.medal_count);
    }

    protected MedalInfo(Parcel in) {
        this.medal_name = in.readString();
        this.medal_icon = in.readString();
        this.medal_count = in.readInt();
    }

    /**
     * The framework uses this to rebuild a MedalInfo; newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel source) {
            return new MedalInfo(source);
        }

        @Override
        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };
}
