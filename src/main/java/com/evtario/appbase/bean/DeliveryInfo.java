/*
 * Holds a drug order's delivery details and lets them travel between components either as a Java
 * Serializable or as an Android Parcelable. writeToParcel and the Parcel constructor must handle
 * the four strings in the same order, and CREATOR is how Android rebuilds the object from a
 * Parcel.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Delivery address of a drug order: receiver, phone and address.
 */
public class DeliveryInfo implements Serializable, Parcelable {
    /**
     * Fixed so that Java-serialized copies stay readable after compatible changes to the class; it
     * plays no part in the Parcel form.
     */
    private static final long serialVersionUID = 7674918311415852851L;

    private String deliveryId;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;

    public DeliveryInfo() {
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format: the Parcel constructor reads the same four strings in
        // the same sequence, so a new field has to be added at the same place in both.
        dest.writeString(this.deliveryId);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.receiverAddress);
    }

    protected DeliveryInfo(Parcel in) {
        this.deliveryId = in.readString();
        this.receiverName = in.readString();
        this.receiverMobile = in.readString();
        this.receiverAddress = in.readString();
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel source) {
            return new DeliveryInfo(source);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
