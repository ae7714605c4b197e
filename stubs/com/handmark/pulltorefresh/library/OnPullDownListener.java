// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): only the members this app calls; not the original code.
package com.handmark.pulltorefresh.library;

/** Told how far (px) the start indicator is pulled out; 0 when it closes again. */
public interface OnPullDownListener {
    void onPullDown(int scrollValue);
}
