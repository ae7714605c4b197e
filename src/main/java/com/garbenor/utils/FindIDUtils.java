package com.garbenor.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name (0 when there is none).
 */
public class FindIDUtils {

    public static int getLayoutResIDByName(Context context, String name) {
        // Only resources under the app's own package name are searched. A miss gives 0, and
        // callers must check for it.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
