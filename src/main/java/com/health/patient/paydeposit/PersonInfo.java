/*
 * Holds an inpatient's hospitalization details as a title plus a list of row strings, and can
 * travel either through Java serialization or through an Android Parcel; writeToParcel writes the
 * title and then the list, and the protected constructor reads them back in that same order.
 */
package com.health.patient.paydeposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The inpatient's hospitalization details: a title and "key:value" rows (as {"key":"value"} text).
 */
public class PersonInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 3120568854122315902L;

    private String title;
    private List<String> content;

    public PersonInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    /**
     * Rebuilds the object from a Parcel, so the reads must stay in the order writeToParcel writes:
     * title before the list.
     */
    protected PersonInfo(Parcel in) {
        title = in.readString();
        content = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(content);
    }

    /**
     * Android uses this to recreate single instances and arrays from a Parcel.
     */
    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };
}
