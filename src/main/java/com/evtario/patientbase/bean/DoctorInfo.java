/*
 * Holds one doctor's profile for the patient app and moves it three ways: through Java
 * serialization, through an Android Parcel, and to and from a local table reached through
 * DoctorInfoDB. parseDoctorInfo reads a cursor row into a new instance, and updateDoctorInfo
 * writes an instance back by updating the row keyed by guid or inserting one. Only ten fields go
 * through the database (guid, name, hospital, title, department, avatar, skill, introduction and
 * the two friend flags), so a DoctorInfo read back from the table has every other field at its
 * default. The Parcel path writes and reads all fields in one fixed order that both sides must
 * share.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.patientbase.db.DoctorInfoDB;

import java.io.Serializable;
import java.util.List;

public class DoctorInfo
        implements Serializable, Parcelable {

    /**
     * Fixed so that serialized instances stay readable while compatible changes are made to the
     * class; changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 3158247895968250214L;

    /**
     * Stored as 1 or 0 in both the database row and the Parcel, and read back as true only when
     * the stored int is 1 or the byte is non-zero.
     */
    private boolean friend;//是否有交集
    private boolean apply_friend;//是否申请交集
    private String doctor_name;
    private String hospital_name;
    private String title;
    private String department_name;
    private String avatar;
    private String doctor_guid;
    private String guid;
    private String easemob_user;
    private String xbkp_user;
    private String doctor_talk_url;
    private String skill;
    private String introduction;
    /**
     * Kept as an int rather than a boolean, so callers compare against a number; it is written
     * with writeInt and read with readInt.
     */
    private int hasRegistration;//是否有预约挂号、复诊开药服务
    private int support_doctor_talk;//是否有充电基地
    /**
     * Only the values 0 and 1 are described; nothing here checks the range, so any int set here is
     * kept and parceled as given.
     */
    private int op_status;//在诊状态  0表示不在诊, 1表示在诊
    /**
     * Kept as a string even though it counts stars; callers must parse it before doing arithmetic,
     * and it may be null.
     */
    private String recommand_index;//推荐指数（标星数量，1~5个）
    /**
     * count, consultation and answer_rate are display strings from the server and are never parsed
     * in this class.
     */
    private String count;//接诊数
    private String consultation; //问诊结果 问诊率
    private String answer_rate; //回复率
    private String medal_count;
    /**
     * Parceled with writeTypedList, so a null list is written as a marker and read back as null,
     * not as an empty list.
     */
    private List<MedalInfo> medal_info; //奖章

    private String regServiceClass; //预约挂号服务级别
    /**
     * Goes through the Parcel the same way as medal_info, using ConsultationServiceInfo.CREATOR on
     * the read side.
     */
    private List<ConsultationServiceInfo> consultation_service; //问诊信息

    public List<MedalInfo> getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(List<MedalInfo> medal_info) {
        this.medal_info = medal_info;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Returns the value passed through EvtarioHttpRequestUtil.getFullAvatarUrl, not the stored
     * field, so a set followed by a get may not return the same string.
     */
    public String getAvatar() {
        return EvtarioHttpRequestUtil.getFullAvatarUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEasemob_user() {
        return easemob_user;
    }

    public void setEasemob_user(String easemob_user) {
        this.easemob_user = easemob_user;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getConsultation() {
        return consultation;
    }

    public void setConsultation(String consultation) {
        this.consultation = consultation;
    }

    public String getAnswer_rate() {
        return answer_rate;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    public String getMedal_count() {
        return medal_count;
    }

    public void setMedal_count(String medal_count) {
        this.medal_count = medal_count;
    }

    public int hasRegistration() {
        return hasRegistration;
    }

    public void setHasRegistration(int hasRegistration) {
        this.hasRegistration = hasRegistration;
    }

    public String getRecommand_index() {
        return recommand_index;
    }

    public void setRecommand_index(String recommand_index) {
        this.recommand_index = recommand_index;
    }

    public int getOp_status() {
        return op_status;
    }

    public void setOp_status(int op_status) {
        this.op_status = op_status;
    }

    public int getSupport_doctor_talk() {
        return support_doctor_talk;
    }

    public void setSupport_doctor_talk(int support_doctor_talk) {
        this.support_doctor_talk = support_doctor_talk;
    }

    public String getDoctor_talk_url() {
        return doctor_talk_url;
    }

    public void setDoctor_talk_url(String doctor_talk_url) {
        this.doctor_talk_url = doctor_talk_url;
    }

    /**
     * Picks an id by checking doctor_guid first, then guid, and never returns null; for example
     * doctor_guid "" with guid "abc" gives "abc", doctor_guid "d1" gives "d1" whatever guid holds,
     * and both null or empty gives "".
     */
    public String getUserGuid() {
        return TextUtils.isEmpty(getDoctor_guid()) ? TextUtils.isEmpty(getGuid()) ? ""
                : getGuid() : getDoctor_guid();
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public boolean isApply_friend() {
        return apply_friend;
    }

    public void setApply_friend(boolean apply_friend) {
        this.apply_friend = apply_friend;
    }

    public List<ConsultationServiceInfo> getConsultation_service() {
        return consultation_service;
    }

    public void setConsultation_service(List<ConsultationServiceInfo> consultation_service) {
        this.consultation_service = consultation_service;
    }

    /**
     * Returns null when the cursor is null or has no rows; otherwise builds one DoctorInfo from
     * the first row only, ignoring any rows after it.
     */
    public static DoctorInfo parseDoctorInfo(Context context, Cursor cursor) {
        DoctorInfo doctorInfo = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                doctorInfo = new DoctorInfo();
                // The DOCTOR_GUID column fills guid, not doctor_guid, which is the same field
                // updateDoctorInfo uses as the row key; getUserGuid still finds it because it
                // falls back to guid.
                doctorInfo.setGuid(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_GUID.getName())));
                doctorInfo.setDoctor_name(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_NAME.getName())));
                doctorInfo.setHospital_name(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME.getName())));
                doctorInfo.setTitle(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_TITLE.getName())));
                doctorInfo.setDepartment_name(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME.getName())));
                doctorInfo.setAvatar(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_AVATAR.getName())));
                doctorInfo.setSkill(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_SKILL.getName())));
                doctorInfo.setIntroduction(cursor.getString(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION.getName())));
                // The column holds 1 for true; any other number, including 0, reads as false.
                doctorInfo.setFriend(cursor.getInt(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName())) == 1);
                doctorInfo.setApply_friend(cursor.getInt(cursor.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName())) == 1);
            }
            // The cursor is closed here whether or not a row was found, so callers must not use it
            // after this call.
            cursor.close();
        }
        return doctorInfo;
    }

    /**
     * Writes the same ten columns that parseDoctorInfo reads, doing nothing when doctorInfo is
     * null.
     */
    public static void updateDoctorInfo(Context mContext, DoctorInfo doctorInfo) {
        if (doctorInfo != null) {
            ContentValues values = new ContentValues();
            values.put(DoctorInfoDB.Columns.DOCTOR_GUID.getName(), doctorInfo.getGuid());
            // Stores the result of getAvatar, which has already passed through getFullAvatarUrl,
            // rather than the raw avatar field.
            values.put(DoctorInfoDB.Columns.DOCTOR_AVATAR.getName(), doctorInfo.getAvatar());
            values.put(DoctorInfoDB.Columns.DOCTOR_NAME.getName(), doctorInfo.getDoctor_name());
            values.put(DoctorInfoDB.Columns.DOCTOR_TITLE.getName(), doctorInfo.getTitle());
            values.put(DoctorInfoDB.Columns.DOCTOR_SKILL.getName(), doctorInfo.getSkill());
            values.put(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION.getName(), doctorInfo.getIntroduction());
            values.put(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME.getName(), doctorInfo.getHospital_name());
            values.put(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME.getName(), doctorInfo.getDepartment_name());
            values.put(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), doctorInfo.isFriend() ? 1 : 0);
            values.put(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(), doctorInfo.isApply_friend() ? 1 : 0);
            DoctorInfoDB doctorInfoDB = DoctorInfoDB.getInstance(mContext);
            // Tries an update of the row keyed by guid first and inserts only when no row was
            // changed, so calling this twice for the same guid leaves one row instead of two.
            if (doctorInfoDB.update(doctorInfo.getGuid(), values) <= 0) {
                doctorInfoDB.insert(values);
            }
        }
    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    public String getRegServiceClass() {
        return regServiceClass;
    }

    public void setRegServiceClass(String regServiceClass) {
        this.regServiceClass = regServiceClass;
    }

    public DoctorInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; the Parcel constructor below must read the
        // same types in exactly this order, or every later field is read from the wrong slot.
        dest.writeString(this.doctor_name);
        dest.writeString(this.hospital_name);
        dest.writeString(this.title);
        dest.writeString(this.department_name);
        // Writes the raw avatar field, not the expanded URL from getAvatar, so a parceled copy
        // expands it again when getAvatar is called.
        dest.writeString(this.avatar);
        dest.writeString(this.doctor_guid);
        dest.writeString(this.guid);
        dest.writeString(this.easemob_user);
        dest.writeString(this.skill);
        dest.writeString(this.introduction);
        // Booleans go out as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.friend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.apply_friend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hasRegistration);
        dest.writeString(this.xbkp_user);
        dest.writeString(this.count);
        dest.writeString(this.consultation);
        dest.writeString(this.answer_rate);
        dest.writeString(this.medal_count);
        dest.writeTypedList(this.medal_info);
        dest.writeString(this.regServiceClass);
        dest.writeTypedList(this.consultation_service);
        dest.writeString(this.recommand_index);
        dest.writeInt(this.op_status);
        dest.writeInt(this.support_doctor_talk);
        dest.writeString(this.doctor_talk_url);
    }

    /**
     * Mirrors writeToParcel field by field; adding a field means adding it at the same position in
     * both methods.
     */
    protected DoctorInfo(Parcel in) {
        this.doctor_name = in.readString();
        this.hospital_name = in.readString();
        this.title = in.readString();
        this.department_name = in.readString();
        this.avatar = in.readString();
        this.doctor_guid = in.readString();
        this.guid = in.readString();
        this.easemob_user = in.readString();
        this.skill = in.readString();
        this.introduction = in.readString();
        this.friend = in.readByte() != 0;
        this.apply_friend = in.readByte() != 0;
        this.hasRegistration = in.readInt();
        this.xbkp_user = in.readString();
        this.count = in.readString();
        this.consultation = in.readString();
        this.answer_rate = in.readString();
        this.medal_count = in.readString();
        this.medal_info = in.createTypedArrayList(MedalInfo.CREATOR);
        this.regServiceClass = in.readString();
        this.consultation_service = in.createTypedArrayList(ConsultationServiceInfo.CREATOR);
        this.recommand_index = in.readString();
        this.op_status = in.readInt();
        this.support_doctor_talk = in.readInt();
        this.doctor_talk_url = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays when a DoctorInfo is read from a
     * Parcel, such as one passed in an Intent.
     */
    public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            return new DoctorInfo(source);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };
}
