package com.seldafen.widget.TgVerticalBanner;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a TgVerticalBannerView: makes row views and fills them with items.
 */
public abstract class TgBaseBannerAdapter<T> {

    /**
     * The caller's list is kept, not copied, so later changes to it show on the next read.
     */
    private List<T> mDatas;

    private OnDataChangedListener mOnDataChangedListener;

    public TgBaseBannerAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount is 0 rather than throwing.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * Creates an empty row view.
     */
    public abstract View getView(TgVerticalBannerView parent);

    /**
     * Shows the item in a row view made by getView.
     */
    public abstract void setItem(View view, T data);

    public T getItem(int position) {
        // Throws for a position outside 0..getCount()-1; nothing wraps here.
        return mDatas.get(position);
    }

    public int getCount() {
        return mDatas.size();
    }

    /**
     * Replaces the items and tells the banner.
     */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    private void notifyDataChanged() {
        // With no listener set, a data change does nothing.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
