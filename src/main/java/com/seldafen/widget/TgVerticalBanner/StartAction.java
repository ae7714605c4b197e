/*
 * A queued banner action; when run, it calls startRun on the banner passed to the constructor.
 */
package com.seldafen.widget.TgVerticalBanner;

/**
 * Starts the scrolling.
 */
public class StartAction implements ITgVerticalBannerAction {

    private final ITgVerticalBannerDelegate mDelegate;

    public StartAction(TgVerticalBannerView view) {
        mDelegate = view;
    }

    @Override
    public void run() {
        mDelegate.startRun();
    }
}
