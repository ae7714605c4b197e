package com.seldafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.seldafen.R;

/**
 * UI helpers: default avatars, the app name and the phone dialer.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void emitCalling(Activity activity, String phoneNumber) {
        // The number is not checked. A null number gives "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Needed when the activity is started from outside an activity task. Here it opens the
        // dialer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the label's CharSequence into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static int getDefaultAvatarForDoctor() {
        return R.drawable.default_avatar_doctor;
    }

    /**
     * The context is not read, so every caller gets the same drawable.
     */
    public static int getUserDefaultAvatar(Context context) {
        return R.drawable.default_avatar_user;
    }
}
