/*
 * Keeps its own copy of a KeyValue list and renders each pair as a row with a key text view and a
 * value text view, reusing recycled rows.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtario.appbase.bean.KeyValue;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "key: value" pairs of an order's detail.
 */
public class KeyValueInfoAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Filled only by setDatas, which copies the given list. Later changes to the caller's list do
     * not reach the adapter until setDatas runs again.
     */
    private final List<KeyValue> mDatas = new ArrayList<>();

    public KeyValueInfoAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<KeyValue> datas) {
        mDatas.clear();
        // Null clears the rows instead of failing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public KeyValue getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as id, so ids are not stable across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set on every call, so no stale value
        // is left.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.orders_key_value_item, parent, false);
        KeyValue item = getItem(position);
        ((TextView) view.findViewById(R.id.orders_key)).setText(item.getKey());
        ((TextView) view.findViewById(R.id.orders_value)).setText(item.getValue());
        return view;
    }
}
