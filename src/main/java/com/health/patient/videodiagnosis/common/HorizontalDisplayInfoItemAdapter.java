/*
 * Renders rows of left and right text for a vlayout DelegateAdapter, one row per
 * HorizontalDisplayItemData, each with an optional image. The constructors all lead to one that
 * stores the context, the list, the layout helper and the row layout, and a single item is wrapped
 * into a one-element list. On bind the ViewHolder hides empty texts. If the item carries a
 * HorizontalDisplayItemViewConfig, the ViewHolder applies its text size, colors, a highlight on
 * part of the right text, right gravity, padding and the image flag. Without a config it sets only
 * the plain right text and hides the image.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用水平显示信息Item
 */
public class HorizontalDisplayInfoItemAdapter extends DelegateAdapter.Adapter<HorizontalDisplayInfoItemAdapter.ViewHolder> {

    public static final String TAG = HorizontalDisplayInfoItemAdapter.class.getSimpleName();

    private final Context context;
    //itemData
    private final List<HorizontalDisplayItemData> itemDataList;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;

    /**
     * Wraps one item in a one-element list; a null item still counts as one row, and the
     * ViewHolder logs it at bind time.
     */
    public HorizontalDisplayInfoItemAdapter(Context context, HorizontalDisplayItemData itemData, LayoutHelper layoutHelper){
        this(context, convertToList(itemData), layoutHelper);
    }

    /**
     * Allocates a list with capacity for exactly one item, since only one element is ever added
     * here.
     */
    private static List<HorizontalDisplayItemData> convertToList(HorizontalDisplayItemData itemData) {
        List<HorizontalDisplayItemData> dataList = new ArrayList<HorizontalDisplayItemData>(1);
        dataList.add(itemData);
        return dataList;
    }

    /**
     * Uses horizontal_display_info_item_view as the row layout.
     */
    public HorizontalDisplayInfoItemAdapter(Context context, List<HorizontalDisplayItemData> itemDataList, LayoutHelper layoutHelper){
        this(context, itemDataList, layoutHelper, R.layout.horizontal_display_info_item_view);
    }

