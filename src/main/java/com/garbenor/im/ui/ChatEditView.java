/*
 * Runs the chat's input bar: a text box and send button, plus a "+" button that shows or hides a
 * panel of plugin entries. Clicks are turned into calls on the single OnEditListener: the send
 * button passes the typed text, and each plugin entry passes a SendPlugin carrying its send type.
 * The host screen also uses the public methods to append or read text, close the panel, and hide
 * or show single entries and red markers.
 */
package com.garbenor.im.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garbenor.library.R;
import com.seldafen.util.SystemFunction;

/**
 * The chat input bar: a text box with its send button, and a "+" button that opens the panel of
 * send plugins (location, file, quick reply, medal, report, video chat, prescription in the doctor app).
 */
public class ChatEditView extends LinearLayout implements View.OnClickListener {

    /**
     * Told what the user asks to send.
     */
    public interface OnEditListener {
        void onSendText(String text);

        void onSendPlugin(SendPlugin plugin);
    }

    /**
     * Parallel arrays: the view at each index sends the send type at the same index, so both must
     * keep the same length and order.
     */
    private static final int[] PLUGIN_VIEW_IDS = {R.id.chat_plugin_location, R.id.chat_plugin_file,
            R.id.chat_plugin_quick_reply, R.id.chat_plugin_medal, R.id.chat_plugin_report,
            R.id.chat_plugin_video_chat, R.id.chat_plugin_prescription};
    private static final int[] PLUGIN_SEND_TYPES = {SendPlugin.SENDTYPE_LOCATION, SendPlugin.SENDTYPE_FILE,
            SendPlugin.SENDTYPE_QUICK_REPLY, SendPlugin.SENDTYPE_MEDAL, SendPlugin.SENDTYPE_REPORT,
            SendPlugin.SENDTYPE_VIDEO_CHAT, SendPlugin.SENDTYPE_PRESCRIPTION};

    private EditText mEditText;
    private View mPluginPanel;
    private OnEditListener mListener;

    public ChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEditText = (EditText) findViewById(R.id.chat_edit_text);
        mPluginPanel = findViewById(R.id.chat_plugin_panel);
        // Views are looked up here because the layout's children exist only once inflation has
        // finished.
        findViewById(R.id.chat_send_button).setOnClickListener(this);
        findViewById(R.id.chat_add_button).setOnClickListener(this);
        for (int id : PLUGIN_VIEW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Only the doctor app has a prescription page to open (its application starts it).
        findViewById(R.id.chat_plugin_prescription)
                .setVisibility(SystemFunction.isDoctorApp(getContext()) ? VISIBLE : GONE);
    }

    public void setOnEditListener(OnEditListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_send_button) {
            // Whitespace-only text is not sent; the box is cleared before the listener runs, and
            // the untrimmed text is what gets sent.
            String text = mEditText.getText().toString();
            // With no listener set, nothing is sent and the text stays in the box.
            if (!TextUtils.isEmpty(text.trim()) && mListener != null) {
                mEditText.setText("");
                mListener.onSendText(text);
            }
        } else if (id == R.id.chat_add_button) {
            // Each press of "+" flips the panel between shown and hidden.
            mPluginPanel.setVisibility(mPluginPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < PLUGIN_VIEW_IDS.length; i++) {
                // The clicked id's index picks the send type; for example, chat_plugin_medal sits
                // at index 3, so SENDTYPE_MEDAL is sent.
                if (PLUGIN_VIEW_IDS[i] == id && mListener != null) {
                    mListener.onSendPlugin(new SendPlugin(PLUGIN_SEND_TYPES[i]));
                }
            }
        }
    }

    public void appendText(String text) {
        // Adds to the end of any text already in the box rather than replacing it.
        mEditText.append(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * Closes the plugin panel; with hideKeyboard also takes the focus from the text box.
     */
    public void hideAllPullUpView(boolean hideKeyboard) {
        mPluginPanel.setVisibility(View.GONE);
        if (hideKeyboard) {
            // Only clears focus; the keyboard is not closed directly here.
            mEditText.clearFocus();
        }
    }

    public void hideSendMedalLl() {
        findViewById(R.id.chat_plugin_medal).setVisibility(View.GONE);
    }

    public void hideSendReportLl() {
        findViewById(R.id.chat_plugin_report).setVisibility(View.GONE);
    }

    public void setVideoChatViewVisibility(boolean visible) {
        findViewById(R.id.chat_plugin_video_chat).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showAddButtonRedPoint() {
        findViewById(R.id.chat_add_red_point).setVisibility(View.VISIBLE);
    }

    public void hideAddButtonRedPoint() {
        findViewById(R.id.chat_add_red_point).setVisibility(View.GONE);
    }

    public void showSendMedalRedPoint() {
        findViewById(R.id.chat_medal_red_point).setVisibility(View.VISIBLE);
    }

    public void hideSendMedalRedPoint() {
        findViewById(R.id.chat_medal_red_point).setVisibility(View.GONE);
    }
}
