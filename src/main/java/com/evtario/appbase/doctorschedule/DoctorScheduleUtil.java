package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.text.TextUtils;

import com.evtario.appbase.R;

import java.math.BigDecimal;

/**
 * Texts of a schedule row.
 */
public class DoctorScheduleUtil {

    /**
     * "<class> <cost>元"; the cost, when present, is the part after the last space.
     */
    public static String getScheduleInfo(Context context, DoctorSchedule schedule) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(schedule.getRegClass())) {
            builder.append(schedule.getRegClass());
        }
        if (!TextUtils.isEmpty(schedule.getRegCost())) {
            // The space is added only after a class, so a row with only a cost reads "12.00元" with
            // no leading space.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(getMoneyFormat(schedule.getRegCost())).append(context.getString(R.string.yuan));
        }
        return builder.toString();
    }

    /**
     * "<date> <weekday> <time>", leaving out the empty parts.
     */
    public static String getScheduleTime(DoctorSchedule schedule) {
        StringBuilder builder = new StringBuilder();
        // Empty parts are skipped, so a missing weekday gives "<date> <time>" with no double
        // space.
        for (String part : new String[]{schedule.getRegDate(), schedule.getRegWeekDay(), schedule.getRegTime()}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * The amount with two decimals ("12" → "12.00"); text that is not a number is returned as it is.
     */
    public static String getMoneyFormat(String money) {
        try {
            // trim() lets " 12 " parse, and HALF_UP rounds 12.345 to 12.35 and 12.5 to 12.50.
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
