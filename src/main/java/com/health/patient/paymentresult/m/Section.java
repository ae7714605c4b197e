/*
 * Serializable and Parcelable key and value pair for one line of a payment result; the Parcel
 * constructor and writeToParcel must keep the same key-then-value order.
 */
package com.health.patient.paymentresult.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A "key: value" line of the payment result (order number, amount, channel ...).
 */
public class Section implements Parcelable, Serializable {
    /**
     * A fixed id keeps serialized sections readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public Section() {
    }

    /**
     * Both fields are strings, so a swapped read order would go unnoticed at runtime and show keys
     * as values.
     */
    protected Section(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
