/*
 * Shows short toasts with the context given at construction.
 */
package com.garbenor.im.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts for a screen.
 */
public class ToastManager {

    private final Context mContext;

    public ToastManager(Context context) {
        mContext = context;
    }

    public void show(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
