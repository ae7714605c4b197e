/*
 * Inflates common_dialog, fills its title, body and buttons, and shows it as a Dialog that cannot
 * be cancelled. The public overloads differ only in which parts they supply. The message forms set
 * tv_msg, and the view form hides tv_msg and fills dialog_content. All of them end in show, which
 * handles the title, the buttons, the divider and the display. Because back and outside touches do
 * not close the dialog, the caller must dismiss the returned dialog itself, usually from a button
 * listener.
 */
package com.seldafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldafen.R;

/**
 * Builds and shows the app's common dialog: an optional title, a message (id tv_msg) or a custom
 * view, and up to two buttons. A button whose text is empty is hidden. The dialog is shown before
 * it is returned; button listeners dismiss it themselves.
 */
public class MyDialogFactory {

    /**
     * One shared instance is enough because the factory keeps no state of its own.
     */
    private static final MyDialogFactory INSTANCE = new MyDialogFactory();

    private MyDialogFactory() {
    }

    public static MyDialogFactory getDialogFactory() {
        return INSTANCE;
    }

    public Dialog showCommonDialog(Context context, String msg, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Passes a null title and 0 for both colours, so the title is hidden and both buttons keep
        // the layout's text colour.
        return showCommonDialog(context, null, msg, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String title, String msg, String leftText,
                                   String rightText, View.OnClickListener leftListener,
                                   View.OnClickListener rightListener) {
        return showCommonDialog(context, title, msg, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String msg, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftTextColorRes, int rightTextColorRes) {
        return showCommonDialog(context, null, msg, leftText, rightText, leftListener, rightListener,
                leftTextColorRes, rightTextColorRes);
    }

    /**
     * The colour arguments are colour resources for the button texts; 0 keeps the default.
     */
    public Dialog showCommonDialog(Context context, String title, String msg, String leftText,
                                   String rightText, View.OnClickListener leftListener,
                                   View.OnClickListener rightListener, int leftTextColorRes,
                                   int rightTextColorRes) {
        // Inflated without a parent; the Dialog becomes its container when show calls
        // setContentView.
        View root = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
        TextView msgView = (TextView) root.findViewById(R.id.tv_msg);
        msgView.setText(msg);
        return show(context, root, title, leftText, rightText, leftListener, rightListener,
                leftTextColorRes, rightTextColorRes);
    }

    /**
     * Shows the given view in place of the message.
     */
    public Dialog showCommonDialog(Context context, View content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftTextColorRes, int rightTextColorRes) {
        View root = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
        // The message view is hidden and the content frame shown, so only the caller's view fills
        // the body, stretched to the frame's width at its own height.
        root.findViewById(R.id.tv_msg).setVisibility(View.GONE);
        FrameLayout contentLayout = (FrameLayout) root.findViewById(R.id.dialog_content);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null title is passed, so a dialog built around a custom view never shows a title.
        return show(context, root, null, leftText, rightText, leftListener, rightListener,
                leftTextColorRes, rightTextColorRes);
    }

    private Dialog show(Context context, View root, String title, String leftText, String rightText,
                        View.OnClickListener leftListener, View.OnClickListener rightListener,
                        int leftTextColorRes, int rightTextColorRes) {
        TextView titleView = (TextView) root.findViewById(R.id.dialog_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView leftBtn = (TextView) root.findViewById(R.id.dialog_btn_left);
        TextView rightBtn = (TextView) root.findViewById(R.id.dialog_btn_right);
        setButton(context, leftBtn, leftText, leftListener, leftTextColorRes);
        setButton(context, rightBtn, rightText, rightListener, rightTextColorRes);
        // The divider sits between the two buttons, so it stays only when both are visible. For
        // example, ToastUtil's prompt passes a null left text, which leaves the right button alone
        // and hides the divider.
        if (leftBtn.getVisibility() != View.VISIBLE || rightBtn.getVisibility() != View.VISIBLE) {
            root.findViewById(R.id.dialog_btn_divider).setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(context, R.style.commonDialog);
        dialog.setContentView(root);
        // Back presses and touches outside do not close the dialog; only dismiss does.
        dialog.setCancelable(false);
        // Shown before it is returned, so the caller receives a live dialog that its listeners can
        // dismiss.
        dialog.show();
        return dialog;
    }

    private void setButton(Context context, TextView button, String text,
                           View.OnClickListener listener, int textColorRes) {
        // Null or empty text hides the button and skips its listener and colour, so a listener
        // given with empty text is never attached.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(listener);
        // getColor looks up a resource id, so the argument must be a colour resource id, not a
        // packed colour value.
        if (textColorRes != 0) {
            button.setTextColor(context.getResources().getColor(textColorRes));
        }
    }
}
