package com.seldafen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers for network state, strings and sizes.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * True when there is an active network that is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service, the network counts as unavailable.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * True when the string holds at least one non-whitespace character.
     */
    public static boolean isNotBlank(String str) {
        // Whitespace here means what String.trim removes: characters up to U+0020.
        return str != null && str.trim().length() > 0;
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, which gives 5 px.
        return (int) (dp * density + 0.5f);
    }
}
