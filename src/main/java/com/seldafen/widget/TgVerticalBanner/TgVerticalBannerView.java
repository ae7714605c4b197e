/*
 * Runs a vertically scrolling banner on a LinearLayout. A Handler loop posts AnimRunnable, which
 * slides every child up by one slot height. When each slide ends, the children's offsets are
 * reset, the top child is rebound to the next adapter item, and that child is moved to the bottom.
 * Adapter setup, start, stop and show-count changes are queued as action objects; the queue runs
 * directly only while mRunning is false, and otherwise at the end of the current slide. The banner
 * height is a fixed 40dp for wrap_content or the measured height, and it is split evenly among the
 * shown items.
 */
package com.seldafen.widget.TgVerticalBanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.seldafen.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 垂直的banner视图
 * 集成如下特性：
 * <p>
 * 无高度限制，WRAPCONENT支持，异常兼容
 * 支持垂直切换动画效果
 * 支持暂停和重启
 * 支持外部改变高度自适应
 * 支持一屏展示多个个数
 * <p>
 * 用法：必须设置adapter调用之后才startRun()
 */

public class TgVerticalBannerView extends LinearLayout implements TgBaseBannerAdapter.OnDataChangedListener, ITgVerticalBannerDelegate {

    //所有待执行的事项队列，作用为在某些不正常时候 比如正在动画 而放进队列
    private List<ITgVerticalBannerAction> mActionList;

    //banner的高度
    private float mBannerHeight;
    //动画触发的间隔
    private int mGap;
    //动画持续时间
    private int mAnimDuration;
    //动画运行标志
    boolean mRunning;
    //运行handler
    private final Handler handler = new Handler();

    /**
     * Used only in edit mode, where onDraw uses it to label the placeholder.
     */
    private Paint mDebugPaint;

    /**
     * 适配器
     */
    private TgBaseBannerAdapter mAdapter;

    /**
     * 一屏展示的Item个数
     */
    private int mIShowItemCount;

    //动画回调
    private AnimRunnable mRunnable;

    /**
     * 用于动画切换的viewlist
     */
    private List<View> mViewList;

    /**
     * 用于动画切换的多个view数据位置索引
     */
    private int mPosition;

    /**
     * True from startRun until stopRun. Unlike mRunning it stays set between slides, and
     * onAttachedToWindow checks it to resume the loop.
     */
    private boolean isStarted;

    void log(String s) {
    }

    /**
     * Writes both timings without the gap-greater-than-duration correction that init applies; the
     * loop reads them at its next repost and the next performSwitch.
     */
    public void updateAtt(int gap, int duration) {
        mGap = gap;
        mAnimDuration = duration;
    }

    /**
     * Only enqueues; nothing runs until runAction is called from start, stop, onChanged or the end
     * of a slide.
     */
    private void addAction(ITgVerticalBannerAction action) {
        mActionList.add(action);
    }

    /**
     * 更新一屏展示的个数
     */
    protected void setShowItemCount(int iCount) {
        // Queued, unlike updateShowCount, so the count is not changed while children are
        // mid-translation.
        addAction(new UpdateShowCountAction(this, iCount));
    }

    // 构造函数
    public TgVerticalBannerView(Context context) {
        this(context, null);
    }

    public TgVerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TgVerticalBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        //必须为垂直方向
        setOrientation(LinearLayout.VERTICAL);

        mActionList = new ArrayList<>();
        mRunning = false;
        // 40dp converted to pixels; onMeasure uses it when the layout height is wrap_content.
        mBannerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mGap = 5000;
        mAnimDuration = 500;
        //一屏展示一个Item
        mIShowItemCount = 1;

        mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mRunnable = new AnimRunnable();

