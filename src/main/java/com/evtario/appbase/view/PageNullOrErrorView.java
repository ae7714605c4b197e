/*
 * A vertical, centred state panel built in code, with a 96dp icon above a prompt text. The static
 * helpers switch it between states: each sets the icon, the prompt and whether a tap reloads, then
 * makes the panel visible. hide makes the panel gone and shows the caller's content view. Only the
 * no-internet and response-error states reload on a tap; in the no-data states a tap does nothing.
 * The show helpers touch only this view, so the caller must hide its content itself.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;

import de.greenrobot.event.EventBus;

/**
 * Page state shown in place of a page's content: no internet, a failed request (both reload on a
 * tap) or no data. A tap reloads through the listener set with setReloadClickListener, or else by
 * posting a PageStatusReloadEvent.
 */
public class PageNullOrErrorView extends LinearLayout {

    private ImageView mIconView;
    private TextView mPromptView;
    /**
     * Set by every show call, and read by the click listener on each tap.
     */
    private boolean mReloadable;
    private View.OnClickListener mReloadClickListener;

    public PageNullOrErrorView(Context context) {
        super(context);
        init(context);
    }

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageNullOrErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mIconView = new ImageView(context);
        // 96dp converted to pixels for this screen's density, for example 288px at density 3.0.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96,
                getResources().getDisplayMetrics());
        addView(mIconView, new LayoutParams(iconSize, iconSize));

        mPromptView = new TextView(context);
        mPromptView.setGravity(Gravity.CENTER);
        mPromptView.setTextColor(Color.DKGRAY);
        mPromptView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams promptParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is a sixth of the icon size (16dp), for example 48px at density 3.0.
        promptParams.topMargin = iconSize / 6;
        addView(mPromptView, promptParams);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mReloadable) {
                    return;
                }
                // A listener set through setReloadClickListener takes priority. Without one, the
                // tap is posted on the default EventBus as a PageStatusReloadEvent.
                if (mReloadClickListener != null) {
                    mReloadClickListener.onClick(v);
                } else {
                    EventBus.getDefault().post(new PageStatusReloadEvent());
                }
            }
        });
    }

    /**
     * Passing null goes back to posting PageStatusReloadEvent.
     */
    public void setReloadClickListener(View.OnClickListener listener) {
        mReloadClickListener = listener;
    }

    private void show(int iconRes, String prompt, boolean reloadable) {
        mIconView.setImageResource(iconRes);
        mPromptView.setText(prompt);
        mReloadable = reloadable;
        setVisibility(VISIBLE);
    }

    /**
     * Hides the state view and shows the content.
     */
    public static void hide(PageNullOrErrorView view, View contentView) {
        view.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    public static void showNoInternetView(PageNullOrErrorView view) {
        view.show(R.drawable.page_status_no_internet,
                view.getContext().getString(R.string.page_status_no_internet), true);
    }

    public static void showResponseErrorView(PageNullOrErrorView view) {
        view.show(R.drawable.page_status_error,
                view.getContext().getString(R.string.page_status_response_error), true);
    }

    /**
     * @param prompt the text to show; empty shows the default "no data" text
     */
    public static void showResponseNullDataView(PageNullOrErrorView view, String prompt) {
        // A null prompt and an empty prompt both get the default text.
        if (TextUtils.isEmpty(prompt)) {
            prompt = view.getContext().getString(R.string.page_status_null_data);
        }
        view.show(R.drawable.page_status_null_data, prompt, false);
    }

    /**
     * Like showResponseNullDataView, with the picture loaded from imageUrl when one is given.
     */
    public static void showResponseEmptyDataView(PageNullOrErrorView view, String prompt, String imageUrl) {
        // The default null-data icon is set first, so it stays when imageUrl is empty. With a url,
        // ImageUtils loads into the same icon view, and that drawable id is passed along as well.
        showResponseNullDataView(view, prompt);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.setImage(imageUrl, view.mIconView, R.drawable.page_status_null_data);
        }
    }
}
