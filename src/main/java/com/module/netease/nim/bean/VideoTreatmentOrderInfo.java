/*
 * Holds one order id as an immutable value and writes it to a Parcel as a single string, so it can
 * be nested inside AVChatExtraInfo.
 */
package com.module.netease.nim.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video-treatment order a call belongs to.
 */
public class VideoTreatmentOrderInfo implements Parcelable {

    private final String orderId;

    public VideoTreatmentOrderInfo(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Reads back the single string that writeToParcel wrote; a null id round-trips as null.
     */
    protected VideoTreatmentOrderInfo(Parcel in) {
        orderId = in.readString();
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoTreatmentOrderInfo> CREATOR = new Creator<VideoTreatmentOrderInfo>() {
        @Override
        public VideoTreatmentOrderInfo createFromParcel(Parcel in) {
            return new VideoTreatmentOrderInfo(in);
        }

        @Override
        public VideoTreatmentOrderInfo[] newArray(int size) {
            return new VideoTreatmentOrderInfo[size];
        }
    };
}
