/*
 * Lists InfoListModel orders, each drawn by a MyOrderItemView, reusing the view the list hands
 * back when it is one.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.health.patient.myorder.model.InfoListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order list card: one MyOrderItemView per order.
 */
public class MyOrderAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<InfoListModel> mList = new ArrayList<>();

    public MyOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows with a copy of the given list, and null leaves the list empty. It is the
     * only method that changes the rows, and it always notifies the list to redraw.
     */
    public void alertData(List<InfoListModel> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public InfoListModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The instanceof check keeps a recycled view of another type from being cast; such a view
        // is dropped and a new item view is built.
        MyOrderItemView view = convertView instanceof MyOrderItemView
                ? (MyOrderItemView) convertView : new MyOrderItemView(mContext);
        view.setInfoListModel(getItem(position));
        return view;
    }
}
