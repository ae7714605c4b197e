package com.garbenor.im.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garbenor.im.IMMessage;
import com.garbenor.im.XMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list's messages; each is drawn by the first registered provider that accepts it.
 */
public class MessageAdapter extends BaseAdapter {

    private final List<XMessage> mMessages = new ArrayList<XMessage>();
    private final List<IMMessageViewProvider> mProviders = new ArrayList<IMMessageViewProvider>();
    private boolean mCheck;

    /**
     * Providers must all be added before the adapter is set on its list.
     */
    public void addProvider(IMMessageViewProvider provider) {
        // A provider's index is its view type, and the first accepting provider wins, so the order
        // of adding matters.
        mProviders.add(provider);
    }

    public void addItem(XMessage message) {
        mMessages.add(message);
        notifyDataSetChanged();
    }

    public void addAll(List<XMessage> messages) {
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Whether the list is in multi-select mode (clicks then select instead of acting).
     */
    public boolean isCheck() {
        return mCheck;
    }

    public void setCheck(boolean check) {
        mCheck = check;
        notifyDataSetChanged();
    }

    /**
     * Marks the listed message with the receipt's id as sent or failed; false if none is listed.
     */
    public boolean updateMessageStatusAfterReceipt(IMMessage receipt, boolean sendSuccessful) {
        // Only the first message with the receipt's id is updated, and the list is not redrawn
        // here.
        for (XMessage m : mMessages) {
            if (m.getId().equals(receipt.getId())) {
                m.setSendSuccess(sendSuccessful);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public XMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable per message.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list needs at least one view type, even with no provider.
        return Math.max(1, mProviders.size());
    }

    @Override
    public int getItemViewType(int position) {
        XMessage m = mMessages.get(position);
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).acceptHandle(m)) {
                return i;
            }
        }
        // No provider accepts the message: its row is a blank view that is never recycled.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == IGNORE_ITEM_VIEW_TYPE) {
            return new View(parent.getContext());
        }
        return mProviders.get(type).getView(mMessages.get(position), convertView, parent);
    }
}
