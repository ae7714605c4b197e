package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, when expanded, is as tall as all its rows, for use inside a scrolling parent.
 */
public class ExpandableHeightGridView extends GridView {

    /**
     * Off by default, so the view measures like a plain GridView until setExpanded(true).
     */
    private boolean mExpanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        // Takes effect on the next measure pass. This setter does not request one.
        mExpanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec.
        // The top two bits hold the mode.
        if (mExpanded) {
            // The largest AT_MOST height makes the grid measure every row.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Requires layout params, which the view has once it is in a layout. The measured full
            // height is kept as the fixed height.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
