/*
 * A titled value that can go into an Intent or a Bundle either as a Serializable or as a
 * Parcelable, with key and value carried unchanged.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A titled value ("key": "value") shown as one row of an info list.
 */
public class KeyValue implements Serializable, Parcelable {
    private static final long serialVersionUID = 8842514861359412280L;

    private String key;
    private String value;

    public KeyValue() {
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
        // The Parcel holds key and then value with no tags, so the constructor below must read
        // them in the same order.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected KeyValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel source) {
            return new KeyValue(source);
        }

        @Override
        public KeyValue[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new KeyValue[size];
        }
    };
}
