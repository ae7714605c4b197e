// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): only the members this app calls; not the original code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dexafree.materialList.view.MaterialListView;

/** Pull-to-refresh around a MaterialListView (getRefreshableView can be cast to it). */
public class PullToRefreshMaterialListView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshMaterialListView(Context context) {
        super(context, null);
    }

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new MaterialListView(context);
    }
}
