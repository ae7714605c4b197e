/*
 * Parses JSON text with fastjson and never lets a parse error escape: any exception is logged
 * under the class's simple name, together with its message and the whole input text, and the
 * caller gets null.
 */
package com.seldavio.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.util.Logger;

/**
 * fastjson parsing that logs bad input and returns null instead of throwing.
 */
public final class JSonUtils {

    private static final String TAG = JSonUtils.class.getSimpleName();

    private JSonUtils() {
    }

    /**
     * Returns the parsed generic object, or null when parsing throws, so every caller must
     * null-check the result before use.
     */
    public static JSONObject parseObjectWithoutException(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            Logger.e(TAG, "parseObjectWithoutException: " + e.getMessage() + ", text=" + text);
            return null;
        }
    }

    /**
     * Binds the text to clazz in one step; a failure, whether in the syntax or in the binding,
     * gives null.
     */
    public static <T> T parseObjectWithoutException(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            Logger.e(TAG, "parseObjectWithoutException: " + e.getMessage() + ", text=" + text);
            return null;
        }
    }
}
