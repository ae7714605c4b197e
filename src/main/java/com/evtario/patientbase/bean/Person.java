/*
 * Holds one patient who can be booked for a visit, with contact data, registration cards, a
 * relationship code and a selection flag used in lists. Identity depends only on id, so equals and
 * hashCode treat two objects with the same id as the same person. Parcel writes and reads the
 * fields in one shared order. getRelationStr turns the relationship code into display text.
 */
package com.evtario.patientbase.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evtario.patientbase.R;

import java.util.List;

/**
 * 就诊人信息Bean
 */
public class Person implements Parcelable {
    /**
     * 人与人之间的关系：
     * 本人、父母、配偶、子女、其他
     */
    private static final int RELATIONSHIP_ONESELF = 0;
    /**
     * The codes 0 to 4 are the only values getRelationStr maps to text.
     */
    private static final int RELATIONSHIP_PARENT = 1;
    private static final int RELATIONSHIP_SPOUSE = 2;
    private static final int RELATIONSHIP_CHILDREN = 3;
    private static final int RELATIONSHIP_OTHER = 4;

    private String id; //就诊人的ID
    private String patient_name;//姓名
    private String id_card;//身份证号
    private String mobile;//手机号码
    private List<RegistrationCard> card_info;//就诊卡列表，可空
    /**
     * Holds one of the RELATIONSHIP codes; nothing here checks the range when it is set.
     */
    private int relation;//与患者的关系
    /**
     * An int used as a flag; this class only stores and parcels it.
     */
    private int need_refresh; //是否需要刷新
    /**
     * Included in the Parcel, so a selection survives passing the person between screens, but
     * equals ignores it.
     */
    private boolean isSelected;

    public String getPatient_name() {
        return patient_name;
    }

    public String getId_card() {
        return id_card;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRelation() {
        return relation;
    }

    public List<RegistrationCard> getCard_info() {
        return card_info;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setCard_info(List<RegistrationCard> card_info) {
        this.card_info = card_info;
    }

    public Person() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNeed_refresh() {
        return need_refresh;
    }

    public void setNeed_refresh(int need_refresh) {
        this.need_refresh = need_refresh;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 判断此就诊人是否只有一张虚拟就诊卡
     *
     * @return 是或否
     */
    public boolean isOnlyHaveVirtualCard() {
        // True when there is no card list, when it is empty, or when it holds exactly one card and
        // that card is virtual; for example, two virtual cards give false, and one real card gives
        // false.
        return card_info == null || card_info.isEmpty()
                || (card_info.size() == 1 && card_info.get(0).isVirtualCard());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a different order from their declarations; the Parcel constructor
        // reads them in this same order, so new fields must be added at the same position on both
        // sides.
        dest.writeString(this.patient_name);
        dest.writeString(this.id_card);
        dest.writeString(this.mobile);
        dest.writeInt(this.relation);
        dest.writeTypedList(this.card_info);
        dest.writeString(this.id);
        dest.writeInt(this.need_refresh);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds the card list through RegistrationCard.CREATOR; a null list written by
     * writeTypedList comes back as null.
     */
    protected Person(Parcel in) {
        this.patient_name = in.readString();
        this.id_card = in.readString();
        this.mobile = in.readString();
        this.relation = in.readInt();
        this.card_info = in.createTypedArrayList(RegistrationCard.CREATOR);
        this.id = in.readString();
        this.need_refresh = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    // 只要id相同就认为是同一个人
    @Override
    public boolean equals(Object o) {
        // Two persons whose ids are both null also count as equal, because TextUtils.equals treats
        // two nulls as the same.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Person person = (Person) o;
        return TextUtils.equals(id, person.id);
    }

    @Override
    public int hashCode() {
        // Depends only on id, matching equals, so a set or map keeps one entry per id even when
        // names or cards differ.
        return id == null ? 0 : id.hashCode();
    }

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    /**
     * 返回人与人之间的关系
     *
     * @param context  上下文
     * @param relation 人与人的关系类型
     * @return 人与人的关系（用于显示）
     */
    public static String getRelationStr(Context context, int relation) {
        // Looks up a localized string resource for the code; for example, relation 2 returns the
        // relationship_spouse text.
        String relationStr;
        switch (relation) {
            case RELATIONSHIP_ONESELF:
                relationStr = context.getString(R.string.relationship_oneself);
                break;
            case RELATIONSHIP_PARENT:
                relationStr = context.getString(R.string.relationship_parent);
                break;
            case RELATIONSHIP_SPOUSE:
                relationStr = context.getString(R.string.relationship_spouse);
                break;
            case RELATIONSHIP_CHILDREN:
                relationStr = context.getString(R.string.relationship_children);
                break;
            case RELATIONSHIP_OTHER:
                relationStr = context.getString(R.string.relationship_other);
                break;
            // Any code outside 0 to 4 gives an empty string, so callers can show it without a null
            // check.
            default:
                relationStr = "";
                break;
        }
        return relationStr;
    }

}
