/*
 * List adapter showing one key and value row per Info object. alertData copies the given rows into
 * the adapter's own list, so later changes to the caller's list do not show, and then refreshes
 * the view. getView reuses a recycled row when one is given and fills both text views from the
 * Info at that position.
 */
package com.health.patient.paydeposit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtario.appbase.bean.Info;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "key: value" rows of one deposit info card.
 */
public class PayDepositAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Info> mInfos = new ArrayList<>();

    public PayDepositAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows with the given ones. */
    public void alertData(List<Info> infos) {
        // Clearing first means a null argument empties the list rather than keeping the old rows.
        mInfos.clear();
        if (infos != null) {
            mInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public Info getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across alertData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.deposit_key_value_item, parent, false);
        Info info = getItem(position);
        ((TextView) view.findViewById(R.id.deposit_key)).setText(info.getKey());
        ((TextView) view.findViewById(R.id.deposit_value)).setText(info.getValue());
        return view;
    }
}
