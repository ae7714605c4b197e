package com.evtario.appbase.util;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.webview.WebLinkManager;

/**
 * Builds the URL a web page loads from the "target_url_type" it was started with (-1, the
 * default, means the page merges its own parameters instead).
 */
public class WebViewUrlHelper {

    /**
     * Load the URL as it is.
     */
    public static final int TARGET_URL_TYPE_ORIGINAL = 0;
    /**
     * Append the user token ("token=...").
     */
    public static final int TARGET_URL_TYPE_WITH_TOKEN = 1;

    public static String getTargetUrl(int type, String url) {
        // Any other type, including 0 and -1, returns url unchanged. The token is read at call
        // time.
        if (TARGET_URL_TYPE_WITH_TOKEN == type) {
            return WebLinkManager.generateCompleteWebLink(url,
                    "token=" + AppSharedPreferencesHelper.getCurrentUserToken());
        }
        return url;
    }
}
