/*
 * Parcelable and Serializable bean for one result-screen button: type selects the behavior and
 * text is its label, and the two helper checks compare type against the constants.
 */
package com.health.patient.paymentresult.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A button of the payment result screen. type: "pay_again" pays the order again, "my_appointment"
 * opens the video diagnosis appointments, "back" goes back to the main screen.
 */
public class Action implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    public static final String TYPE_PAY_AGAIN = "pay_again";
    public static final String TYPE_MY_APPOINTMENT = "my_appointment";

    private String type;
    private String text;

    public Action() {
    }

    /**
     * Reads type and then text, the order writeToParcel writes them; swapping either side would
     * mix up the label and the type.
     */
    protected Action(Parcel in) {
        type = in.readString();
        text = in.readString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The constant comes first in equals, so a null type gives false rather than an exception.
     */
    public boolean isTypePayAgain() {
        return TYPE_PAY_AGAIN.equals(type);
    }

    /**
     * Same null rule; true only for exactly "my_appointment", case included.
     */
    public boolean isVideoDiagnosisMyAppointment() {
        return TYPE_MY_APPOINTMENT.equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(text);
    }

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
