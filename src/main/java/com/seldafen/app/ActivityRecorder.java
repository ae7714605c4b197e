package com.seldafen.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are created and not yet destroyed, oldest first.
 */
public class ActivityRecorder implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> mActivities = new ArrayList<Activity>();

    /**
     * Forgets the activities but does not finish them.
     */
    public void clear() {
        mActivities.clear();
    }

    /**
     * True while an activity of this class (full name) is alive.
     */
    public boolean containActivity(String className) {
        for (Activity activity : mActivities) {
            // Full names are compared, so an instance of a subclass does not match its base class.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of the live activities, oldest first.
     */
    public List<Activity> getActivities() {
        // A copy, so callers can iterate while activities are created or destroyed.
        return new ArrayList<Activity>(mActivities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An activity recreated on a configuration change is removed and then added again at the
        // end.
        mActivities.add(activity);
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
        mActivities.remove(activity);
    }
}
