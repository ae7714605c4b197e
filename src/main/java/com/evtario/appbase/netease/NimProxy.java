package com.evtario.appbase.netease;

/**
 * The application's handle on the NetEase IM / video-call module (implemented by
 * com.module.netease.nim.NimManager).
 */
public interface NimProxy {

    /**
     * Takes a drawable resource id for the default avatar and the SDK's storage root directory.
     */
    void init(int userDefaultIconResId, String sdkStorageRootPath);

    void setImConflictErrorCode(int imConflictErrorCode);

    void onTerminate();
}
