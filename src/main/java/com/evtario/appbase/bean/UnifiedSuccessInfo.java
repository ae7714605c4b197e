/*
 * Describes a success page: an icon and tip line, a list of icon-plus-content rows, service phone
 * text and number, a button with its label and action string, extra key-value rows and a title. It
 * supports Java serialization and Parcel transfer. writeToParcel and the Parcel constructor share
 * one order that mixes plain strings with two typed lists, and CREATOR rebuilds instances from
 * that stream.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UnifiedSuccessInfo implements Serializable,Parcelable{
    /**
     * A fixed serial version keeps serialized forms compatible across compatible class edits. The
     * list fields are serialized through whatever List they hold, so their elements must also be
     * Serializable for Java serialization to succeed.
     */
    private static final long serialVersionUID = -6526496667603627497L;
    private String successIconUrl;
    private String successTips;
    private List<IconContent> contentList;//图标及内容数据列表
    private String tips;
    private String servicePhoneTips;
    private String serviceNumber;
    private String buttonText;
    /**
     * Kept as an opaque string; nothing in this class parses or runs it.
     */
    private String buttonFunction;

    private List<KeyValue> appendInfo;//订单信息

    private String titleText;

    public UnifiedSuccessInfo() {
    }

    public String getSuccessIconUrl() {
        return successIconUrl;
    }

    public void setSuccessIconUrl(String successIconUrl) {
        this.successIconUrl = successIconUrl;
    }

    public String getSuccessTips() {
        return successTips;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    public List<IconContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<IconContent> contentList) {
        this.contentList = contentList;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getServicePhoneTips() {
        return servicePhoneTips;
    }

    public void setServicePhoneTips(String servicePhoneTips) {
        this.servicePhoneTips = servicePhoneTips;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonFunction() {
        return buttonFunction;
    }

    public void setButtonFunction(String buttonFunction) {
        this.buttonFunction = buttonFunction;
    }

    public List<KeyValue> getAppendInfo() {
        return appendInfo;
    }

    public void setAppendInfo(List<KeyValue> appendInfo) {
        this.appendInfo = appendInfo;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Reads in the writeToParcel order. The two lists are rebuilt with IconContent.CREATOR and
     * KeyValue.CREATOR respectively, so swapping their positions would make the wrong creator
     * parse the bytes.
     */
    protected UnifiedSuccessInfo(Parcel in) {
        this.successIconUrl = in.readString();
        this.successTips = in.readString();
        this.contentList = in.createTypedArrayList(IconContent.CREATOR);
        this.tips = in.readString();
        this.servicePhoneTips = in.readString();
        this.serviceNumber = in.readString();
        this.buttonText = in.readString();
        this.buttonFunction = in.readString();
        this.appendInfo = in.createTypedArrayList(KeyValue.CREATOR);
        this.titleText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.successIconUrl);
        dest.writeString(this.successTips);
        // writeTypedList writes the element count and then each element's parcel data.
        // createTypedArrayList turns a null list back into null and an empty list into an empty
        // ArrayList.
        dest.writeTypedList(this.contentList);
        dest.writeString(this.tips);
        dest.writeString(this.servicePhoneTips);
        dest.writeString(this.serviceNumber);
        dest.writeString(this.buttonText);
        dest.writeString(this.buttonFunction);
        dest.writeTypedList(this.appendInfo);
        dest.writeString(this.titleText);
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that Intent extras, Bundles and other Parcel consumers use to rebuild this type and
     * to allocate arrays of it.
     */
    public static final Creator<UnifiedSuccessInfo> CREATOR = new Creator<UnifiedSuccessInfo>() {
        @Override
        public UnifiedSuccessInfo createFromParcel(Parcel in) {
            return new UnifiedSuccessInfo(in);
        }

        @Override
        public UnifiedSuccessInfo[] newArray(int size) {
            return new UnifiedSuccessInfo[size];
        }
    };

}
