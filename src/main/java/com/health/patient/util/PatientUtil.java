package com.health.patient.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.seldafen.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app configuration that ships in assets/config.json:
 * {"items": {key: string value}, "activityConfigs": {screen key: [feature flags]},
 * "pageItems": {top function id: [groups of function items]}, "h5Items": {function id: H5 path}}.
 */
public class PatientUtil {
    private static final String TAG = PatientUtil.class.getSimpleName();
    private static final String CONFIG_FILE = "config.json";

    private static JSONObject sConfig;

    /**
     * Synchronized so concurrent first callers read the asset only once; the parsed result is kept
     * for the life of the process.
     */
    private static synchronized JSONObject loadConfig(Context context) {
        if (sConfig == null) {
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // The bytes are decoded only after all are read, so a multi-byte UTF-8
                    // character split across two reads stays intact.
                    sConfig = JSON.parseObject(out.toString("UTF-8"));
                } finally {
                    // Closed even when reading or parsing throws.
                    in.close();
                }
            } catch (IOException e) {
                Logger.e(TAG, "loadConfig failed: " + e.getMessage());
                // A missing or unreadable file becomes an empty config. It is cached like a real
                // one, so the file is not retried and every lookup returns its absent value.
                sConfig = new JSONObject();
            }
        }
        return sConfig;
    }

    /**
     * The string value of a config item, or null if the item is absent.
     */
    public static String loadConfigItem(Context context, String key) {
        JSONObject items = loadConfig(context).getJSONObject("items");
        // getString turns a number or boolean value into its text.
        return items == null ? null : items.getString(key);
    }

    /**
     * The feature flags configured for a screen; an empty list if there are none.
     */
    public static List<String> getActivityConfigsArray(Context context, String key) {
        // Same result as getActivityConfigs.
        return getActivityConfigs(context, key);
    }

    public static List<String> getActivityConfigs(Context context, String key) {
        // A new list on every call, so callers may change it freely.
        List<String> configs = new ArrayList<>();
        JSONObject activityConfigs = loadConfig(context).getJSONObject("activityConfigs");
        if (activityConfigs != null) {
            JSONArray array = activityConfigs.getJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    configs.add(array.getString(i));
                }
            }
        }
        return configs;
    }

    /**
     * Whether the item "onlyShowCards" is set to true.
     */
    public static boolean isOnlyShowCards(Context context) {
        // Only the text "true", in any case, gives true; an absent item or any other value gives
        // false.
        return Boolean.parseBoolean(loadConfigItem(context, "onlyShowCards"));
    }

    /**
     * The groups of function items of the page opened by the given top function id (e.g.
     * "wodeyuyue"); an empty list if the config has none.
     */
    public static List<FirstPageItemListModel> loadPageItem(Context context, String topFunctionId) {
        JSONObject pageItems = loadConfig(context).getJSONObject("pageItems");
        JSONArray groups = pageItems == null ? null : pageItems.getJSONArray(topFunctionId);
        // A missing pageItems object and an unknown id both give an empty list.
        if (groups == null) {
            return new ArrayList<>();
        }
        return groups.toJavaList(FirstPageItemListModel.class);
    }

    /**
     * The H5 path of the native screen with the given function id, or null if it has none.
     */
    public static String getH5Item(Context context, String funcionid) {
        JSONObject h5Items = loadConfig(context).getJSONObject("h5Items");
        return h5Items == null ? null : h5Items.getString(funcionid);
    }
}
