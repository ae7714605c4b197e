/*
 * One icon-and-text row that can be passed between screens as a Serializable or as a Parcelable.
 * Both strings are parcelled as they are, nulls included.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One row of a success page: an icon and the text beside it.
 */
public class IconContent implements Serializable, Parcelable {
    private static final long serialVersionUID = 3107284163517096254L;

    private String icon;
    private String content;

    public IconContent() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // icon goes first and content second, and the Parcel constructor reads them back in that
        // order; swapping either side mixes up the two values.
        dest.writeString(this.icon);
        dest.writeString(this.content);
    }

    protected IconContent(Parcel in) {
        this.icon = in.readString();
        this.content = in.readString();
    }

    /**
     * Android finds this through its public static CREATOR name. newArray only allocates, so each
     * slot stays null.
     */
    public static final Creator<IconContent> CREATOR = new Creator<IconContent>() {
        @Override
        public IconContent createFromParcel(Parcel source) {
            return new IconContent(source);
        }

        @Override
        public IconContent[] newArray(int size) {
            return new IconContent[size];
        }
    };
}
