package com.evtario.appbase.event;

/**
 * Posted when a group's member count changes, so the chat title can show the new count.
 */
public class RefreshGroupTitleCountEvent {
    private final String groupXbId;
    /**
     * count is the new member total for the group named by groupXbId, not a change by one.
     */
    private final int count;

    public RefreshGroupTitleCountEvent(String groupXbId, int count) {
        this.groupXbId = groupXbId;
        this.count = count;
    }

    public String getGroupXbId() {
        return groupXbId;
    }

    public int getCount() {
        return count;
    }
}
