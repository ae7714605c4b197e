/*
 * vlayout sub-adapter that shows exactly one button row, laid out by the LayoutHelper passed in
 * and styled by an optional CommonButtonViewConfig. The integer type given to the constructor is
 * stored as the button's tag at bind time and handed back to Callback.onButtonClick on a tap, so
 * one callback can serve several buttons. setViewConfig and setEnabled only change the stored
 * config; nothing here triggers a rebind, so the caller must notify the adapter for a change to
 * show.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.galberex.center.R;

public class ButtonAdapter extends DelegateAdapter.Adapter<ButtonAdapter.ViewHolder>
        implements View.OnClickListener {


    private final Context context;
    private final LayoutHelper layoutHelper;

    private final String buttonText;
    /**
     * Action code reported on click; it is never displayed.
     */
    private final int type ;
    private CommonButtonViewConfig viewConfig;

    private final int layoutResId;
    private Callback callback;

    public ButtonAdapter(Context context, LayoutHelper layoutHelper, String buttonText,int type) {
        this.type = type;
        this.context = context;
        this.buttonText = buttonText;
        this.layoutHelper = layoutHelper;
        layoutResId = R.layout.button_view;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setViewConfig(CommonButtonViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    public void setEnabled(boolean enabled){
        if(viewConfig == null){
            // Created lazily so enabling works before any setViewConfig; a later setViewConfig
            // replaces this object and the enabled flag with it.
            viewConfig = new CommonButtonViewConfig();
        }
        viewConfig.setEnabled(enabled);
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
        if (layoutHelper instanceof FixLayoutHelper) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Only for fixed layouts is the row stretched to the full screen width in pixels.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The type is autoboxed into an Integer tag, which onClick casts back.
        holder.buttonView.setTag(type);
        holder.buttonView.setOnClickListener(this);
        holder.setData(context, buttonText,viewConfig);

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so every ButtonAdapter reports the same
        // type.
        return layoutResId;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onButtonClick((Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView buttonView;

        public ViewHolder(View itemView) {
            super(itemView);
            buttonView = ButterKnife.findById(itemView, com.health.im.R.id.button_text_view);
        }

        public void setData(Context context, String text,CommonButtonViewConfig viewConfig) {

            // Empty or null text hides the button and skips all styling.
            if (TextUtils.isEmpty(text)) {
                buttonView.setVisibility(View.GONE);
            } else {
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setText(text);

                // With no config the button keeps the look given by the layout.
                if(viewConfig != null){
                    ViewGroup.LayoutParams layoutParams = buttonView.getLayoutParams();

                    int width = viewConfig.getWidth();
                    // In this method zero means unset for width, height and every resource id,
                    // leaving the layout value in place.
                    if(width != 0){
                        layoutParams.width = width;
                    }

                    int height = viewConfig.getHeight();
                    if(height != 0){
                        layoutParams.height = height;
                    }

                    buttonView.setLayoutParams(layoutParams);

                    boolean enabled = viewConfig.isEnabled();
                    // Enabled is applied unconditionally whenever a config exists.
                    buttonView.setEnabled(enabled);

                    int fontSizeResId = viewConfig.getFontSizeResId();
                    if(fontSizeResId != 0){
                        // getDimension already returns pixels, so the size is set in PX units to
                        // avoid scaling it twice.
                        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(fontSizeResId));
                    }

                    int fontColorResId = viewConfig.getFontColorResId();
                    if(fontColorResId != 0){
                        buttonView.setTextColor(context.getResources().getColor(fontColorResId));
                    }

                    int gravity = viewConfig.getGravity();
                    if(gravity != 0){
                        buttonView.setGravity(gravity);
                    }


                    int bgResId = viewConfig.getBgResId();
                    if(bgResId != 0){
                        buttonView.setBackgroundResource(bgResId);
                    }

                    // Padding is always reset as a whole: sides without a resource id get 0, so
                    // with only paddingLeftResId set the padding becomes (that dimension, 0, 0, 0)
                    // and any padding from the layout is lost.
                    int paddingLeft = 0;
                    int paddingLeftResId = viewConfig.getPaddingLeftResId();
                    if(paddingLeftResId != 0){
                        // getDimensionPixelOffset truncates the dimension to whole pixels.
                        paddingLeft = context.getResources().getDimensionPixelOffset(paddingLeftResId);
                    }

                    int paddingTop = 0;
                    int paddingTopResId = viewConfig.getPaddingTopResId();
                    if(paddingTopResId != 0){
                        paddingTop = context.getResources().getDimensionPixelOffset(paddingTopResId);
                    }

                    int paddingRight = 0;
                    int paddingRightResId = viewConfig.getPaddingRightResId();
                    if(paddingRightResId != 0){
                        paddingRight = context.getResources().getDimensionPixelOffset(paddingRightResId);
                    }

                    int paddingBottom = 0;
                    int paddingBottomResId = viewConfig.getPaddingBottomResId();
                    if(paddingBottomResId != 0){
                        paddingBottom = context.getResources().getDimensionPixelOffset(paddingBottomResId);
                    }

                    buttonView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                }
            }
        }
    }

    public interface Callback {
        void onButtonClick(int type);
    }
}
