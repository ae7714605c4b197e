package com.lanrovan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the date pickers.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * The date in the given SimpleDateFormat pattern.
     */
    public static String getDate(Date date, String format) {
        // A new SimpleDateFormat on every call, so calls never share one formatter; names follow
        // the device locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * True when both dates fall in the same month of the same year.
     */
    public static boolean isSameMonth(Date first, Date second) {
        // Both dates are read in the default time zone.
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // The year is checked too: January of two different years is not the same month.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }
}
