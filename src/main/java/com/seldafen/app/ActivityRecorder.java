package com.seldafen.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the class names of the activities that are created and not yet destroyed, one entry per
 * instance.
 */
public class ActivityRecorder implements Application.ActivityLifecycleCallbacks {

    private final List<String> mActivityNames = new ArrayList<String>();

    public void clear() {
        mActivityNames.clear();
    }

    /**
     * True while an activity of this class (full name) is alive.
     */
    public boolean containActivity(String className) {
        return mActivityNames.contains(className);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityNames.add(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityNames.remove(activity.getClass().getName());
    }
}
