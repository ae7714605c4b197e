/*
 * A FrameLayout with a ViewPager filling it and a row of dots at the bottom centre. setImages
 * builds one ImageView per URL, hands each to the caller's loader, wraps the list in a
 * PagerAdapter and rebuilds one dot per page. While the view is attached, a main-thread Handler
 * runs turnTask every three seconds, moving to the next page and wrapping from the last back to
 * the first. Any page change, by the user or by the timer, recolours the dots.
 */
package com.evtario.appbase.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per image URL, turning every few seconds, with a row of dots under the
 * pictures in the circle-indicator style. The pictures are loaded by the caller's
 * OnLoadImageListener, and a tap on a picture reports its position (from 0).
 */
public class Banner extends FrameLayout {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A dot per picture, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    /**
     * The delay before the first turn after attaching, and between later turns.
     */
    private static final long TURN_DELAY_MS = 3000;

    public interface OnLoadImageListener {
        void onLoadImage(View view, String path);
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * Bound to the main looper, so turnTask changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so setImages can reapply the style after it rebuilds the dots.
     */
    private int bannerStyle = CIRCLE_INDICATOR;
    private OnBannerClickListener onBannerClickListener;

    /**
     * Moves one page forward and always reposts itself, so it runs until onDetachedFromWindow
     * removes it; with three pages it goes 0, 1, 2, 0. With zero or one page it only reposts.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            }
            handler.postDelayed(this, TURN_DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        bannerStyle = style;
        // Only CIRCLE_INDICATOR shows the dots; NOT_INDICATOR and any other value hide them.
        indicator.setVisibility(style == CIRCLE_INDICATOR ? VISIBLE : GONE);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    /**
     * Shows one page per URL; each page's ImageView is handed to the listener to load.
     */
    public void setImages(List<String> urls, OnLoadImageListener listener) {
        // The old page views are dropped before the new ones are built. The adapter set below
        // reads this same list, so its count follows it.
        pages.clear();
        for (int i = 0; i < urls.size(); i++) {
            // Copied into a final local, so each click listener reports its own index.
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.OnBannerClick(v, position);
                    }
                }
            });
            // The loader is called while the page is still detached, before the new adapter
            // exists.
            listener.onLoadImage(page, urls.get(i));
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicator.addView(dot, dotParams);
        }
        updateIndicator(0);
        // Reapplies the stored style, so the rebuilt row's visibility matches it.
        setBannerStyle(bannerStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first means repeated attaches never stack two timers.
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, TURN_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer, so no turn stays queued on the Handler while the view is detached.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are white with alpha 0x80, about half
            // opaque.
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Pixels scaled by density and rounded; for example 6dp at density 2.75 is 16.5, which
        // rounds to 17.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
