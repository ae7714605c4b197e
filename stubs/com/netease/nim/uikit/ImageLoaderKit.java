// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit;

import android.graphics.Bitmap;

public class ImageLoaderKit {

    /**
     * The stand-in loads no images, so its notification cache is always empty.
     */
    public static Bitmap getNotificationBitmapFromCache(String url) {
        return null;
    }
}
