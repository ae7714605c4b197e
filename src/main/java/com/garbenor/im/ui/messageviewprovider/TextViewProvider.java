package com.garbenor.im.ui.messageviewprovider;

import android.view.View;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;

/**
 * Draws a message as its plain text; registered last, it takes every message no other provider
 * takes.
 */
public class TextViewProvider extends CommonViewProvider {

    public TextViewProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        return message.getType() != XMessage.TYPE_TIME;
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new TextViewHolder();
    }

    @Override
    protected void onSetViewHolder(View view, CommonViewHolder holder, XMessage message) {
        super.onSetViewHolder(view, holder, message);
        TextView text = new TextView(view.getContext());
        text.setId(R.id.chat_item_text);
        text.setTextSize(16);
        holder.mContentView.addView(text);
        holder.mContentView.setBackgroundResource(R.drawable.chat_bubble_bg);
        ((TextViewHolder) holder).mTextView = text;
    }

    @Override
    protected void onUpdateView(CommonViewHolder holder, XMessage message) {
        ((TextViewHolder) holder).mTextView.setText(message.getContent());
    }

    protected static class TextViewHolder extends CommonViewHolder {
        public TextView mTextView;
    }
}
