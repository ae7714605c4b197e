/*
 * Turns relative H5 paths into full URLs and appends query strings. getRuntimeNavigationUrl swaps
 * the default channel text in a path for the runtime channel and prefixes the host. The named
 * getters feed it WeblinkSet paths, and generateCompleteWebLink joins a URL and a parameter string
 * with the right separator.
 */
package com.evtario.appbase.webview;

import android.text.TextUtils;

import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

public class WebLinkManager {

    private static final String TAG = WebLinkManager.class.getSimpleName();

    public WebLinkManager() {
    }

    public static String getMedicalReportDetails() {
        String url = WeblinkSet.URL_MEDICAL_REPORT_DETAILS;
        return getRuntimeNavigationUrl(url);
    }

    public static String getInspectionReportDetails() {
        String url = WeblinkSet.URL_INSPECTION_REPORT_DETAILS;
        return getRuntimeNavigationUrl(url);
    }

    public static String getExamineReportDetails() {
        String url = WeblinkSet.URL_EXAMINE_REPORT_DETAILS;
        return getRuntimeNavigationUrl(url);
    }

    /**
     * 获取排队页面V1路径
     */
    public static String getWaitingInLineDetailsV1Url() {
        // This path already contains ?deploy=android, so generateCompleteWebLink joins any further
        // parameters onto its result with &.
        String url = WeblinkSet.URL_WAITING_IN_LINE_DETAILS_V1;
        return getRuntimeNavigationUrl(url);
    }

    /**
     * 获取排队页面V2路径
     */
    public static String getWaitingInLineDetailsV2Url() {
        String url = WeblinkSet.URL_WAITING_IN_LINE_DETAILS_V2;
        return getRuntimeNavigationUrl(url);
    }

    /**
     * 获取会员折扣详情H5Url路径
     */
    public static String getMembershipDisocuntUrl() {
        String url = WeblinkSet.URL_MEMBERSHIP_DISCOUNT;
        return getRuntimeNavigationUrl(url);
    }

    /**
     * 根据传入url，拼接参数，根据url情况，自动处理参数格式，并封闭成需要的字符串，详见代码具体参看
     *
     * @param url   原始的url
     * @param param 原始的参数
     * @return 拼接好的url地址
     */
    public static String generateCompleteWebLink(String url, String param) {
        String completeUrl = "";
        // An empty url gives an empty string and an error log, whatever param is.
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "url is empty!");
            return completeUrl;
        }

        if (TextUtils.isEmpty(param)) {
            completeUrl = url;
        } else {
            // 参数第一个参数字符
            char perfixFirstParam = param.charAt(0);

            // 判断url中是否已经包含参数
            boolean urlHasQuery = url.contains("?");
            // URL with a query: a.html?x=1 plus ?y=2 becomes a.html?x=1&y=2, plus y=2 becomes
            // a.html?x=1&y=2, and &y=2 is appended as is.
            if (urlHasQuery) {
                if ('?' == perfixFirstParam) {   // 如果url包含,而参数是以?开头，那么需要将参数开头的?替换为&
                    param = "&" + param.substring(1);
                } else if ('&' != perfixFirstParam) {
                    param = "&" + param;
                }
            } else {
                // URL without a query: a.html plus &y=2 becomes a.html?y=2, plus y=2 becomes
                // a.html?y=2, and ?y=2 is appended as is.
                if ('?' != perfixFirstParam) {
                    if ('&' == perfixFirstParam) {   // 如果url不包含参数,而参数是以&开头，那么替换参数开头为?
                        param = "?" + param.substring(1);
                    } else {
                        param = "?" + param;
                    }
                }
            }
            completeUrl = url + param;
        }

        return completeUrl;
    }

    public static String getRuntimeNavigationUrl(String url) {
        String mUrl = "";
        if (TextUtils.isEmpty(url)) {
            return mUrl;
        }

        // replace swaps every occurrence of the default channel text, not only the path segment;
        // paths without it pass through unchanged.
        url = url.replace(WeblinkSet.DEFAULT_H5_PATIENT_CHANNEL, SystemFunction.getH5PatientChannel());
        // concat inserts no separator, so host and path join exactly as written; the WeblinkSet
        // paths have no leading slash.
        mUrl = SystemFunction.getHost().concat(url);

        return mUrl;
    }
}
