/*
 * Callers build it through Builder, which fixes the context, layout and layout helper and
 * optionally takes two button properties and a callback. vlayout asks for the helper, and the
 * adapter inflates one item from the layout id. On every bind it sets up both buttons from their
 * properties. A click reads the action type stored in the button's tag and forwards it to the
 * callback.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.health.patient.videodiagnosis.common.ButtonProperty;
import com.galberex.center.R;

/**
 * A single-item vlayout adapter with a left and a right button; a click reports the button's
 * action type. A button with empty text is hidden.
 */
public class TwoButtonsAdapter extends DelegateAdapter.Adapter<TwoButtonsAdapter.ViewHolder>
        implements View.OnClickListener {

    private final Context context;
    /**
     * Used both for inflation and as the view type, so the layout must contain TextViews with the
     * ids left_button and right_button.
     */
    private final int layoutResId;
    private final LayoutHelper layoutHelper;
    private final ButtonProperty leftBtnProperty;
    private final ButtonProperty rightBtnProperty;
    private final Callback callback;

    private TwoButtonsAdapter(Builder builder) {
        this.context = builder.context;
        this.layoutResId = builder.layoutResId;
        this.layoutHelper = builder.layoutHelper;
        this.leftBtnProperty = builder.leftBtnProperty;
        this.rightBtnProperty = builder.rightBtnProperty;
        this.callback = builder.callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Under a fixed layout, the item is stretched to the full display width in pixels, e.g.
        // 1080 on a 1080-pixel-wide screen. The layout params exist because inflation was given
        // the parent.
        if (layoutHelper instanceof FixLayoutHelper) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            holder.itemView.setLayoutParams(layoutParams);
        }
        bindButton(holder.leftButton, leftBtnProperty);
        bindButton(holder.rightButton, rightBtnProperty);
    }

    private void bindButton(TextView button, ButtonProperty property) {
        // A missing property, or null or empty text, hides the button and drops its listener, so a
        // rebound hidden button cannot report an old action.
        if (property == null || TextUtils.isEmpty(property.getButtonText())) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(property.getButtonText());
            // The action type rides on the tag so one listener can report which button it was.
            button.setTag(property.getActionType());
            button.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the pair of buttons.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are ignored; otherwise the tag set in bindButton is unboxed
        // to the int passed on.
        if (callback != null) {
            callback.onButtonClick((Integer) v.getTag());
        }
    }

    /**
     * Looks both buttons up once per inflated item; ButterKnife.findById casts each to the
     * declared TextView type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView leftButton;
        private final TextView rightButton;

        public ViewHolder(View itemView) {
            super(itemView);
            leftButton = ButterKnife.findById(itemView, R.id.left_button);
            rightButton = ButterKnife.findById(itemView, R.id.right_button);
        }
    }

    public interface Callback {
        void onButtonClick(int type);
    }

    /**
     * The context, layout id and helper are required up front. Both button properties and the
     * callback may stay null, which hides the button or ignores its clicks.
     */
    public static class Builder {
        private final Context context;
        private final int layoutResId;
        private final LayoutHelper layoutHelper;
        private ButtonProperty leftBtnProperty;
        private ButtonProperty rightBtnProperty;
        private Callback callback;

        public Builder(Context context, int layoutResId, LayoutHelper layoutHelper) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.layoutHelper = layoutHelper;
        }

        public Builder setLeftBtnProperty(ButtonProperty leftBtnProperty) {
            this.leftBtnProperty = leftBtnProperty;
            return this;
        }

        public Builder setRightBtnProperty(ButtonProperty rightBtnProperty) {
            this.rightBtnProperty = rightBtnProperty;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public TwoButtonsAdapter build() {
            return new TwoButtonsAdapter(this);
        }
    }
}
