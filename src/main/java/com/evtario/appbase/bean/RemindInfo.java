/*
 * Holds the text, identifier, icon address and business type of a reminder entry, and supports
 * Java serialization plus Parcel transfer. All six fields are Strings, written and read in one
 * shared order by writeToParcel and the Parcel constructor, and CREATOR is used by the platform to
 * rebuild instances.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RemindInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 3228148290522622842L;

    private String remind_title;
    private String remind_info;
    private String remind_id;
    private String remind_subtitle;
    private String remind_iconUrl;

    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * directly without the setter. It is still included in both serialization paths.
     */
    String business_type;

    public String getRemind_title() {
        return remind_title;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    public String getRemind_info() {
        return remind_info;
    }

    public void setRemind_info(String remind_info) {
        this.remind_info = remind_info;
    }

    public String getRemind_id() {
        return remind_id;
    }

    public void setRemind_id(String remind_id) {
        this.remind_id = remind_id;
    }

    public String getRemind_subtitle() {
        return remind_subtitle;
    }

    public void setRemind_subtitle(String remind_subtitle) {
        this.remind_subtitle = remind_subtitle;
    }

    public String getRemind_iconUrl() {
        return remind_iconUrl;
    }

    public void setRemind_iconUrl(String remind_iconUrl) {
        this.remind_iconUrl = remind_iconUrl;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public RemindInfo() {
    }

    /**
     * Returns 0 because this object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remind_title);
        dest.writeString(this.remind_info);
        dest.writeString(this.remind_id);
        dest.writeString(this.remind_subtitle);
        dest.writeString(this.remind_iconUrl);
        dest.writeString(this.business_type);
    }

    /**
     * Must read fields in the same order writeToParcel writes them: title, info, id, subtitle,
     * icon address, then business type.
     */
    protected RemindInfo(Parcel in) {
        this.remind_title = in.readString();
        this.remind_info = in.readString();
        this.remind_id = in.readString();
        this.remind_subtitle = in.readString();
        this.remind_iconUrl = in.readString();
        this.business_type = in.readString();
    }

    /**
     * Required public static CREATOR field through which the platform calls createFromParcel and
     * newArray.
     */
    public static final Creator<RemindInfo> CREATOR = new Creator<RemindInfo>() {
        @Override
        public RemindInfo createFromParcel(Parcel source) {
            return new RemindInfo(source);
        }

        @Override
        public RemindInfo[] newArray(int size) {
            return new RemindInfo[size];
        }
    };
}
