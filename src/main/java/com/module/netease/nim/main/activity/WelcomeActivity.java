/*
 * Welcome screen activity whose creation only hands off to the base UI class, adding no layout or
 * logic of its own.
 */
package com.module.netease.nim.main.activity;

import android.os.Bundle;

import com.netease.nim.uikit.common.activity.UI;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends UI {

    private static final String TAG = "WelcomeActivity";
    private boolean customSplash = false;
    /**
     * Static, so this flag lives for the whole process rather than for one activity instance.
     */
    private static boolean firstEnter = true; // 是否首次进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
