/*
 * A virtual-layout delegate adapter that always renders one bar: a description text plus an
 * optional action button. The caller supplies the texts and an action type through setData, and
 * receives clicks through Callback. The values are read only when the row binds, so a setData
 * change shows only after the row is bound again. The action type is stored as the button's tag,
 * and onClick reads it back and hands it to the callback, so the callback learns which action the
 * bar offered.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galberex.center.R;

public class VDDetailSuspensionBarAdapter extends DelegateAdapter.Adapter<VDDetailSuspensionBarAdapter.ViewHolder>
        implements View.OnClickListener {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;
    private String descriptionText;
    private String actionText;
    /**
     * An opaque int that the adapter never interprets. It only passes from setData through the
     * button tag to Callback.onButtonClick.
     */
    private int actionType;
    private Callback callback;

    public VDDetailSuspensionBarAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutResId = R.layout.video_diagnosis_detail_suspension_bar_view;
    }

    public void setData(String descriptionText, String actionText, int actionType) {
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.actionType = actionType;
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
        // Sets the bar to full screen width and dimen_dp_48 high on every bind. For example, a
        // 1080 px wide screen at density 3 gives a 1080 x 144 px bar.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_48);
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(screenWidth, height);
        holder.itemView.setLayoutParams(layoutParams);
        // Stores the current actionType on the button, where onClick unboxes it again.
        holder.actionTv.setTag(actionType);
        holder.actionTv.setOnClickListener(this);
        holder.setData(context, descriptionText, actionText);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever data has been set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the layout resource id as the view type for this single row.
        return layoutResId;
    }

    @Override
    public void onClick(View view) {
        // A click before a callback is set is ignored.
        if (callback != null) {
            int flag = (int) view.getTag();
            callback.onButtonClick(flag);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once by id when the holder is created.
         */
        private TextView descriptionTv;
        private TextView actionTv;

        public ViewHolder(View itemView) {
            super(itemView);

            descriptionTv = ButterKnife.findById(itemView, R.id.description_tv);
            actionTv = ButterKnife.findById(itemView, R.id.action_tv);
        }

        public void setData(Context context, String descriptionText, String actionText) {
            // An empty description hides the text view. Every attribute is set in both branches,
            // so a reused view keeps nothing from its previous bind.
            if (TextUtils.isEmpty(descriptionText)) {
                descriptionTv.setVisibility(View.GONE);
            } else {
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setText(descriptionText);
            }

            // With no action text, the button is hidden and the description is centered with no
            // padding and color_FF3B30. Otherwise it is left-aligned with a dimen_dp_25 left
            // padding and color_333333.
            if (TextUtils.isEmpty(actionText)) {
                actionTv.setVisibility(View.GONE);
                descriptionTv.setGravity(Gravity.CENTER);
                descriptionTv.setPadding(0, 0, 0, 0);
                descriptionTv.setTextColor(context.getResources().getColor(com.health.im.R.color.color_FF3B30));
            } else {
                actionTv.setVisibility(View.VISIBLE);
                actionTv.setText(actionText);
                descriptionTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                int padding = context.getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_25);
                descriptionTv.setPadding(padding, 0, 0, 0);
                descriptionTv.setTextColor(context.getResources().getColor(com.seldafen.R.color.color_333333));
            }
        }
    }

    /**
     * Receives the actionType last passed to setData when the action button is tapped.
     */
    public interface Callback {
        void onButtonClick(int flag);
    }
}
