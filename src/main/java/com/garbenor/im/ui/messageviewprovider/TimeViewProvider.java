/*
 * Shows TYPE_TIME messages as one line holding the send time, formatted as "yyyy-MM-dd HH:mm". It
 * reuses the recycled row when the list passes one in.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;

/**
 * Draws a time message as a centred time line.
 */
public class TimeViewProvider extends IMMessageViewProvider {

    public TimeViewProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        return message.getType() == XMessage.TYPE_TIME;
    }

    @Override
    public View getView(XMessage message, View convertView, ViewGroup parent) {
        // The layout is inflated only when there is no row to reuse; the cast below needs
        // chat_time_item's root to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_time_item, parent, false);
        }
        ((TextView) convertView).setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getSendTime()));
        return convertView;
    }
}
