/*
 * Immutable set of three flags that travels between components as a Parcelable. writeToParcel
 * stores one byte per flag, 1 for true and 0 for false, in the order switch to audio, record,
 * close camera. The Parcel constructor reads them back in that same order.
 */
package com.module.netease.nim.avchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which optional controls the call screen shows: switch to audio, record, and close camera.
 */
public class VideoChatUIConfig implements Parcelable {

    private final boolean showSwitchToAudio;
    private final boolean showRecord;
    private final boolean showCloseCamera;

    public VideoChatUIConfig(boolean showSwitchToAudio, boolean showRecord, boolean showCloseCamera) {
        this.showSwitchToAudio = showSwitchToAudio;
        this.showRecord = showRecord;
        this.showCloseCamera = showCloseCamera;
    }

    /**
     * The read order must match writeToParcel exactly; swapping two lines would swap those flags
     * without any error. Any nonzero byte reads as true.
     */
    protected VideoChatUIConfig(Parcel in) {
        showSwitchToAudio = in.readByte() != 0;
        showRecord = in.readByte() != 0;
        showCloseCamera = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showSwitchToAudio ? 1 : 0));
        dest.writeByte((byte) (showRecord ? 1 : 0));
        dest.writeByte((byte) (showCloseCamera ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs a public static field named CREATOR. The platform uses it to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<VideoChatUIConfig> CREATOR = new Creator<VideoChatUIConfig>() {
        @Override
        public VideoChatUIConfig createFromParcel(Parcel in) {
            return new VideoChatUIConfig(in);
        }

        @Override
        public VideoChatUIConfig[] newArray(int size) {
            return new VideoChatUIConfig[size];
        }
    };
}
