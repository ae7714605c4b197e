/*
 * Draws a message as a chat row, inflating the shared row layout once and keeping its views in a
 * CommonViewHolder stored as the row's tag. Recycled rows reuse that holder, and each bind records
 * the current message in it, resets the click listeners, sets alignment, avatar, nickname and send
 * state, and then calls onUpdateView. Subclasses fill the content area once in onSetViewHolder and
 * refresh it for each message in onUpdateView; they may also supply a holder subclass through
 * onCreateViewHolder.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;

/**
 * Draws a message as a list row: avatar, nickname, the content view a subclass fills, and the
 * send state of own messages (uploading while a file message's file uploads). Own messages sit on
 * the right.
 */
public abstract class CommonViewProvider extends IMMessageViewProvider {

    /** Avatar and nickname shown. */
    public static final int VIEW_INFO_SHOW_ALL = 1;
    /** Avatar hidden. */
    public static final int VIEW_INFO_HIDE_AVATAR = 2;

    /**
     * Rows show avatar and nickname unless setViewInfoShowType picks VIEW_INFO_HIDE_AVATAR.
     */
    private int mViewInfoShowType = VIEW_INFO_SHOW_ALL;

    public CommonViewProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    public void setViewInfoShowType(int viewInfoShowType) {
        mViewInfoShowType = viewInfoShowType;
    }

    @Override
    public View getView(final XMessage message, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        // A new row view is inflated only when the list has none to recycle; otherwise the holder
        // comes from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false);
            holder = onCreateViewHolder();
            holder.mRootView = (LinearLayout) convertView;
            holder.mImageViewAvatar = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
            holder.mTextViewNickname = (TextView) convertView.findViewById(R.id.chat_item_nickname);
            holder.mContentView = (ViewGroup) convertView.findViewById(R.id.viewContent);
            holder.mTextViewStatus = (TextView) convertView.findViewById(R.id.chat_item_status);
            // Runs once per row view, with the message of its first use; later messages reach the
            // row only through onUpdateView.
            onSetViewHolder(convertView, holder, message);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        // Updated on every bind, so the click listeners report the message now shown rather than
        // the one the row first showed.
        holder.mMessage = message;
        final CommonViewHolder clickHolder = holder;
        holder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnViewClickListener.onViewClicked(clickHolder.mMessage, v.getId());
            }
        });
        // The remind link is optional: only content views that have one get this listener.
        View link = holder.mContentView.findViewById(R.id.remind_link);
        if (link != null) {
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnViewClickListener.onViewClicked(clickHolder.mMessage, v.getId());
                }
            });
        }

        boolean self = message.isFromSelf();
        // Own messages align to the end side and others to the start; the content view's parent
        // must be a LinearLayout for this cast.
        holder.mRootView.setGravity(self ? Gravity.END : Gravity.START);
        ((LinearLayout) holder.mContentView.getParent()).setGravity(self ? Gravity.END : Gravity.START);
        // Own messages never show an avatar, whatever the show type.
        if (mViewInfoShowType == VIEW_INFO_HIDE_AVATAR || self) {
            holder.mImageViewAvatar.setVisibility(View.GONE);
        } else {
            holder.mImageViewAvatar.setVisibility(View.VISIBLE);
        }
        holder.mTextViewNickname.setText(message.getUserName());
        holder.mTextViewStatus.setVisibility(self ? View.VISIBLE : View.GONE);
        // Uploading takes precedence over the sent flag; for example, a file message still
        // uploading shows uploading even if marked sent.
        holder.mTextViewStatus.setText(message.isFileUploading() ? R.string.chat_message_uploading
                : message.isSendSuccess() ? R.string.chat_message_sent : R.string.chat_message_not_sent);
        onUpdateView(holder, message);
        return convertView;
    }

    protected CommonViewHolder onCreateViewHolder() {
        return new CommonViewHolder();
    }

    /**
     * Called once for a new row view: put the content views into holder.mContentView.
     */
    protected void onSetViewHolder(View view, CommonViewHolder holder, XMessage message) {
    }

    /**
     * Called for every message drawn into the row.
     */
    protected abstract void onUpdateView(CommonViewHolder holder, XMessage message);

    public static class CommonViewHolder {
        public LinearLayout mRootView;
        public ImageView mImageViewAvatar;
        public TextView mTextViewNickname;
        public ViewGroup mContentView;
        public TextView mTextViewStatus;
        public XMessage mMessage;
    }
}
