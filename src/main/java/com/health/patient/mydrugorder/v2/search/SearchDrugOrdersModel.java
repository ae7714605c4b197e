/*
 * Holds a patient name and the searched mobile and carries them between screens as a Parcelable.
 */
package com.health.patient.mydrugorder.v2.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The patient a drug order search found: name and the mobile searched for.
 */
public class SearchDrugOrdersModel implements Parcelable {
    private final String patientName;
    private final String mobile;

    public SearchDrugOrdersModel(String patientName, String mobile) {
        this.patientName = patientName;
        this.mobile = mobile;
    }

    /**
     * Reads in the order writeToParcel writes, name then mobile. Changing one order without the
     * other swaps the two values.
     */
    protected SearchDrugOrdersModel(Parcel in) {
        patientName = in.readString();
        mobile = in.readString();
    }

    public String getPatientName() {
        return patientName;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patientName);
        dest.writeString(mobile);
    }

    /**
     * Parcelable requires this field; getParcelable rebuilds instances through it.
     */
    public static final Creator<SearchDrugOrdersModel> CREATOR = new Creator<SearchDrugOrdersModel>() {
        @Override
        public SearchDrugOrdersModel createFromParcel(Parcel source) {
            return new SearchDrugOrdersModel(source);
        }

        @Override
        public SearchDrugOrdersModel[] newArray(int size) {
            return new SearchDrugOrdersModel[size];
        }
    };
}
