/*
 * Shows every non-time message as a text bubble. The holder is built once and its text is refilled
 * on each update. onSetViewHolder adds a 16sp TextView to the common holder's content area and
 * keeps it in a TextViewHolder. onUpdateView reads that view back and sets the string from
 * readableText. Both casts to TextViewHolder depend on onCreateViewHolder supplying that type.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garbenor.im.IMMessage;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;
import com.seldavio.utils.JSonUtils;

/**
 * Draws a message as its text; registered last, it takes every message no other provider takes.
 */
public class TextViewProvider extends CommonViewProvider {

    public TextViewProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Any type other than TYPE_TIME is taken, including the JSON-content types that
        // readableText unpacks.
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
        // The id lets the bubble's text view be found as R.id.chat_item_text.
        text.setId(R.id.chat_item_text);
        text.setTextSize(16);
        holder.mContentView.addView(text);
        // The bubble background goes on the content area, so it wraps the text view added just
        // above.
        holder.mContentView.setBackgroundResource(R.drawable.chat_bubble_bg);
        ((TextViewHolder) holder).mTextView = text;
    }

    @Override
    protected void onUpdateView(CommonViewHolder holder, XMessage message) {
        TextView text = ((TextViewHolder) holder).mTextView;
        // The text is worked out again on every update, so a recycled holder never keeps the
        // previous message's text.
        text.setText(readableText(text.getContext(), message));
    }

    /**
     * A file's name, a place, a medal or a service offer for those types (5, 6, 11, 17, whose
     * content is JSON), else the content as it is.
     */
    private static String readableText(Context context, XMessage message) {
        // A file message gets the formatted file line only when it is an IMMessage with a
        // non-empty display name; otherwise it goes on to the checks below.
        if (message.getType() == XMessage.TYPE_FILE && message instanceof IMMessage
                && !TextUtils.isEmpty(((IMMessage) message).getDisplayName())) {
            return context.getString(R.string.chat_bubble_file, ((IMMessage) message).getDisplayName());
        }
        JSONObject body = null;
        // Only these three types are parsed; for any other type body stays null.
        if (message.getType() == 6 || message.getType() == 11 || message.getType() == 17) {
            body = JSonUtils.parseObjectWithoutException(message.getContent());
        }
        // This covers unparsed types and parsed content that yields no object: both show the raw
        // content.
        if (body == null) {
            return message.getContent();
        } else if (message.getType() == 6) {
            return context.getString(R.string.chat_bubble_location, body.getString("location"));
        } else if (message.getType() == 11) {
            return context.getString(R.string.chat_bubble_medal, body.getString("medal_name"));
        }
        // Only type 17 reaches here, and it shows the object's "text" field, e.g. {"text":"hi"}
        // gives "hi".
        return body.getString("text");
    }

    protected static class TextViewHolder extends CommonViewHolder {
        public TextView mTextView;
    }
}
