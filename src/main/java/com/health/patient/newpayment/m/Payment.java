/*
 * Holds the server's reply to a payment request: the order id, a charge string that the payment
 * screen passes to the Ping++ checkout, a result flag, and two booleans for free payments, one
 * saying the payment is free and one saying whether that free payment succeeded. The object can
 * travel by Java serialization or as an Android Parcel, and both paths carry the same five fields.
 */
package com.health.patient.newpayment.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 支付实体类
 */
public class Payment implements Serializable, Parcelable {
    private static final long serialVersionUID = 3163684847212500923L;

    private String order_id;
    private String charge;
    private String result_flag;
    private boolean isFreePay;
    private boolean freePayResult;

    public Payment() {}

    /**
     * Reads the fields in the same order that writeToParcel writes them. Each boolean comes back
     * from an int, and only the value 1 counts as true.
     */
    protected Payment(Parcel in) {
        order_id = in.readString();
        charge = in.readString();
        result_flag = in.readString();
        isFreePay = in.readInt() == 1;
        freePayResult = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(charge);
        dest.writeString(result_flag);
        // Booleans go out as 1 or 0 to match the Parcel constructor. Changing the order or the
        // encoding on only one side would shift every later field.
        dest.writeInt(isFreePay ? 1 : 0);
        dest.writeInt(freePayResult ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android framework rebuild single Payment objects and Payment arrays from a Parcel.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public String getOrder_id() {
        return order_id;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setOrder_id(String orderId) {
        this.order_id = orderId;
    }

    public String getResult_flag() {
        return result_flag;
    }

    public void setResult_flag(String resultFlag) {
        this.result_flag = resultFlag;
    }

    public boolean isFreePay() {
        return isFreePay;
    }

    public void setIsFreePay(boolean freePay) {
        this.isFreePay = freePay;
    }

    public boolean isFreePayResult() {
        return freePayResult;
    }

    public void setFreePayResult(boolean freePayResult) {
        this.freePayResult = freePayResult;
    }
}
