/*
 * Backs a list with the drugs of one order. alertData replaces the whole list and redraws it, and
 * getView fills a drug_order_item row with the name, the dosage and the price as getShowPrice
 * gives it.
 */
package com.health.patient.mydrugorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.bean.DrugInfo;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The drugs of an order: name, dosage and price per row.
 */
public class OrderItemAdapter extends MyBaseAdapter<DrugInfo> {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing first means a reload shows only the new drugs, with no rows left over from the last
     * call.
     */
    public void alertData(List<DrugInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DrugInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever alertData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated only when no recycled view is passed in; a recycled row has all three
        // texts overwritten, so no values from its old drug remain.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.drug_order_item, parent, false);
        }
        DrugInfo drug = getItem(position);
        ((TextView) view.findViewById(R.id.drug_order_item_name)).setText(drug.getName());
        ((TextView) view.findViewById(R.id.drug_order_item_dosage)).setText(drug.getDosage());
        ((TextView) view.findViewById(R.id.drug_order_item_price)).setText(drug.getShowPrice());
        return view;
    }
}
