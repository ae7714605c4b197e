/*
 * Finds the current process's name by matching its pid in ActivityManager's list of running
 * processes, and falls back to the static API 28 method.
 */
package com.module.netease.nim.common.util.sys;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class SystemUtil {

    /**
     * Name of the process this code runs in, or null if it can't be found.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // This is reached when the service or the list is unavailable, or has no entry for this
        // pid; below Android P there is no other source, so null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }
}
