/*
 * Draws a reminder card for type 13 messages sent by others. The message content is parsed as JSON
 * into RemindInfo. Its remind_info string is split on commas into items, and each item is cut at
 * its first colon into a title and a value row. onSetViewHolder builds the card into a
 * WebViewHolder and hides the avatar and the nickname. onUpdateView then fills that holder's
 * widgets.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.RemindInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class RemindLinkViewLeftProvider extends CommonViewProvider {

    private static final String TAG = RemindLinkViewLeftProvider.class.getSimpleName();

    public RemindLinkViewLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        return message.getType() == 13 && !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder abstractHolder, XMessage m) {
        // The cast relies on onCreateViewHolder returning a WebViewHolder.
        WebViewHolder mHolder = (WebViewHolder) abstractHolder;
        //获取文本内容
        String contentStr = m.getContent();
        // Empty content, a null JSON object or a failed bean mapping is only logged and leaves the
        // card as it was.
        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty, just return.contentStr:" + contentStr);
        } else {
            JSONObject body = JSONObject.parseObject(contentStr);
            if (null == body) {
                Logger.d(TAG, "ReportInfo data is null: " + body);
            } else {
                RemindInfo remindInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(), RemindInfo.class);
                if (null == remindInfo) {
                    Logger.d(TAG, "ReportInfo model is null, result = " + body);
                } else {
                    Context context = mHolder.remind_content.getContext();
                    mHolder.remind_title.setText(remindInfo.getRemind_title());
                    mHolder.remind_subtitle.setText(remindInfo.getRemind_subtitle());

                    // Old rows are cleared so that rebinding does not stack the rows of earlier
                    // messages.
                    mHolder.remind_content.removeAllViews();

                  // A null remind_info adds no rows; an empty one yields one blank row, because
                  // splitting an empty string gives a single empty element.
                  String content = remindInfo.getRemind_info();
                    ArrayList<String> items = new ArrayList<>();
                    if (content != null) {
                        // The split happens at every comma, so a value that itself contains a
                        // comma ends up spread over two rows; trailing empty pieces are dropped by
                        // String.split.
                        items.addAll(Arrays.asList(content.split(",")));
                    }

                    for (String item : items) {
                            View view = LayoutInflater.from(context).inflate(R.layout.remind_item, null);
                            TextView mTitleTextView = (TextView) view.findViewById(R.id.title);
                            TextView mContentTextView = (TextView) view.findViewById(R.id.content);
                            mHolder.remind_content.addView(view);

                            // Quotes and braces are stripped and the item is cut at the first
                            // colon only, e.g. {"Time":"9:30" becomes Time:9:30 and then ["Time",
                            // "9:30"], so colons inside the value survive.
                            String[] arrays = item.replaceAll("\"", "")
                                    .replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
                            mTitleTextView.setText(arrays[0]);
                            // An item with no colon gets an empty value, and a literal backslash-n
                            // in the value becomes a real line break.
                            mContentTextView.setText(arrays.length > 1 ? arrays[1].replace("\\n", "\n") : "");
                    }

                    ImageUtils.setImage(remindInfo.getRemind_iconUrl(), mHolder.remind_icon, R.drawable.icon_appointment_remind);
                }
            }
        }
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        // Returns a WebViewHolder, the type that onSetViewHolder and onUpdateView cast to.
        return new WebViewHolder();
    }

    @Override
    protected void onSetViewHolder(View abstractView, CommonViewHolder abstractHolder, XMessage message) {
        super.onSetViewHolder(abstractView, abstractHolder, message);
        Context context = abstractView.getContext();

        WebViewHolder mHolder = (WebViewHolder) abstractHolder;
        // The layout and widget ids are resolved by name through FindIDUtils, the same as in the
        // prescription reminder provider.
        View contentView = LayoutInflater.from(abstractView.getContext()).inflate(FindIDUtils.getLayoutResIDByName(abstractView.getContext(), "message_content_remind"), null);
        mHolder.remind_title = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_title"));
        mHolder.remind_content = (LinearLayout) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_content"));
        mHolder.remind_subtitle = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_subtitle"));
        mHolder.remind_icon = (ImageView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_icon"));
        mHolder.remind_link = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_link"));

        // The card is full width with 30 dp converted to pixels on each side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(Utils.dp2px(context, 30));
        lp.setMarginEnd(Utils.dp2px(context, 30));
        mHolder.mContentView.setLayoutParams(lp);
        mHolder.mContentView.addView(contentView);
        mHolder.mContentView.setBackgroundResource(R.drawable.chat_bubble_bg);
        abstractHolder.mImageViewAvatar.setVisibility(View.GONE);
        // Unlike the prescription reminder provider, this one also hides the nickname.
        abstractHolder.mTextViewNickname.setVisibility(View.GONE);
        setViewInfoShowType(VIEW_INFO_HIDE_AVATAR);
    }

    /**
     * Carries the same widget fields as WebViewHolder, but this provider creates and casts to
     * WebViewHolder.
     */
    protected static class RemindLinkViewHolder extends CommonViewHolder {
        //回访提醒用控件
        public TextView remind_title;
        public LinearLayout remind_content;
        public TextView remind_subtitle;
        public ImageView remind_icon;
        public TextView remind_link;
    }

    /**
     * Filled by onSetViewHolder and read by onUpdateView.
     */
    protected static class WebViewHolder extends CommonViewProvider.CommonViewHolder {
        //回访提醒用控件
        public TextView remind_title;
        public LinearLayout remind_content;
        public TextView remind_subtitle;
        public ImageView remind_icon;
        public TextView remind_link;
    }

}
