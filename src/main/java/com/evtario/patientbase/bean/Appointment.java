/*
 * Holds an appointment's id, type and status, and can travel as either Serializable or Parcelable.
 * The parcel form writes the three fields in a fixed order, and the Parcel constructor reads them
 * back in the same order. A new field must therefore be added to both methods at the same
 * position.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An appointment (registration) as passed between the appointment screens; type tells the detail screen which record to load.
 */
public class Appointment implements Serializable, Parcelable {
    /**
     * A fixed value, so a serialized Appointment still reads back after the class is rebuilt, as
     * long as its fields stay compatible.
     */
    private static final long serialVersionUID = 8490539026135319669L;

    private String appointment_id;
    private String type;
    private int status;

    public Appointment() {
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, type, status) must match the read order in the Parcel constructor,
        // or the values land in the wrong fields.
        dest.writeString(this.appointment_id);
        dest.writeString(this.type);
        dest.writeInt(this.status);
    }

    protected Appointment(Parcel in) {
        this.appointment_id = in.readString();
        this.type = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android uses this to rebuild an Appointment from a parcel, for example when it is read back
     * from an Intent extra.
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel source) {
            return new Appointment(source);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };
}
