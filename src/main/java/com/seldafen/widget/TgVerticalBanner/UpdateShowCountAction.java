package com.seldafen.widget.TgVerticalBanner;

/**
 * Sets how many rows the banner shows at once.
 */
public class UpdateShowCountAction implements ITgVerticalBannerAction {

    private final ITgVerticalBannerDelegate mDelegate;
    /**
     * Fixed when the action is made; the banner sees it only when run() is called.
     */
    private final int mCount;

    public UpdateShowCountAction(TgVerticalBannerView view, int count) {
        mDelegate = view;
        mCount = count;
    }

    @Override
    public void run() {
        mDelegate.updateShowCount(mCount);
    }
}
