/*
 * Carries the call screen's UI config and an optional order across a Parcel, so both can travel
 * together as one object. The Parcel constructor reads the two fields in the same order that
 * writeToParcel writes them. CREATOR is what the platform uses to rebuild the object on the other
 * side.
 */
package com.module.netease.nim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.module.netease.nim.avchat.VideoChatUIConfig;

/**
 * What the app passes to the call screen besides the call itself: its UI switches and the order
 * the call belongs to (if any).
 */
public class AVChatExtraInfo implements Parcelable {

    private VideoChatUIConfig videoChatUIConfig;
    private VideoTreatmentOrderInfo videoTreatmentOrderInfo;

    public AVChatExtraInfo() {
    }

    /**
     * Reads the config first, then the order, matching writeToParcel; swapping either side would
     * give each field the other's bytes. readParcelable returns null where a null was written, so
     * a field that was never set comes back null.
     */
    protected AVChatExtraInfo(Parcel in) {
        videoChatUIConfig = in.readParcelable(VideoChatUIConfig.class.getClassLoader());
        videoTreatmentOrderInfo = in.readParcelable(VideoTreatmentOrderInfo.class.getClassLoader());
    }

    public void setVideoChatUIConfig(VideoChatUIConfig videoChatUIConfig) {
        this.videoChatUIConfig = videoChatUIConfig;
    }

    public void setVideoTreatmentOrderInfo(VideoTreatmentOrderInfo videoTreatmentOrderInfo) {
        this.videoTreatmentOrderInfo = videoTreatmentOrderInfo;
    }

    public VideoTreatmentOrderInfo getVideoTreatmentOrderInfo() {
        return videoTreatmentOrderInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoChatUIConfig, flags);
        dest.writeParcelable(videoTreatmentOrderInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this field, which must stay public, static and named
     * CREATOR for the platform to find it.
     */
    public static final Creator<AVChatExtraInfo> CREATOR = new Creator<AVChatExtraInfo>() {
        @Override
        public AVChatExtraInfo createFromParcel(Parcel in) {
            return new AVChatExtraInfo(in);
        }

        @Override
        public AVChatExtraInfo[] newArray(int size) {
            return new AVChatExtraInfo[size];
        }
    };
}
