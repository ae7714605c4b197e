// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): only the members this app calls; not the original code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;

/**
 * A vertical container around a scrolling view. Dragging down while that view is at its top (or
 * up while at its bottom, as the Mode allows) pulls out an indicator; releasing it beyond the
 * threshold starts a refresh, which calls the OnRefreshListener2 and lasts until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private OnPullDownListener onPullDownListener;
    private float downY;
    /** Current pull in px: above 0 pulls the header out, below 0 the footer. */
    private int pull;
    private boolean dragging;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The stub fixes the release threshold at 60 dp, while the library takes it from the
        // measured size of its header or footer layout.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context);
        footer = indicator(context);
        refreshableView = createRefreshableView(context);
        addView(header);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer);
    }

    protected abstract T createRefreshableView(Context context);

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        onPullDownListener = listener;
    }

    /** Ends the running refresh and closes its indicator. */
    public void onRefreshComplete() {
        refreshing = false;
        // The stub snaps the indicator shut at once, while the library scrolls it back with an
        // animation.
        setPull(0);
    }

    private boolean canPull(float dy) {
        return dy > 0 ? mode.allowsStart() && !refreshableView.canScrollVertically(-1)
                : dy < 0 && mode.allowsEnd() && !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && canPull(dy);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = dragging || (!refreshing && canPull(dy));
                if (dragging) {
                    setPull(canPull(dy) ? (int) (dy / 2) : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return false;
        }
    }

    private void release() {
        if (Math.abs(pull) < threshold) {
            setPull(0);
            return;
        }
        boolean start = pull > 0;
        // The stub enters refreshing even with no listener set, while the library only starts
        // refreshing when an OnRefreshListener or OnRefreshListener2 is set.
        refreshing = true;
        setPull(start ? threshold : -threshold);
        (start ? header : footer).setText(R.string.uilibs_ptr_refreshing);
        if (onRefreshListener != null) {
            if (start) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void setPull(int px) {
        pull = px;
        int headerHeight = Math.max(px, 0);
        if (header.getLayoutParams().height != headerHeight && onPullDownListener != null) {
            onPullDownListener.onPullDown(headerHeight);
        }
        header.getLayoutParams().height = headerHeight;
        footer.getLayoutParams().height = Math.max(-px, 0);
        boolean ready = Math.abs(px) >= threshold;
        header.setText(ready ? R.string.uilibs_ptr_release : R.string.uilibs_ptr_pull_down);
        footer.setText(ready ? R.string.uilibs_ptr_release : R.string.uilibs_ptr_pull_up);
        header.requestLayout();
        footer.requestLayout();
    }
}
