/*
 * Holds one bookable appointment slot: a label to show, the real time value, a remaining-source
 * text and an availability code. Fastjson serializes only the two time strings, while an Android
 * parcel carries all four fields. Equality follows the real time alone.
 */
package com.health.patient.videodiagnosis;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class AppointmentTime implements Parcelable{

    @JSONField(serialize = false)
    private static final int ITEM_AVAILABLE = 1;

    private String displayTime;
    private String realTime;
    /**
     * Left out when fastjson serializes, as is available below; the flag does not affect parsing
     * input.
     */
    @JSONField(serialize = false)
    private String remainingSourceDes;
    @JSONField(serialize = false)
    private int available;

    public String getDisplayTime() {
        // A null or empty value is replaced by "" in the field itself, so this getter never
        // returns null.
        if (TextUtils.isEmpty(displayTime)){
            displayTime = "";
        }
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getRealTime() {
        if (TextUtils.isEmpty(realTime)){
            realTime = "";
        }
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getRemainingSourceDes() {
        if (TextUtils.isEmpty(remainingSourceDes)){
            remainingSourceDes = "";
        }
        return remainingSourceDes;
    }

    public void setRemainingSourceDes(String remainingSourceDes) {
        this.remainingSourceDes = remainingSourceDes;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    /**
     * Only the code 1 counts as available; 0, 2 or any other value gives false.
     */
    public boolean isAvailable(){
        return ITEM_AVAILABLE == available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppointmentTime that = (AppointmentTime) o;

        // Two slots with the same realTime are equal even if their labels or availability differ;
        // hashCode uses that single field as well, so the two stay consistent.
        return realTime != null ? realTime.equals(that.realTime) : that.realTime == null;

    }

    @Override
    public int hashCode() {
        return realTime != null ? realTime.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order realTime, displayTime, remainingSourceDes, available must match the read
        // order in the Parcel constructor, or values land in the wrong fields.
        dest.writeString(this.realTime);
        dest.writeString(this.displayTime);
        dest.writeString(this.remainingSourceDes);
        dest.writeInt(this.available);
    }

    public AppointmentTime() {
    }

    protected AppointmentTime(Parcel in) {
        this.realTime = in.readString();
        this.displayTime = in.readString();
        this.remainingSourceDes = in.readString();
        this.available = in.readInt();
    }

    public static final Parcelable.Creator<AppointmentTime> CREATOR = new Parcelable.Creator<AppointmentTime>() {
        @Override
        public AppointmentTime createFromParcel(Parcel source) {
            return new AppointmentTime(source);
        }

        @Override
        public AppointmentTime[] newArray(int size) {
            return new AppointmentTime[size];
        }
    };
}
