/*
 * Supplies one row to a vlayout DelegateAdapter: a fixed title string whose text size and colour
 * come from resource ids. The caller passes in the LayoutHelper, so the same adapter can sit in
 * any section style, and onCreateLayoutHelper returns that instance. Each bind resolves both ids
 * through the context's resources and hands the resulting pixel size and colour int to the
 * ViewHolder. The ViewHolder applies them to the one TextView found in simple_text_view.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.galberex.center.R;

public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.ViewHolder> {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final String title;
    @LayoutRes private final int layoutResId;
    @DimenRes private final int fontSizeResId;
    @ColorRes private final int fontColorResId;

    public TitleAdapter(Context context, String title, @DimenRes int fontSizeResId, @ColorRes int fontColorResId,
                        LayoutHelper layoutHelper) {
        this.context = context;
        this.title = title;
        this.fontSizeResId = fontSizeResId;
        this.fontColorResId = fontColorResId;
        this.layoutHelper = layoutHelper;
        // getItemViewType returns this id, so every row built here shares one view type with any
        // other adapter that reports the same layout id.
        layoutResId = R.layout.simple_text_view;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(title, context.getResources().getDimension(fontSizeResId),
                context.getResources().getColor(fontColorResId));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the title.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = ButterKnife.findById(itemView, com.health.im.R.id.text_view);
        }

        public void setData(String title, float textSize, @ColorInt int colorInt) {
            titleTextView.setText(title);
            // The size arrives already in pixels from getDimension, so it is applied as px to
            // avoid a second scaling.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTextView.setTextColor(colorInt);
        }
    }
}
