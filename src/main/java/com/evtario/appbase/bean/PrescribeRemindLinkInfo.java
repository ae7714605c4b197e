/*
 * Carries the fields of a link item shown in a prescription reminder, and can be passed through
 * Java serialization or through an Android Parcel. writeToParcel and the Parcel constructor walk
 * the six fields in one fixed order, and CREATOR is what the platform calls to rebuild an
 * instance, so the two sequences must be edited together.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 处方提醒中跳链子控件信息
 */

public class PrescribeRemindLinkInfo implements Serializable,Parcelable{
    private static final long serialVersionUID = -6019779597058335510L;

    private String remind_title;
    private String remind_subtitle;
    private List<KeyValue> remind_info_array;
    private String remind_iconUrl;
    private boolean forbid_forward;
    private String remind_id;

    public String getRemind_title() {
        return remind_title;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    public String getRemind_subtitle() {
        return remind_subtitle;
    }

    public void setRemind_subtitle(String remind_subtitle) {
        this.remind_subtitle = remind_subtitle;
    }

    public List<KeyValue> getRemind_info_array() {
        return remind_info_array;
    }

    public void setRemind_info_array(List<KeyValue> remind_info_array) {
        this.remind_info_array = remind_info_array;
    }

    public String getRemind_iconUrl() {
        return remind_iconUrl;
    }

    public void setRemind_iconUrl(String remind_iconUrl) {
        this.remind_iconUrl = remind_iconUrl;
    }

    public boolean isForbid_forward() {
        return forbid_forward;
    }

    public void setForbid_forward(boolean forbid_forward) {
        this.forbid_forward = forbid_forward;
    }

    public String getRemind_id() {
        return remind_id;
    }

    public void setRemind_id(String remind_id) {
        this.remind_id = remind_id;
    }

    public PrescribeRemindLinkInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a mismatch shifts every
     * later value. The list is rebuilt through KeyValue.CREATOR, so KeyValue must itself be
     * Parcelable.
     */
    protected PrescribeRemindLinkInfo(Parcel in) {
        remind_title = in.readString();
        remind_subtitle = in.readString();
        remind_info_array = in.createTypedArrayList(KeyValue.CREATOR);
        remind_iconUrl = in.readString();
        // The boolean travels as one byte, written as 1 or 0 below, so any nonzero byte reads back
        // as true.
        forbid_forward = in.readByte() != 0;
        remind_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remind_title);
        dest.writeString(remind_subtitle);
        // writeTypedList records the list size before the items, which lets createTypedArrayList
        // know how many KeyValue entries to read back; a null list comes back as null.
        dest.writeTypedList(remind_info_array);
        dest.writeString(remind_iconUrl);
        dest.writeByte((byte) (forbid_forward ? 1 : 0));
        dest.writeString(remind_id);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrescribeRemindLinkInfo> CREATOR = new Creator<PrescribeRemindLinkInfo>() {
        @Override
        public PrescribeRemindLinkInfo createFromParcel(Parcel in) {
            return new PrescribeRemindLinkInfo(in);
        }

        @Override
        public PrescribeRemindLinkInfo[] newArray(int size) {
            return new PrescribeRemindLinkInfo[size];
        }
    };

}
