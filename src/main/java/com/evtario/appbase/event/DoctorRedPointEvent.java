package com.evtario.appbase.event;

import java.util.Map;

/**
 * Posted with the red-point counts (item id to count) pulled from the server.
 */
public class DoctorRedPointEvent {
    /**
     * The map is stored as passed in, not copied, so later changes by the poster show through.
     */
    private final Map<String, Integer> redPointMap;

    public DoctorRedPointEvent(Map<String, Integer> redPointMap) {
        this.redPointMap = redPointMap;
    }

    public Map<String, Integer> getRedPointMap() {
        return redPointMap;
    }
}
