/*
 * Holds a list of name and url entries and makes both the list and each entry Parcelable, so they
 * can travel in a Bundle such as a fragment's arguments. The outer writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor reads it back through the entry CREATOR. Each
 * entry writes its name and then its url, and it reads them back in the same order. Both CREATORs
 * build objects through the protected Parcel constructors, and those constructors are the only
 * place the read logic lives.
 */
package com.health.patient.psychological;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A list of simple information entries (name and page url), as commonNameAndURLPair answers it.
 */
public class SimpleInformationModel implements Parcelable {
    private List<SimpleInformation> infos;

    /**
     * The no-argument constructor lets callers build an empty object and fill it later with
     * setInfos.
     */
    public SimpleInformationModel() {
    }

    public List<SimpleInformation> getInfos() {
        return infos;
    }

    public void setInfos(List<SimpleInformation> infos) {
        this.infos = infos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null, so infos may stay unset and still round-trip.
        dest.writeTypedList(this.infos);
    }

    protected SimpleInformationModel(Parcel in) {
        // This must mirror writeToParcel exactly: it reads one typed list and rebuilds each
        // element with SimpleInformation.CREATOR.
        this.infos = in.createTypedArrayList(SimpleInformation.CREATOR);
    }

    public static final Creator<SimpleInformationModel> CREATOR = new Creator<SimpleInformationModel>() {
        @Override
        public SimpleInformationModel createFromParcel(Parcel source) {
            return new SimpleInformationModel(source);
        }

        @Override
        public SimpleInformationModel[] newArray(int size) {
            return new SimpleInformationModel[size];
        }
    };

    /**
     * One entry: its name and the page it opens.
     */
    public static class SimpleInformation implements Parcelable {
        private String name;
        private String url;

        public SimpleInformation() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor below; if the
            // order differs, name and url swap on the other side.
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        protected SimpleInformation(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public static final Creator<SimpleInformation> CREATOR = new Creator<SimpleInformation>() {
            @Override
            public SimpleInformation createFromParcel(Parcel source) {
                return new SimpleInformation(source);
            }

            @Override
            public SimpleInformation[] newArray(int size) {
                return new SimpleInformation[size];
            }
        };
    }
}
