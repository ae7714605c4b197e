/*
 * Backs a list view with the text lines of one payment, one inflated row per string; alertData
 * replaces the whole list and then refreshes the view.
 */
package com.health.patient.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The detail lines of one payment, one text per row.
 */
public class PaymentAdapter extends MyBaseAdapter<String> {

    public PaymentAdapter(Context context) {
        super(context);
    }

    /**
     * Clears first, so a null list leaves the adapter empty rather than keeping the previous rows.
     */
    public void alertData(List<String> list) {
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
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses a recycled row when the list view offers one and inflates a new row only
        // otherwise; the text is set every time because a recycled row still shows its old line.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bill_payment_detail_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.bill_payment_detail_text)).setText(getItem(position));
        return view;
    }
}
