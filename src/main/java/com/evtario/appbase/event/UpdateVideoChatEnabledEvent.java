package com.evtario.appbase.event;

/**
 * Posted when video chat has been switched on or off.
 */
public class UpdateVideoChatEnabledEvent {
    /**
     * true after video chat was switched on, false after it was switched off.
     */
    private final boolean enabled;

    public UpdateVideoChatEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
