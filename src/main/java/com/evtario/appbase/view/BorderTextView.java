/*
 * A TextView that draws a one-pixel horizontal line across its full width, on its last pixel row,
 * after its normal content.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a one-pixel border line along its bottom edge, used as a divider in cards.
 */
public class BorderTextView extends TextView {
    private final Paint borderPaint = new Paint();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(0xFFDDDDDD);
        borderPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the line lies over the text and background. The y is height
        // minus one to keep the line inside the bounds, for example row 39 of a 40-pixel-high
        // view.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, borderPaint);
    }
}