        mViewList = new ArrayList<>();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TgVerticalBannerView);
        /**
         * 读取间隔时间
         */
        mGap = a.getInteger(R.styleable.TgVerticalBannerView_gap, mGap);
        /**
         * 读取动画时长
         */
        mAnimDuration = a.getInteger(R.styleable.TgVerticalBannerView_animDuration, mAnimDuration);
        /**
         * 容错处理
         */
        if (mGap <= mAnimDuration) {
            // Example: a gap of 300 and a duration of 500 from XML are both replaced, giving 4000
            // and 1000.
            mGap = 4000;
            mAnimDuration = 1000;
        }
        a.recycle();
    }

    /**
     * 设置数据适配器
     */
    public void setAdapter(TgBaseBannerAdapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("adapter must not be null");
        }
        // Only one adapter is allowed per view; the listener registered below makes later data
        // changes call onChanged.
        if (mAdapter != null) {
            throw new RuntimeException("you have already set an Adapter");
        }
        mAdapter = adapter;
        mAdapter.setOnDataChangedListener(this);
        // setupAdapter only enqueues, so the adapter's views are built when start or onChanged
        // runs the queue.
        setupAdapter();
    }

    public void updateShowCount(int iCount) {
        mIShowItemCount = iCount;
    }

    public void clearChildViews() {
        removeAllViews();
        mViewList.clear();
    }

    public void addChildView(View view) {
        addView(view);
        mViewList.add(view);
    }

    public int showItemCount() {
        return mIShowItemCount;
    }

    public View getView(int position) {
        View v = mAdapter.getView(this);
        // The position is used as given, with no wrapping.
        mAdapter.setItem(v, mAdapter.getItem(position));
        return v;
    }

    public int getDataCount() {
        return mAdapter.getCount();
    }

    /**
     * 开始执行 必须在调用setAdapter之后
     */
    public void startRun() {
        if (mAdapter == null) {
            throw new RuntimeException("you must call setAdapter() before start");
        }
        // Example: a single item, or 3 items with a show count of 4, leaves the banner static.
        if (mRunning || isStarted || (getDataCount() <= 1) || getDataCount() < showItemCount()) {
            return;
        }
        mRunning = true;
        isStarted = true;
        // mRunning is set before the first slide, so start, stop and onChanged keep queueing until
        // that slide's end runs the queue.
        mPosition = 1;
        // post rather than postDelayed, so the first slide starts at once and later ones follow
        // every mGap + mAnimDuration.
        handler.post(mRunnable);
        log("START RUN======" + mPosition);
    }

    /**
     * 停止执行
     */
    public void stopRun() {
        // Removes only the pending post; a slide already animating still finishes and runs its end
        // listener.
        handler.removeCallbacks(mRunnable);
        mRunning = false;
        isStarted = false;
        log("STOP RUN======" + mPosition);
        mPosition = 1;
    }


    public void runAction() {
        // Actions run in the order they were queued, then the list is emptied so none runs twice.
        for (ITgVerticalBannerAction e : mActionList) {
            e.run();
        }
        mActionList.clear();
    }

    public void start() {
        addAction(new StartAction(this));
        // While a slide is in flight, the action waits in the queue for onAnimationEnd.
        if (!mRunning) {
            runAction();
        }
    }

    public void stop() {
        addAction(new StopAction(this));
        if (!mRunning) {
            runAction();
        }
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        addAction(new SetAdapterAction(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For wrap_content the fixed banner height is written into the layout params, not the
        // measured size. Otherwise the measured height becomes the banner height used for slot
        // sizes and the slide distance.
        if (LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
            getLayoutParams().height = (int) mBannerHeight;
        } else {
            mBannerHeight = getMeasuredHeight();
        }
        if (isInEditMode()) {
            setBackgroundColor(Color.GRAY);
        } else {
            for (View v : mViewList) {
                // Example: a 120px banner showing 3 items gives each child 40px; the int cast
                // happens before the division.
                v.getLayoutParams().height = (int) mBannerHeight / mIShowItemCount;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            mDebugPaint.setColor(Color.WHITE);
            mDebugPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    getResources().getDisplayMetrics()));
            mDebugPaint.setStyle(Paint.Style.STROKE);
            // The baseline sits at two thirds of the height, for example 60 for a 90px view.
            canvas.drawText("banner is here", 20, getHeight() * 2 / 3, mDebugPaint);
        }
    }

    @Override
    public void onChanged() {
        // Re-queues the adapter setup on every data change. The queue runs now if idle, or at the
        // end of the current slide.
        setupAdapter();
        if (!mRunning) {
            runAction();
        }
    }


    private class AnimRunnable implements Runnable {
        @Override
        public void run() {
            // Example with the defaults: 5000 + 500 reposts after 5500ms, so each 500ms slide is
            // followed by a 5000ms pause.
            performSwitch();
            // 实现循环动画
            handler.postDelayed(this, mGap + mAnimDuration);
        }
    }

    /**
     * 动画切换
     */
    private void performSwitch() {
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        Collection<Animator> listA = new ArrayList<>();

        // Each view moves up one slot from its current offset; for example, a 120px banner with 3
        // items moves 40px.
        for (View v : mViewList) {
            ObjectAnimator translationAnim = ObjectAnimator
                    .ofFloat(v, "translationY",
                            new float[]{v.getTranslationY()
                                    - mBannerHeight / mIShowItemCount});
            listA.add(translationAnim);
        }
        animatorSet.playTogether(listA);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mRunning = true;
                log("START ANIMATION=====" + mPosition);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                log("END ANIMATION=====" + mPosition);
                // onAnimationStart set mRunning, so this rotation runs after each completed slide.
                if (mRunning) {
                    View v;
                    /**
                     * 1.上移之后清除所有上移的distance
                     */
                    for (int i = 0; i < getChildCount(); ++i) {
                        v = getChildAt(i);
                        log("Y=====" + v.toString() + "________" + v.getTranslationY());
                        // Clearing the offsets together with moving the top child to the end keeps
                        // the picture unchanged. Child i, shifted up one slot, sits where it now
                        // sits unshifted at index i-1.
                        v.setTranslationY(0);
                    }
                    View cv = getChildAt(0);
                    ++mPosition;
                    //2.更新适配器数据
                    mAdapter.setItem(cv, mAdapter.getItem((mPosition + mIShowItemCount - 1) % mAdapter.getCount()));
                    log("SETITEM=====" + cv.toString() + "________" + mPosition);
                    //3.移除View 并且 添加到尾部
                    removeView(cv);
                    log("REMOVE=====" + cv.toString() + "________" + mPosition);
                    // Appends at the bottom. mViewList keeps its old order, but performSwitch
                    // translates every view regardless of order.
                    addView(cv, getChildCount());
                }
                // Queued actions run here, after the reset, so they never change children or
                // counts while views are mid-translation, and a stop leaves no child shifted.
                runAction();
                // mRunning is cleared after every cycle, so the flag means "animating now" rather
                // than "loop active"; start(), stop() and onChanged() only run the queue directly
                // while it is false, and isStarted tells whether the loop is active.
                mRunning = false;
            }
        });
        // Read on each cycle, so updateAtt changes apply from the next slide.
        animatorSet.setDuration(mAnimDuration);
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the pending callback first keeps a single loop if one was still queued.
        if (isStarted) {
            handler.removeCallbacks(mRunnable);
            handler.post(mRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isStarted stays true here, so reattaching resumes the loop.
        handler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
