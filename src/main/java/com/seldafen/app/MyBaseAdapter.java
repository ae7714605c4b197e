/*
 * Gives subclasses a list, a context and an inflater, and answers getCount, getItem and getItemId
 * from mList; subclasses fill mList and write getView.
 */
package com.seldafen.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mList; subclasses write getView. The list is empty, never null, at start.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;

    public MyBaseAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<T>();
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return mList.get(position);
    }

    /**
     * The row position serves as the id, so an item's id changes when items before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
