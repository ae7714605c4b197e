package com.seldafen.widget.TgVerticalBanner;

import android.view.View;

/**
 * What the queued banner actions may do to the banner.
 */
public interface ITgVerticalBannerDelegate {

    /**
     * Takes effect only through UpdateShowCountAction; SetAdapterAction reads the count back via
     * showItemCount.
     */
    void updateShowCount(int iCount);

    void clearChildViews();

    void addChildView(View view);

    /**
     * Upper bound on rows built; fewer are built when there are fewer items.
     */
    int showItemCount();

    /**
     * A new row view showing the item at position.
     */
    View getView(int position);

    int getDataCount();

    void startRun();

    void stopRun();
}
