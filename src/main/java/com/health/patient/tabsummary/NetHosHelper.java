/*
 * Holds process-wide switches and lookups that choose between the standard and net-hospital
 * variants of layouts and doctor-detail screens. The two static flags start false. markSmartHos
 * and markNetHosSummary can only turn them on, and the layout getters read them each time they are
 * called. Calls made before a flag is marked return the standard layout. The doctor-detail helpers
 * decide instead from the "doctor_detail_v2" config of DoctorDetailActivity.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctordetail.DoctorDetailActivityV2;
import com.health.patient.util.PatientUtil;
import com.galberex.center.R;

public class NetHosHelper
{
    /**
     * Static, so the value is shared by every caller for the life of the process. Nothing here
     * sets it back to false.
     */
    private static boolean mSmartHos = false;

    public static boolean isNetHosVersion()
    {
        // Returns a constant true, whatever the flags hold.
        return true;
    }

    public static void markSmartHos() {
       mSmartHos = true;
    }

    /**
     * Read by the summary and family-doctor layout getters and by the presenter's family doctor
     * mapping.
     */
    private static boolean mNetHosSummary = false;

    public static void markNetHosSummary() {
        mNetHosSummary = true;
    }

    public static boolean isNetHosSummary() {
        return mNetHosSummary;
    }

    public static void go2DoctorDetailActivity(String userId, Context context) {
        // The same config check appears in getDoctorDetailActivityClass, so the screen opened here
        // and the class returned there always agree.
        boolean isV2 = PatientUtil.getActivityConfigs(context, "DoctorDetailActivity").contains("doctor_detail_v2");
        if (isV2)
        {
            DoctorDetailActivityV2.startFromUserId(context, userId, true);
        }
        else
        {
            DoctorDetailActivity.startFromUserId(context, userId, true);
        }
    }

    public static String getDoctorDetailActivityActionString() {
        return "taogu.intent.doctor_detail_V2";
    }

    public static Class<?> getDoctorDetailActivityClass(Context context) {
        boolean isV2 = PatientUtil.getActivityConfigs(context, "DoctorDetailActivity").contains("doctor_detail_v2");
        if (isV2)
        {
             return DoctorDetailActivityV2.class;
        }
        else
        {
            return DoctorDetailActivity.class;
        }
    }

    public static boolean isSmartHosDetailActivity()
    {
        return mSmartHos;
    }

    public static int getFamilyDoctorItemLayout() {
        return isNetHosSummary() ? R.layout.simple_doctor_item_net_hos : R.layout.simple_doctor_item;
    }

    public static int getMainActivityLayout() {
        return isNetHosSummary() ? R.layout.activity_main_net_hos : R.layout.activity_main;
    }

    /**
     * Depends on the smart-hospital flag, not the net-hospital summary flag that the two getters
     * above use.
     */
    public static int getHosDetailCardLayout() {
        return isSmartHosDetailActivity() ? com.health.im.R.layout.zonghefuwu_grid_card_layout_net_hos : com.health.im.R.layout.zonghefuwu_grid_card_layout;
    }

    public static int getHosDetailCardItemLayout() {
        return isSmartHosDetailActivity() ? com.health.im.R.layout.card_view_item_grid_5_net_hos : R.layout.card_view_item_grid_5;
    }


}
