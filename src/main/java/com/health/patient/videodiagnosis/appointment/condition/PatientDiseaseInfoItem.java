/*
 * Carries one disease category's answer between screens as a Parcelable: the category's type and
 * display name, the chosen disease ids, their joined names and the extra text.
 * FillInDiseaseInfoFragment receives it as an argument and seeds its checkboxes from the id set.
 * Identity rests on type alone, so list lookups and hash sets treat two items of the same category
 * as one, whatever their selections.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

/**
 * One disease category of the patient condition: the selected disease ids, their names and extra text.
 */
public class PatientDiseaseInfoItem implements Parcelable {

    private String type;
    private String diseaseCategory;
    private String diseasesStr;
    /**
     * A mutable HashSet that is passed in and handed out by reference. The fragment copies it
     * instead of editing it in place.
     */
    private HashSet<String> selectedDiseaseIds;
    private String extendInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiseaseCategory() {
        return diseaseCategory;
    }

    public void setDiseaseCategory(String diseaseCategory) {
        this.diseaseCategory = diseaseCategory;
    }

    public String getDiseasesStr() {
        return diseasesStr;
    }

    public void setDiseasesStr(String diseasesStr) {
        this.diseasesStr = diseasesStr;
    }

    public HashSet<String> getSelectedDiseaseIds() {
        return selectedDiseaseIds;
    }

    public void setSelectedDiseaseIds(HashSet<String> selectedDiseaseIds) {
        this.selectedDiseaseIds = selectedDiseaseIds;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Items are the same disease category when their type matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PatientDiseaseInfoItem that = (PatientDiseaseInfoItem) o;
        // Example: two items with type "a" but different selected ids are equal, and two items
        // with null type are also equal.
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        // Hashes only type, to stay consistent with equals.
        return type != null ? type.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.diseaseCategory);
        dest.writeString(this.diseasesStr);
        // The id set is written with Java serialization and read back with a cast in the Parcel
        // constructor. Field order must match between this method and that constructor.
        dest.writeSerializable(this.selectedDiseaseIds);
        dest.writeString(this.extendInfo);
    }

    public PatientDiseaseInfoItem() {
    }

    protected PatientDiseaseInfoItem(Parcel in) {
        this.type = in.readString();
        this.diseaseCategory = in.readString();
        this.diseasesStr = in.readString();
        this.selectedDiseaseIds = (HashSet<String>) in.readSerializable();
        this.extendInfo = in.readString();
    }

    public static final Parcelable.Creator<PatientDiseaseInfoItem> CREATOR = new Parcelable.Creator<PatientDiseaseInfoItem>() {
        @Override
        public PatientDiseaseInfoItem createFromParcel(Parcel source) {
            return new PatientDiseaseInfoItem(source);
        }

        @Override
        public PatientDiseaseInfoItem[] newArray(int size) {
            return new PatientDiseaseInfoItem[size];
        }
    };
}
