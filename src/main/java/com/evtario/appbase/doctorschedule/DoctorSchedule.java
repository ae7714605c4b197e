/*
 * Holds one schedule slot for a doctor as plain string and int fields, with getters and setters
 * for each. It can be passed between Android components in two ways: by Java serialization, and by
 * Parcel through writeToParcel and CREATOR. Those two methods must handle the same fields in the
 * same order, or values are read into the wrong fields. The item views read the slot's
 * availability, its isCurrent flag and its deptIdFromHIS to decide how a row looks.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DoctorSchedule implements Serializable, Parcelable{
    /**
     * Fixed so Java serialization doesn't derive an ID from the class shape; changing it makes
     * instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 855825045916347186L;
    private String regDate;
    private String regServiceType;
    private String regClass;
    private String regCost;
    private String regTime;
    private String deptIdFromHIS;
    private int regTimeType;
    private String regNum;
    private String regNumText;
    /**
     * Written to the parcel after regDepartment and read back in CREATOR at the same spot.
     */
    private boolean available;
    private String regWeekDay;
    private String infoId;
    /**
     * Only the value 1 is treated as current by the item view; 0 and any other value fall into the
     * not-current branch.
     */
    private int isCurrent;
    private String regDepartment;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getDeptIdFromHIS() {
        return deptIdFromHIS;
    }

    public void setDeptIdFromHIS(String deptIdFromHIS) {
        this.deptIdFromHIS = deptIdFromHIS;
    }

    public int getRegTimeType() {
        return regTimeType;
    }

    public void setRegTimeType(int regTimeType) {
        this.regTimeType = regTimeType;
    }

    public String getRegDepartment() {
        return regDepartment;
    }

    public void setRegDepartment(String regDepartment) {
        this.regDepartment = regDepartment;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegServiceType() {
        return regServiceType;
    }

    public void setRegServiceType(String regServiceType) {
        this.regServiceType = regServiceType;
    }

    public String getRegClass() {
        return regClass;
    }

    public void setRegClass(String regClass) {
        this.regClass = regClass;
    }

    public String getRegCost() {
        return regCost;
    }

    public void setRegCost(String regCost) {
        this.regCost = regCost;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegWeekDay() {
        return regWeekDay;
    }

    public void setRegWeekDay(String regWeekDay) {
        this.regWeekDay = regWeekDay;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Returns the raw int rather than a boolean, so callers compare it against 1.
     */
    public int isCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getRegNum()
    {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public String getRegNumText() {
        return regNumText;
    }

    public void setRegNumText(String regNumText) {
        this.regNumText = regNumText;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is not the field declaration order; for example, regClass is written
        // after infoId. CREATOR must read in exactly this sequence, so a new field has to be added
        // at the same position in both places.
        dest.writeString(regDate);
        dest.writeString(regServiceType);
        dest.writeString(regCost);
        dest.writeString(regTime);
        dest.writeString(deptIdFromHIS);
        dest.writeInt(regTimeType);
        dest.writeString(regWeekDay);
        dest.writeInt(isCurrent);
        dest.writeString(infoId);
        dest.writeString(regClass);
        dest.writeString(regNum);
        dest.writeString(regNumText);
        dest.writeString(regDepartment);
        // Written as an int so it can be read back with readInt.
        dest.writeInt(available ? 1 : 0);
    }
    /**
     * Rebuilds the object by reading in the same order as writeToParcel; "available" is read
     * last, after regDepartment.
     */
    public static final Parcelable.Creator<DoctorSchedule> CREATOR = new Parcelable.Creator<DoctorSchedule>()
    {
        @Override
        public DoctorSchedule createFromParcel(Parcel source)
        {
            // Fields are assigned directly, bypassing the setters, which CREATOR can do because it
            // is nested in the class.
            DoctorSchedule schedule = new DoctorSchedule();
            schedule.regDate = source.readString();
            schedule.regServiceType = source.readString();
            schedule.regCost = source.readString();
            schedule.regTime = source.readString();
            schedule.deptIdFromHIS = source.readString();
            schedule.regTimeType = source.readInt();
            schedule.regWeekDay = source.readString();
            schedule.isCurrent = source.readInt();
            schedule.infoId = source.readString();
            schedule.regClass = source.readString();
            schedule.regNum = source.readString();
            schedule.regNumText = source.readString();
            schedule.regDepartment = source.readString();
            // Any nonzero int becomes true, so 1 written for true round-trips, and so would any
            // other nonzero value.
            schedule.available = source.readInt() != 0;
            return schedule;
        }

        @Override
        public DoctorSchedule[] newArray(int size)
        {
            // Lets the Parcel framework allocate typed arrays when unparceling lists or arrays of
            // schedules.
            return new DoctorSchedule[size];
        }
    };

}
