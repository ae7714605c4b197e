package com.evtario.statistics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Data-embedding points of the patient app: each point is counted as an analytics event.
 */
public final class PatientDataEmbeddingUtils {
    /**
     * Private: the class holds only static methods.
     */
    private PatientDataEmbeddingUtils() {
    }

    /**
     * Counts one pass through the named point of the given screen.
     */
    public static void ActivityEmbedding(String point, Activity activity) {
        // A null attribute map counts the event under the point name alone.
        MobclickAgent.onEvent(activity, point, null);
    }
}
