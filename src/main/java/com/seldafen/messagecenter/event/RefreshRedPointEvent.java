package com.seldafen.messagecenter.event;

import java.util.Map;

/**
 * Posted after the red-point counters were pulled; carries the counters that changed, by key.
 */
public class RefreshRedPointEvent {

    /**
     * Null until setRedPointData is called. Keys name the counters and values hold their counts.
     */
    private Map<String, Integer> mRedPointData;

    public void setRedPointData(Map<String, Integer> redPointData) {
        mRedPointData = redPointData;
    }

    public Map<String, Integer> getRedPointData() {
        return mRedPointData;
    }
}
