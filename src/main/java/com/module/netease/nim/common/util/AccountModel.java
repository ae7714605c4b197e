/*
 * Holds a name and an icon url, built either directly or from a NimAccount, and writes both to a
 * Parcel as strings.
 */
package com.module.netease.nim.common.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.appbase.netease.NimAccount;

/**
 * The other party of a call as the call screen shows it: name and avatar url.
 */
public class AccountModel implements Parcelable {

    private final String name;
    private final String icon;

    public AccountModel(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Copies the two values out of the account once, so later changes to the account are not seen
     * here; the account must not be null because it is dereferenced.
     */
    public AccountModel(NimAccount account) {
        this(account.getName(), account.getIcon());
    }

    /**
     * Reads name then icon, matching the order in writeToParcel; changing one order without the
     * other swaps the two values.
     */
    protected AccountModel(Parcel in) {
        name = in.readString();
        icon = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel in) {
            return new AccountModel(in);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };
}
