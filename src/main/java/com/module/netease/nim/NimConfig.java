package com.module.netease.nim;

import android.text.TextUtils;

/**
 * Immutable settings for the NIM SDK: a default avatar resource and a storage root path.
 */
public class NimConfig {
    private final int userDefaultIconResId;
    private final String sdkStorageRootPath;

    /**
     * Constructor
     * @param userDefaultIconResId Default user icon resource id
     * @param sdkStorageRootPath NIM SDK storage root path
     */
    public NimConfig(final int userDefaultIconResId, final String sdkStorageRootPath) {
        this.userDefaultIconResId = userDefaultIconResId;
        this.sdkStorageRootPath = sdkStorageRootPath;
    }

    /**
     * Get default user icon resource id
     * @return user default icon resource id
     */
    public int getUserDefaultIconResId() {
        return userDefaultIconResId;
    }

    /**
     * Get SDK storage root path
     * @return SDK storage root path, empty if SDK storage root path is not set
     */
    public String getSdkStorageRootPath() {
        // A null path is returned as "", so callers never receive null.
        return TextUtils.isEmpty(sdkStorageRootPath) ? "" : sdkStorageRootPath;
    }

}