    /**
     * layoutResId serves as both the inflated row layout and the view type; the list is kept as
     * passed in, and a null list gives zero rows in getItemCount.
     */
    public HorizontalDisplayInfoItemAdapter(Context context, List<HorizontalDisplayItemData> itemDataList, LayoutHelper layoutHelper, int layoutResId){
        this.context = context;
        this.itemDataList = itemDataList;
        this.layoutHelper = layoutHelper;
        this.layoutResId = layoutResId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public HorizontalDisplayInfoItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalDisplayInfoItemAdapter.ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(HorizontalDisplayInfoItemAdapter.ViewHolder holder, int position) {
        holder.setData(context, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDataList == null ? 0 : itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    /**
     * Builds a SpannableString of targetStr and colors only the first occurrence of highlightText;
     * for example, targetStr "A12B12" with "12" gives start 1 and end 3, so characters 1 and 2 are
     * colored. The span is added only when highlightText is non-empty, appears in targetStr and
     * highlightColorResId is positive; otherwise the string comes back unstyled.
     */
    private static SpannableString getHighlightStr(Context context, String targetStr ,String highlightText, int highlightColorResId){
        SpannableString spannableString = new SpannableString(targetStr);
        if(!TextUtils.isEmpty(highlightText) && targetStr.contains(highlightText) && highlightColorResId > 0){
            int start = targetStr.indexOf(highlightText);
            int end = start + highlightText.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(highlightColorResId));
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView leftTextView;
        private TextView rightTextView;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            leftTextView = (TextView) ButterKnife.findById(itemView, R.id.left_tv);
            rightTextView = (TextView) ButterKnife.findById(itemView, R.id.right_tv);
            // The image view id comes from another module's R class; findById yields null when the
            // inflated layout lacks it, and updateImageView checks for that.
            imageView = (ImageView) ButterKnife.findById(itemView, com.health.im.R.id.image_view);
        }

        /**
         * A null item only logs an error and leaves the views as they were last bound.
         */
        public void setData(Context context, HorizontalDisplayItemData itemData){
            if(itemData == null){
                Logger.e(TAG, "itemData is null!");
            }else{
                String leftText = itemData.getLeftTvText();//左边文字
                if(TextUtils.isEmpty(leftText)){
                    leftTextView.setVisibility(View.GONE);
                }else{
                    leftTextView.setVisibility(View.VISIBLE);
                    leftTextView.setText(leftText);
                }

                String rightText = itemData.getRightTvText();//右边文字
                if(TextUtils.isEmpty(rightText)){
                    // Empty right text is turned into "" so the setText calls and the highlight
                    // check below get a non-null string.
                    rightText = "";
                    rightTextView.setVisibility(View.GONE);
                }else{
                    rightTextView.setVisibility(View.VISIBLE);
                }

                HorizontalDisplayItemViewConfig viewConfig = itemData.getViewConfig();//配置viewConfig
                // Without a config only the right text and the image are set; size, colors,
                // gravity and padding stay as the layout or an earlier bind left them.
                if(viewConfig == null){
                    rightTextView.setText(rightText);
                    updateImageView(itemData, false);
                }else{
                    //文字大小
                    int fontSizeResId = viewConfig.getFontSizeResId();
                    // A resource id of 0 means unset throughout this method, so each style step
                    // runs only for a non-zero id.
                    if(fontSizeResId != 0){
                        // getDimension returns pixels, hence the explicit COMPLEX_UNIT_PX unit, so
                        // the size is not scaled again as sp.
                        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
                        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
                    }
                    //Left文字颜色
                    int leftFontColorResId = viewConfig.getLeftFontColorResId();
                    if(leftFontColorResId != 0){
                        leftTextView.setTextColor(context.getResources().getColor(leftFontColorResId));
                    }
                    //Right文字颜色
                    int rightFontColorResId = viewConfig.getRightFontColorResId();
                    if(rightFontColorResId != 0){
                        rightTextView.setTextColor(context.getResources().getColor(rightFontColorResId));
                    }
                    //RightText高亮
                    String rightHighlightText = viewConfig.getRightHighlightText();
                    // Highlighting needs both a right text and a highlight string, and
                    // getHighlightStr also requires a positive color id; otherwise the plain text
                    // is set.
                    if(!TextUtils.isEmpty(rightText) && !TextUtils.isEmpty(rightHighlightText)){
                        rightTextView.setText(HorizontalDisplayInfoItemAdapter.getHighlightStr(context, rightText, rightHighlightText, viewConfig.getRightHighlightColorResId()));
                    }else{
                        rightTextView.setText(rightText);
                    }
                    //RightText对齐方式
                    rightTextView.setGravity(viewConfig.getRightViewGravity());
                    //Item的布局padding
                    int paddingResId = viewConfig.getItemPaddingResId();
                    // The right text gravity above is applied on every configured bind, using
                    // whatever value the config returns.
                    if(paddingResId != 0){
                        // One pixel value is used for all four sides of the row.
                        int padding = context.getResources().getDimensionPixelOffset(paddingResId);
                        itemView.setPadding(padding, padding, padding, padding);
                    }
                    //imageView
                    updateImageView(itemData, viewConfig.isShowImageView());
                }
            }
        }

        /**
         * imageView设置
         * @param itemData
         * @param showImageView
         */
        private void updateImageView(HorizontalDisplayItemData itemData,boolean showImageView){
            // A local resource id takes priority over a URL; with neither, the view is hidden even
            // when showing was requested, and a URL is loaded through ImageUtils with
            // default_error as the fallback.
            if(imageView != null){
                if(showImageView){
                    imageView.setVisibility(View.VISIBLE);
                    int rightIconResId = itemData.getImageResId();
                    if(rightIconResId != 0){
                        imageView.setImageResource(rightIconResId);
                    }else if(!TextUtils.isEmpty(itemData.getImageUrl())){
                        ImageUtils.setImage(itemData.getImageUrl(), imageView, com.health.im.R.drawable.default_error);
                    }else{
                        imageView.setVisibility(View.GONE);
                    }
                }else{
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }
}
