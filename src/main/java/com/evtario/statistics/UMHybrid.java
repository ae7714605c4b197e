/*
 * Turns analytics calls from H5 pages into MobclickAgent calls. execute takes the URL a page
 * loads, parses the JSON after the prefix and calls onEvent or onEventValue with its arguments.
 * One instance per process holds the application context.
 */
package com.evtario.statistics;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics calls made by H5 pages: a page loads "umanalytics:{"functionName":..., "arguments":
 * [...]}" and the call is passed on to MobclickAgent. Other URLs are ignored.
 */
public class UMHybrid {
    private static final String URL_PREFIX = "umanalytics:";

    private static UMHybrid sInstance;

    private final Context mContext;

    public static synchronized UMHybrid getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UMHybrid(context.getApplicationContext());
        }
        return sInstance;
    }

    private UMHybrid(Context context) {
        mContext = context;
    }

    /**
     * @param url the decoded URL the page is loading
     */
    public void execute(String url, WebView webView) {
        // A null URL or one without the prefix is left alone, so callers can pass every URL a page
        // loads.
        if (url == null || !url.startsWith(URL_PREFIX)) {
            return;
        }
        // E.g.
        // umanalytics:{"functionName":"onEventWithCounter","arguments":["pay",{"type":"card"},3]}
        // gives event id pay, attributes {type=card} and value 3.
        JSONObject call = JSON.parseObject(url.substring(URL_PREFIX.length()));
        String functionName = call.getString("functionName");
        JSONArray args = call.getJSONArray("arguments");
        // A functionName other than the three below does nothing.
        if ("onEvent".equals(functionName)) {
            MobclickAgent.onEvent(mContext, args.getString(0), null);
        } else if ("onEventWithAttributes".equals(functionName)) {
            MobclickAgent.onEvent(mContext, args.getString(0), toMap(args.getJSONObject(1)));
        } else if ("onEventWithCounter".equals(functionName)) {
            MobclickAgent.onEventValue(mContext, args.getString(0), toMap(args.getJSONObject(1)),
                    args.getIntValue(2));
        }
    }

    /**
     * Each attribute value is turned into its string form; a null object gives an empty map.
     */
    private static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<String, String>();
        if (object != null) {
            for (String key : object.keySet()) {
                map.put(key, object.getString(key));
            }
        }
        return map;
    }
}
