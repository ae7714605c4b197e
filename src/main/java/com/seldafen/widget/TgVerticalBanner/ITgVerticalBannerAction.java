package com.seldafen.widget.TgVerticalBanner;

/**
 * A change to the banner, queued while a switch animation runs and run between animations.
 */
public interface ITgVerticalBannerAction {

    /**
     * Runs later, between animations, not at the time it is queued.
     */
    void run();
}
