package com.lanrovan;

import com.seldafen.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between dates and text in a SimpleDateFormat pattern.
 */
public final class CanlenderUtil {

    private static final String TAG = CanlenderUtil.class.getSimpleName();

    private CanlenderUtil() {
    }

    /**
     * The parsed date, or null when the text is empty or does not match the pattern.
     */
    public static Date getDate(String dateStr, String format) {
        // Null or empty text gives null without logging.
        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }
        try {
            // Text left after a match is ignored by parse.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            Logger.e(TAG, "getDate: " + e.getMessage());
            return null;
        }
    }

    public static String getDate(Date date, String format) {
        // Formats exactly as CalendarUtil.getDate.
        return CalendarUtil.getDate(date, format);
    }
}
