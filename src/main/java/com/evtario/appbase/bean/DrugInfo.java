/*
 * Carries one prescribed drug between screens, as a Java Serializable or as an Android Parcelable.
 * Every field is kept as a string, prices and counts included, so nothing here parses numbers. A
 * PrescriptionInfo holds a list of these and rebuilds it from a Parcel through CREATOR.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One drug of a prescription: name, shown price, description and dosage.
 */
public class DrugInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 968196408185819179L;

    private String name;
    private String showPrice;
    private String description;
    private String dosage;
    /**
     * dosageFromDoctor and countFromDoctor are kept apart from dosage and are parcelled last,
     * after it, in that order.
     */
    private String dosageFromDoctor;
    private String countFromDoctor;

    public DrugInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageFromDoctor() {
        return dosageFromDoctor;
    }

    public void setDosageFromDoctor(String dosageFromDoctor) {
        this.dosageFromDoctor = dosageFromDoctor;
    }

    public String getCountFromDoctor() {
        return countFromDoctor;
    }

    public void setCountFromDoctor(String countFromDoctor) {
        this.countFromDoctor = countFromDoctor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel format and must match the Parcel constructor field by
        // field. PrescriptionInfo depends on it when it rebuilds its medicine list with
        // DrugInfo.CREATOR.
        dest.writeString(this.name);
        dest.writeString(this.showPrice);
        dest.writeString(this.description);
        dest.writeString(this.dosage);
        dest.writeString(this.dosageFromDoctor);
        dest.writeString(this.countFromDoctor);
    }

    protected DrugInfo(Parcel in) {
        this.name = in.readString();
        this.showPrice = in.readString();
        this.description = in.readString();
        this.dosage = in.readString();
        this.dosageFromDoctor = in.readString();
        this.countFromDoctor = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one drug and newArray to size an array of them.
     * The field must stay public, static and named CREATOR for the framework to find it.
     */
    public static final Creator<DrugInfo> CREATOR = new Creator<DrugInfo>() {
        @Override
        public DrugInfo createFromParcel(Parcel source) {
            return new DrugInfo(source);
        }

        @Override
        public DrugInfo[] newArray(int size) {
            return new DrugInfo[size];
        }
    };
}
