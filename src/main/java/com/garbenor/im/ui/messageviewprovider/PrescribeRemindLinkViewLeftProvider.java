/*
 * Draws a reminder card for prescription reminder-link messages sent by someone other than the
 * current user. onCreateViewHolder supplies a ViewHolder. onSetViewHolder inflates the card layout
 * into the holder's content view, keeps references to its widgets, hides the avatar and adds a
 * bubble background with side margins. onUpdateView then parses the message content as JSON and,
 * only for the V1 reminder-link type, maps it to PrescribeRemindLinkInfo to fill the title,
 * subtitle, key/value rows and icon. Because onUpdateView casts to ViewHolder and reads its widget
 * fields, it depends on the other two methods having run for the same holder.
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
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.bean.PrescribeRemindLinkInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.Utils;

import java.util.Collections;
import java.util.List;

public class PrescribeRemindLinkViewLeftProvider extends CommonViewProvider {

    private static final String TAG = PrescribeRemindLinkViewLeftProvider.class.getSimpleName();

    public PrescribeRemindLinkViewLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    // 处理服药提醒消息卡片
    @Override
    public boolean acceptHandle(XMessage message) {
        // Own messages are not matched here; the right-side subclass replaces this check with its
        // own test on the message type.
        return message.isPrescribeRemindLink() && !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder abstractHolder, XMessage m) {
        //获取文本内容
        String contentStr = m.getContent();
        // An empty or unparseable body is only logged and nothing in the card is rewritten, so the
        // widgets keep whatever an earlier bind put in them.
        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty!");
        } else {
            JSONObject body = JSONObject.parseObject(contentStr);
            if (null == body) {
                Logger.d(TAG, "RemindLink data is null: ");
            } else {
                // Only the V1 reminder-link layout is rendered; a message of any other
                // reminder-link type leaves the card untouched.
                if (m.isRemindLinkTypeV1()) {
                    parsePrescribeRemindLink(abstractHolder, m, body);
                }
            }
        }
    }

    private  void parsePrescribeRemindLink(CommonViewHolder abstractHolder, XMessage m, JSONObject body){
        // The parsed object is turned back into a string and mapped onto the bean, and a failed
        // mapping comes back as null rather than as an exception.
        PrescribeRemindLinkInfo remindInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(), PrescribeRemindLinkInfo.class);
        if (null == remindInfo) {
            Logger.d(TAG, "remindInfo is null, result = " + body );
        } else {

            // The content view is made visible only after a successful parse, so the early-return
            // paths never switch it on.
            abstractHolder.mContentView.setVisibility(View.VISIBLE);
            //用于外部转发判断
            m.setmForbidForward(remindInfo.isForbid_forward());
            // This cast holds because onCreateViewHolder always returns this class's ViewHolder.
            ViewHolder holder = (ViewHolder) abstractHolder;
            Context context = holder.remind_content.getContext();

            holder.remind_title.setText(remindInfo.getRemind_title());
            holder.remind_subtitle.setText(remindInfo.getRemind_subtitle());

            // Rows from an earlier bind are cleared first; without this, binding the same holder
            // again would append to the old rows.
            holder.remind_content.removeAllViews();
            List<KeyValue> keyValueList = remindInfo.getRemind_info_array();
            // A null or empty reminder array leaves the content area with no rows.
            for (KeyValue keyValue : keyValueList == null ? Collections.<KeyValue>emptyList() : keyValueList) {
                // Each key/value entry gets its own freshly inflated remind_item row, which is
                // added to remind_content before its texts are set.
                View view = LayoutInflater.from(context).inflate(R.layout.remind_item, null);
                TextView mTitleTextView = (TextView) view.findViewById(R.id.title);
                TextView mContentTextView = (TextView) view.findViewById(R.id.content);
                holder.remind_content.addView(view);
                // Each row shows the entry's key as its title and the value beside it.
                mTitleTextView.setText(keyValue.getKey());
                mContentTextView.setText(keyValue.getValue());
            }
            // The icon URL is passed together with a fallback drawable to the image helper.
            ImageUtils.setImage(remindInfo.getRemind_iconUrl(), holder.remind_icon, R.drawable.icon_appointment_remind);
        }
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        // Returns the subclass holder so the later casts in onSetViewHolder and
        // parsePrescribeRemindLink succeed.
        return new ViewHolder();
    }

    @Override
    protected void onSetViewHolder(View abstractView, CommonViewHolder abstractHolder, XMessage message) {
        // The base setup runs first, because mContentView and mImageViewAvatar are used below.
        super.onSetViewHolder(abstractView, abstractHolder, message);
        Context context = abstractView.getContext();

        ViewHolder mHolder = (ViewHolder) abstractHolder;
        // The layout and widget ids are looked up by resource name at runtime rather than through
        // R constants, so a missing name would break these lookups.
        View contentView = LayoutInflater.from(abstractView.getContext()).inflate(FindIDUtils.getLayoutResIDByName(abstractView.getContext(), "message_content_remind"), null);
        mHolder.remind_title = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_title"));
        mHolder.remind_content = (LinearLayout) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_content"));
        mHolder.remind_subtitle = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_subtitle"));
        mHolder.remind_icon = (ImageView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_icon"));
        mHolder.remind_link = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(abstractView.getContext(), "remind_link"));

        // The bubble fills the row width with a 30 dp margin on each side, converted to pixels for
        // this context.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(Utils.dp2px(context, 30));
        lp.setMarginEnd(Utils.dp2px(context, 30));
        mHolder.mContentView.setLayoutParams(lp);
        mHolder.mContentView.addView(contentView);
        mHolder.mContentView.setBackgroundResource(R.drawable.chat_bubble_bg);
        // The avatar view is hidden and the show type is switched to VIEW_INFO_HIDE_AVATAR, so
        // both settings agree.
        abstractHolder.mImageViewAvatar.setVisibility(View.GONE);
        setViewInfoShowType(VIEW_INFO_HIDE_AVATAR);
    }

    /**
     * The widget fields are filled in onSetViewHolder and read in parsePrescribeRemindLink.
     */
    protected static class ViewHolder extends CommonViewProvider.CommonViewHolder {
        //提醒卡片用控件
        public TextView remind_title;
        public LinearLayout remind_content;
        public TextView remind_subtitle;
        public ImageView remind_icon;
        public TextView remind_link;
    }

}
