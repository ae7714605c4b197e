/*
 * Holds consult-related switch values and turns them into boolean checks. The two String flags
 * count as on only when they equal "0", while the two int flags count as on only when they equal
 * 1.
 */
package com.evtario.appbase.bean;

import android.text.TextUtils;

public class ConsultingSwitchStateModel {

    private String need_consult;
    private String need_video_consult;
    private int video_schedule;
    private int close_permit;
    private String close_permit_tip;


    /**
     * Availability marker for the String flags. TextUtils.equals returns false when the field is
     * null, so an unset flag reads as unavailable.
     */
    private static final String STATE_AVAILABLE = "0";
    /**
     * Marker for the int flags. An unset int field is 0, so isVideoSchedule and isClosePermit
     * return false until a setter stores 1.
     */
    private static final int INT_STATE_AVAILABLE = 1;

    public String getNeed_consult() {
        return need_consult;
    }

    public void setNeed_consult(String need_consult) {
        this.need_consult = need_consult;
    }

    public void setNeed_video_consult(String need_video_consult) {
        this.need_video_consult = need_video_consult;
    }

    public String getNeed_video_consult() {
        return need_video_consult;
    }

    public boolean isConsultAvailable() {
        return TextUtils.equals(STATE_AVAILABLE, need_consult);
    }

    public boolean isVideoConsultAvailable() {
        return TextUtils.equals(STATE_AVAILABLE, need_video_consult);
    }


    public int getVideo_schedule() {
        return video_schedule;
    }

    public void setVideo_schedule(int video_schedule) {
        this.video_schedule = video_schedule;
    }

    public boolean isVideoSchedule() {
        return INT_STATE_AVAILABLE == video_schedule;
    }

    public int getClose_permit() {
        return close_permit;
    }

    public void setClose_permit(int close_permit) {
        this.close_permit = close_permit;
    }

    public String getClose_permit_tip() {
        return close_permit_tip;
    }

    public void setClose_permit_tip(String close_permit_tip) {
        this.close_permit_tip = close_permit_tip;
    }

    public boolean isClosePermit() {
        return INT_STATE_AVAILABLE == close_permit;
    }
}
