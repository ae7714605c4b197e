package com.seldafen.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.seldafen.R;
import com.seldafen.widget.MyDialogFactory;

/**
 * Short messages for the user: toasts, and a one-button prompt dialog when shown from an
 * activity. A new toast replaces the one still on screen.
 */
public final class ToastUtil {

    /**
     * Static, so the next message from any instance cancels the one on screen. It only ever holds
     * an application-context toast.
     */
    private static Toast sToast;

    private final Context mContext;

    private ToastUtil(Context context) {
        mContext = context;
    }

    public static ToastUtil getInstance(Context context) {
        // Each call creates a new instance. The only shared state is the current toast.
        return new ToastUtil(context);
    }

    public void makeText(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps this static toast from holding on to an activity. Toast
        // needs a thread with a Looper, usually the main thread.
        sToast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public void makeText(int resId) {
        makeText(mContext.getString(resId));
    }

    /**
     * Shows the message in a dialog with one "I know" button. Outside an activity, where no
     * dialog can be shown, it falls back to a toast.
     */
    public void showPromptDialog(String msg) {
        if (!(mContext instanceof Activity)) {
            makeText(msg);
            return;
        }
        // The one-element array lets the listener reach the dialog, which is assigned only after
        // showCommonDialog returns. Clicks arrive after that.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, msg, null,
                mContext.getString(R.string.dialog_i_know), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                });
    }

    public void showPromptDialog(int resId) {
        showPromptDialog(mContext.getString(resId));
    }

    /**
     * Shows the server's error text, or a general "server error" text when there is none.
     */
    public void promptServerError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            makeText(R.string.prompt_server_error);
        } else {
            makeText(msg);
        }
    }
}
