/*
 * A patient's registration card kept as plain fields that can pass between Android components
 * either by Java serialization or as a Parcel. writeToParcel writes the seven fields in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 就诊卡: a hospital registration card of a patient. gender 1 is male.
 */
public class RegistrationCard implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization; changing it makes cards serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 2080241222855773941L;

    private String card_id;
    private String card_no;
    private String name;
    private String id_card;
    private String telephone;
    private int gender;
    private boolean virtualCard;

    public RegistrationCard() {
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isVirtualCard() {
        return virtualCard;
    }

    public void setVirtualCard(boolean virtualCard) {
        this.virtualCard = virtualCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in RegistrationCard(Parcel) field by
        // field; a new field has to go at the same place in both, or every later value is read
        // into the wrong field.
        dest.writeString(this.card_id);
        dest.writeString(this.card_no);
        dest.writeString(this.name);
        dest.writeString(this.id_card);
        dest.writeString(this.telephone);
        dest.writeInt(this.gender);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.virtualCard ? (byte) 1 : (byte) 0);
    }

    protected RegistrationCard(Parcel in) {
        this.card_id = in.readString();
        this.card_no = in.readString();
        this.name = in.readString();
        this.id_card = in.readString();
        this.telephone = in.readString();
        this.gender = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for a virtual card.
        this.virtualCard = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild cards from a Parcel, and uses newArray
     * for arrays of them.
     */
    public static final Creator<RegistrationCard> CREATOR = new Creator<RegistrationCard>() {
        @Override
        public RegistrationCard createFromParcel(Parcel source) {
            return new RegistrationCard(source);
        }

        @Override
        public RegistrationCard[] newArray(int size) {
            return new RegistrationCard[size];
        }
    };
}
