/*
 * EditText subclass that adds no behaviour. Its three constructors pass straight to EditText, so
 * layouts can inflate it through the attribute-set form.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field, used from layouts.
 */
public class ExEditText extends EditText {

    public ExEditText(Context context) {
        super(context);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
