/*
 * Describes a payment order by its type code, id, cost and card id, and answers which kind of
 * order a type code names. The type checks compare deal_src, or a code passed in, against fixed
 * string codes with TextUtils.equals, so a null code matches no type. Two orders count as equal
 * when their type code and order id match, and hashCode is built from the same two fields. Parcel
 * writes and reads the four fields in the same order.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class Order
        implements Serializable, Parcelable {
    private static final long serialVersionUID = 2476993160915427649L;
    /**
     * Codes are compared as strings, so "3" matches but "03" or a number does not.
     */
    private static final String ORDER_TYPE_APPOINTMENT = "3";//预约挂号订单
    private static final String ORDER_TYPE_CURRENT_APPOINTMENT = "4";//实时挂号订单
    private static final String ORDER_TYPE_PRESCRIPTION = "5";//复诊开药订单（处方订单）
    private static final String ORDER_TYPE_MEMBERSHIP_CARD = "6";//会员卡订单
    private static final String ORDER_TYPE_PAY_DEPOSIT = "7";//支付押金
    private static final String ORDER_TYPE_DRUG_ORDER_V2 = "8";//药品订单
    private static final String ORDER_TYPE_VIDEO_DIAGNOSIS = "9";//视频问诊订单

    private String deal_src;//订单类型
    private String order_id;//订单id
    private String cost;  //费用
    private String card_id;

    /**
     * Leaves every field null until the setters are called.
     */
    public Order() {
        super();
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a change to one side must be
     * made on the other.
     */
    protected Order(Parcel in) {
        deal_src = in.readString();
        order_id = in.readString();
        cost = in.readString();
        card_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deal_src);
        dest.writeString(order_id);
        dest.writeString(cost);
        dest.writeString(card_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCost() {
        return cost;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * The static checks take a code instead of an order, so callers can test a raw deal_src
     * string; a null code returns false.
     */
    public static boolean isAppointment(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_APPOINTMENT, dealSrc);
    }

    public static boolean isCurrentAppointment(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_CURRENT_APPOINTMENT, dealSrc);
    }

    public static boolean isPrescription(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_PRESCRIPTION, dealSrc);
    }

    /**
     * The instance forms check this order's own deal_src and agree with the static forms of the
     * same name.
     */
    public boolean isPayDeposit() {
        return TextUtils.equals(ORDER_TYPE_PAY_DEPOSIT, deal_src);
    }

    public boolean isMembershipCard() {
        return TextUtils.equals(ORDER_TYPE_MEMBERSHIP_CARD, deal_src);
    }

    public boolean isDrugOrderV2() {
        return TextUtils.equals(ORDER_TYPE_DRUG_ORDER_V2, deal_src);
    }

    /**
     * True for code "3" or "4" and false for every other code; for example "5" counts as a
     * prescription order, not a registration.
     */
    public static boolean isRegistration(String dealSrc) {
        return Order.isAppointment(dealSrc) || Order.isCurrentAppointment(dealSrc);
    }

    public static boolean isPayDeposit(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_PAY_DEPOSIT, dealSrc);
    }

    public static boolean isMembershipCard(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_MEMBERSHIP_CARD, dealSrc);
    }

    public static boolean isDrugOrderV2(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_DRUG_ORDER_V2, dealSrc);
    }

    public static boolean isVideoDiagnosis(String dealSrc) {
        return TextUtils.equals(ORDER_TYPE_VIDEO_DIAGNOSIS, dealSrc);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public String toString() {
        // Prints all four fields, including cost and card_id, which equals and hashCode ignore.
        return "Order{" +
                "deal_src='" + deal_src + '\'' +
                ", order_id='" + order_id + '\'' +
                ", cost='" + cost + '\'' +
                ", card_id='" + card_id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Order.
        if (o == null || getClass() != o.getClass()) return false;

        Order order = (Order) o;

        // Null-safe on both sides: two orders with null deal_src match on this field, and then
        // order_id decides.
        if (deal_src != null ? !deal_src.equals(order.deal_src) : order.deal_src != null)
            return false;
        return order_id != null ? order_id.equals(order.order_id) : order.order_id == null;

    }

    @Override
    public int hashCode() {
        // Uses only deal_src and order_id, which matches equals, so two orders that differ only in
        // cost or card_id hash and compare the same.
        int result = deal_src != null ? deal_src.hashCode() : 0;
        result = 31 * result + (order_id != null ? order_id.hashCode() : 0);
        return result;
    }
}
