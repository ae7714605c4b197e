package com.seldafen.app;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of list-row views that build their content from a layout in code.
 */
public class SNSItemView extends FrameLayout {

    protected Context mContext;

    public SNSItemView(Context context) {
        super(context);
        // The context given at construction, kept for subclasses.
        mContext = context;
    }
}
