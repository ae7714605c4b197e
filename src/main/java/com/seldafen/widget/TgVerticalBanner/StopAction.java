/*
 * A queued banner action; when run, it calls stopRun on the banner passed to the constructor.
 */
package com.seldafen.widget.TgVerticalBanner;

/**
 * Stops the scrolling.
 */
public class StopAction implements ITgVerticalBannerAction {

    private final ITgVerticalBannerDelegate mDelegate;

    public StopAction(TgVerticalBannerView view) {
        mDelegate = view;
    }

    @Override
    public void run() {
        mDelegate.stopRun();
    }
}
