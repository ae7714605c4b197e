/*
 * Fills a list view with channel names from a list that alertData replaces wholesale; a selection
 * leaves through the event bus rather than a callback, so whichever component subscribes to
 * PaymentChannelEvent handles the pick without holding a reference to this adapter.
 */
package com.health.patient.paymentchannels.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.EventBusUtils;

import java.util.List;

/**
 * One row per payment channel; tapping a row posts a PaymentChannelEvent with its channel.
 */
public class PaymentChannelAdapter extends MyBaseAdapter<ChannelList> {

    public PaymentChannelAdapter(Context context) {
        super(context);
    }

    /**
     * Clears before adding, so null empties the list instead of keeping the old channels.
     */
    public void alertData(List<ChannelList> list) {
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
    public ChannelList getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.payment_channel_item, parent, false);
        }
        // Declared final so the click listener can capture it; the listener is set anew on every
        // bind, so a recycled row posts the channel it now shows, not the one it showed before.
        final ChannelList channel = getItem(position);
        ((TextView) view.findViewById(R.id.payment_channel_name)).setText(channel.getChannelName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.postEventBus(new PaymentChannelEvent(channel));
            }
        });
        return view;
    }
}
