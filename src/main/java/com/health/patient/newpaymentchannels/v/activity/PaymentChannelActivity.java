/*
 * Shows the order's cost and the list of channel names, and returns the channel the user taps.
 * Names are added in the order of the channel list. A tapped position therefore indexes the same
 * Channel, which goes into the result Intent before the screen finishes.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.newpaymentchannels.m.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose one of the order's channels. In: PaymentChannelsActivity:channel_list, cost.
 * Out (RESULT_OK): channel.
 */
public class PaymentChannelActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_payment_channel);
        decodeSystemTitle(R.string.orders_payment_channel_title, backClickListener);
        Bundle bundle = getIntent().getExtras();
        // Requires both the extras and the channel list to be present; there is no fallback for
        // either.
        final List<Channel> channels = (List<Channel>) bundle.getSerializable("PaymentChannelsActivity:channel_list");
        ((TextView) findViewById(R.id.orders_channel_cost)).setText(
                getString(R.string.my_order_cost, bundle.getString("cost")));
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getChannelName());
        }
        ListView list = (ListView) findViewById(R.id.orders_channel_list);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.simple_text_view, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Channel is Serializable, so the whole object travels back under "channel" for
                // the caller to read from the result.
                data.putExtra("channel", channels.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
