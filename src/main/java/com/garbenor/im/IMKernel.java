package com.garbenor.im;

import com.health.im.AppSharedPreferencesHelper;

/**
 * Who is using the IM library on this device.
 */
public class IMKernel {

    /**
     * The IM id of the logged-in user.
     */
    public static String getLocalUser() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }
}
