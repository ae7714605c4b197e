/*
 * Supplies a single divider row to a vlayout DelegateAdapter, styled by a nested Builder that
 * callers configure and then turn into the adapter with build(). The adapter keeps a reference to
 * the Builder and reads it on every bind. The ViewHolder then sets the divider container to the
 * Builder's height, paints its background, and shows or hides an upper and a lower line. Builder
 * defaults show both lines, take the line and background colors from shared color resources, and
 * take the height from the dimen_dp_6 resource.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galberex.center.R;

/**
 * 通用Divider控件Adapter
 */
public class CommonDividerViewAdapter extends DelegateAdapter.Adapter<CommonDividerViewAdapter.ViewHolder>{

    /**
     * One SingleLayoutHelper per adapter, matching the single item this adapter reports.
     */
    private LayoutHelper linearLayoutHelper;
    private Builder builder;
    private final int layoutResId;

    /**
     * Private, so instances come only from Builder.build(); only a reference to the Builder is
     * kept, so setter calls made on it later take effect at the next bind.
     */
    private CommonDividerViewAdapter(Builder builder){
        this.builder = builder;
        this.linearLayoutHelper = new SingleLayoutHelper();
        this.layoutResId = R.layout.common_divider_view;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public CommonDividerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(builder.context).inflate(layoutResId ,parent, false));
    }

    @Override
    public void onBindViewHolder(CommonDividerViewAdapter.ViewHolder holder, int position) {
        holder.refreshUI(builder);
    }

    @Override
    public int getItemCount() {
        // Always exactly one divider row per adapter instance.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout id as the view type, so every row of this layout shares one type.
        return layoutResId;
    }

    public static class Builder{

        private final Context context;
        private boolean showUpperLineView;
        private boolean showLowerLineView;
        private int upperLineViewBgResId;
        private int lowerLineViewBgResId;
        private int dividerLayoutBgResId;
        private int height;

        /**
         * Sets the defaults; context must be non-null because its resources are read here to
         * resolve the default height.
         */
        public Builder(Context context){
            this.showUpperLineView = true;
            this.showLowerLineView = true;
            this.context = context;
            // The height is stored in pixels, since getDimensionPixelOffset converts the resource;
            // setHeight therefore also expects pixels, because refreshUI writes the value straight
            // into layout params.
            this.height = context.getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_6);
            this.upperLineViewBgResId = com.seldafen.R.color.span_line_color;
            this.lowerLineViewBgResId = com.seldafen.R.color.span_line_color;
            this.dividerLayoutBgResId = com.seldafen.R.color.default_bg;
        }

        public boolean isShowUpperLineView() {
            return showUpperLineView;
        }

        public Builder setShowUpperLineView(boolean showUpperLineView) {
            this.showUpperLineView = showUpperLineView;
            return this;
        }

        public boolean isShowLowerLineView() {
            return showLowerLineView;
        }

        public Builder setShowLowerLineView(boolean showLowerLineView) {
            this.showLowerLineView = showLowerLineView;
            return this;
        }

        public int getUpperLineViewBgResId() {
            return upperLineViewBgResId;
        }

        public Builder setUpperLineViewBgResId(int upperLineViewBgResId) {
            this.upperLineViewBgResId = upperLineViewBgResId;
            return this;
        }

        public int getLowerLineViewBgResId() {
            return lowerLineViewBgResId;
        }

        public Builder setLowerLineViewBgResId(int lowerLineViewBgResId) {
            this.lowerLineViewBgResId = lowerLineViewBgResId;
            return this;
        }

        public int getDividerLayoutBgResId() {
            return dividerLayoutBgResId;
        }

        public Builder setDividerLayoutBgResId(int dividerLayoutBgResId) {
            this.dividerLayoutBgResId = dividerLayoutBgResId;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Each call makes a new adapter that shares this same Builder object.
         */
        public CommonDividerViewAdapter build(){
            return new CommonDividerViewAdapter(this);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private final View dividerRl;
        private final TextView upperLineView;
        private final TextView lowerLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            dividerRl = ButterKnife.findById(itemView, R.id.common_divider_rl);
            upperLineView = (TextView) ButterKnife.findById(itemView, R.id.upper_line_view);
            lowerLineView = (TextView) ButterKnife.findById(itemView, R.id.lower_line_view);
        }

        /**
         * Applies the height first, then the background, then each line; a hidden line keeps
         * whatever background it already had.
         */
        public void refreshUI(Builder builder){
            //设置高度
            ViewGroup.LayoutParams layoutParams = dividerRl.getLayoutParams();
            // Uses the Builder's pixel height directly; for example, setHeight(20) gives a divider
            // 20 px tall.
            layoutParams.height = builder.height;
            dividerRl.setLayoutParams(layoutParams);
            //设置背景
            setBackgroundResource(dividerRl, builder.getDividerLayoutBgResId());
            //设置上下分割线
            if(builder.isShowUpperLineView()){
                upperLineView.setVisibility(View.VISIBLE);
                setBackgroundResource(upperLineView, builder.getUpperLineViewBgResId());
            }else{
                upperLineView.setVisibility(View.GONE);
            }

            if(builder.isShowLowerLineView()){
                lowerLineView.setVisibility(View.VISIBLE);
                setBackgroundResource(lowerLineView, builder.getLowerLineViewBgResId());
            }else{
                lowerLineView.setVisibility(View.GONE);
            }
        }

        /**
         * A resource id of 0 is skipped, so passing 0 to a Builder color setter leaves the
         * layout's own background in place.
         */
        private void setBackgroundResource(View targetView, int bgResId){
            if(bgResId != 0){
                targetView.setBackgroundResource(bgResId);
            }
        }
    }
}
