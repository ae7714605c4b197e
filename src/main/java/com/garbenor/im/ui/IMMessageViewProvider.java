package com.garbenor.im.ui;

import android.view.View;
import android.view.ViewGroup;

import com.garbenor.im.XMessage;

/**
 * Draws the messages it accepts in the chat list.
 */
public abstract class IMMessageViewProvider {

    /**
     * Told when a view of a message is clicked, with that view's id.
     */
    public interface OnViewClickListener {
        void onViewClicked(XMessage message, int viewId);
    }

    protected final OnViewClickListener mOnViewClickListener;

    public IMMessageViewProvider(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    /**
     * Must answer the same for a message every time. The adapter derives the row's view type from
     * it, and getView only gets recycled rows of that type.
     */
    public abstract boolean acceptHandle(XMessage message);

    public abstract View getView(XMessage message, View convertView, ViewGroup parent);
}
