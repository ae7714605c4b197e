package com.seldafen.widget.TgVerticalBanner;

/**
 * Rebuilds the banner's rows from the adapter: one row per shown item, starting at item 0.
 */
public class SetAdapterAction implements ITgVerticalBannerAction {

    private final ITgVerticalBannerDelegate mDelegate;

    public SetAdapterAction(TgVerticalBannerView view) {
        mDelegate = view;
    }

    @Override
    public void run() {
        // Clearing first keeps a second run from adding rows after the old ones.
        mDelegate.clearChildViews();
        // Never more rows than items. With 3 shown and 2 items, rows 0 and 1 are made; with no
        // items the banner stays empty.
        int count = Math.min(mDelegate.showItemCount(), mDelegate.getDataCount());
        for (int i = 0; i < count; i++) {
            mDelegate.addChildView(mDelegate.getView(i));
        }
    }
}
