package com.seldafen.util;

/**
 * String checks shared by the app.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for the empty string; a string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
        // Use Utils.isNotBlank when whitespace-only input must count as empty too.
        return str == null || str.length() == 0;
    }
}
