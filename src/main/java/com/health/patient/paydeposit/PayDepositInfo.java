/*
 * Bean for one titled group of deposit summary lines that can travel as either Serializable or
 * Parcelable. writeToParcel writes the title and then the string list. The Parcel constructor
 * reads them back in that same order, so the two must always change together.
 */
package com.health.patient.paydeposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the deposit summary: a title and its "key:value" rows (as {"key":"value"} text).
 */
public class PayDepositInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -5184432917046022716L;

    private String title;
    private List<String> content;

    public PayDepositInfo() {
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

    protected PayDepositInfo(Parcel in) {
        title = in.readString();
        // createStringArrayList builds a fresh list, so the rebuilt object never shares the
        // sender's list. A null list written by writeStringList reads back as null.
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
     * Android looks up this field, named CREATOR, to rebuild the object from a parcel.
     */
    public static final Creator<PayDepositInfo> CREATOR = new Creator<PayDepositInfo>() {
        @Override
        public PayDepositInfo createFromParcel(Parcel in) {
            return new PayDepositInfo(in);
        }

        @Override
        public PayDepositInfo[] newArray(int size) {
            return new PayDepositInfo[size];
        }
    };
}
