/*
 * Backs the paged order list. setData either replaces the rows or appends a page to them, and
 * getView fills a bill_drug_order_row with patient and mobile, doctor and time, the cost through
 * the bill_payment_cost format string, and the status text.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * Rows of drug orders: patient and mobile, doctor and time, cost and status.
 */
public class DrugOrderAdapter extends MyBaseAdapter<DrugOrder> {

    public DrugOrderAdapter(Context context) {
        super(context);
    }

    /** Replaces the rows (first page) or appends them (later pages). */
    public void setData(List<DrugOrder> list, boolean append) {
        // Appending keeps earlier pages, so a first page of 20 orders followed by a second page of
        // 20 gives 40 rows; without append the list holds only the new page.
        if (!append) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DrugOrder getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A row is inflated only when no recycled view is passed in; all four texts are set on
            // every call, so a reused row shows nothing from its old order.
            view = mInflater.inflate(R.layout.bill_drug_order_row, parent, false);
        }
        DrugOrder order = getItem(position);
        ((TextView) view.findViewById(R.id.bill_drug_order_patient)).setText(
                order.getPatient_name() + "  " + order.getMobile());
        ((TextView) view.findViewById(R.id.bill_drug_order_doctor)).setText(
                order.getDoctor_name() + "  " + order.getCreate_time());
        ((TextView) view.findViewById(R.id.bill_drug_order_cost)).setText(
                mContext.getString(R.string.bill_payment_cost, order.getTotal_cost()));
        ((TextView) view.findViewById(R.id.bill_drug_order_status)).setText(order.getStatus_text());
        return view;
    }
}
