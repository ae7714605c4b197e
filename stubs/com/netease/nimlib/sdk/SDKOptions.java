// Stand-in for the NetEase IM / video-call SDK (com.netease.nimlib): only the members this app calls; not the original code.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Settings passed to NIMClient.init.
 */
public class SDKOptions {

    public String sdkStorageRootPath;

    public String databaseEncryptKey;

    public boolean preloadAttach;

    public int thumbnailSize;

    public UserInfoProvider userInfoProvider;

    public boolean sessionReadAck;
}
