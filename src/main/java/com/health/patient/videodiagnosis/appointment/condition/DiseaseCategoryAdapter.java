/*
 * Shows disease categories as a vertical list for vlayout's DelegateAdapter, with one inflated row
 * per PatientDiseaseInfoItem. All settings stay on a Builder that the adapter keeps a reference
 * to. The static helper builds a read-only summary: a three-column image grid when there are any
 * URLs, then a divider and a display-mode copy of this adapter with both text views aligned to the
 * end. In edit mode, a row tap reports the row's position to the listener set with
 * setDiseaseCategoryListener.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galberex.center.R;
import com.health.patient.videodiagnosis.common.CommonDividerViewAdapter;
import com.health.patient.videodiagnosis.common.ImagesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per disease category: its name, the chosen diseases and the extra text. In edit mode
 * (display mode false) a row tap goes to the listener.
 */
public class DiseaseCategoryAdapter extends DelegateAdapter.Adapter<DiseaseCategoryAdapter.ViewHolder> {

    /**
     * Adds an appointment's pictures (a grid) and its disease answers (read-only) to a screen's adapters.
     */
    public static void addImagesAndDiseases(Context context, List<DelegateAdapter.Adapter> adapters,
                                            List<BaseImageInfo> imageList, List<PatientDiseaseInfoItem> diseases) {
        // URLs are collected first, so a null or empty image list adds no grid at all.
        List<String> images = new ArrayList<>();
        if (imageList != null) {
            for (BaseImageInfo image : imageList) {
                images.add(image.getUrl());
            }
        }
        if (!images.isEmpty()) {
            adapters.add(new ImagesAdapter(context, new GridLayoutHelper(3), images));
        }
        // The divider is added only together with the disease rows, so a screen with pictures but
        // no diseases ends with the grid.
        if (diseases != null && !diseases.isEmpty()) {
            adapters.add(new CommonDividerViewAdapter.Builder(context).build());
            adapters.add(new Builder().setContext(context).setDisplayMode(true).setDiseaseInfoList(diseases)
                    .setExtendInfoViewGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setDiseaseContentViewGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .build());
        }
    }

    /**
     * Read on every bind, so the list and gravities given to the builder are the ones in use. The
     * builder stores the list reference, so changes made to that list show after the next notify.
     */
    private final Builder builder;
    /**
     * May stay null; taps are then ignored.
     */
    private DiseaseCategoryListener diseaseCategoryListener;

    private DiseaseCategoryAdapter(Builder builder) {
        this.builder = builder;
    }

    public void setDiseaseCategoryListener(DiseaseCategoryListener diseaseCategoryListener) {
        this.diseaseCategoryListener = diseaseCategoryListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(builder.context).inflate(R.layout.vd_disease_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null category list never reaches this line, because getItemCount reports zero for it.
        PatientDiseaseInfoItem item = builder.diseaseInfoList.get(position);
        holder.categoryTv.setText(item.getDiseaseCategory());
        holder.contentTv.setGravity(builder.diseaseContentViewGravity);
        // Rows with no chosen disease show blank content.
        holder.contentTv.setText(TextUtils.isEmpty(item.getDiseasesStr()) ? "" : item.getDiseasesStr());
        holder.extendInfoTv.setGravity(builder.extendInfoViewGravity);
        // The extra-text line is removed from the layout when it is empty, so rows without it take
        // no space for it.
        holder.extendInfoTv.setVisibility(TextUtils.isEmpty(item.getExtendInfo()) ? View.GONE : View.VISIBLE);
        holder.extendInfoTv.setText(item.getExtendInfo());
        // Recycled rows keep their old listeners, so display mode clears the click listener
        // explicitly instead of just not setting one.
        if (builder.displayMode) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (diseaseCategoryListener != null) {
                        // The position is the index into the diseaseInfoList given to the builder,
                        // which lets the owner find the tapped category.
                        diseaseCategoryListener.onDiseaseCategoryItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return builder.diseaseInfoList == null ? 0 : builder.diseaseInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type for this one kind of row.
        return R.layout.vd_disease_category_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView categoryTv;
        final TextView contentTv;
        final TextView extendInfoTv;

        ViewHolder(View itemView) {
            super(itemView);
            categoryTv = (TextView) itemView.findViewById(R.id.vd_disease_category_tv);
            contentTv = (TextView) itemView.findViewById(R.id.vd_disease_content_tv);
            extendInfoTv = (TextView) itemView.findViewById(R.id.vd_disease_extend_info_tv);
        }
    }

    public interface DiseaseCategoryListener {
        void onDiseaseCategoryItemClick(int position);
    }

    /**
     * Collects the adapter's settings. Unset gravities stay 0, and unset displayMode stays false,
     * which is edit mode.
     */
    public static class Builder {
        private Context context;
        private boolean displayMode;
        private List<PatientDiseaseInfoItem> diseaseInfoList;
        private int extendInfoViewGravity;
        private int diseaseContentViewGravity;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * true: rows only show the data; false: rows can be tapped to edit.
         */
        public Builder setDisplayMode(boolean displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setDiseaseInfoList(List<PatientDiseaseInfoItem> diseaseInfoList) {
            this.diseaseInfoList = diseaseInfoList;
            return this;
        }

        public Builder setExtendInfoViewGravity(int extendInfoViewGravity) {
            this.extendInfoViewGravity = extendInfoViewGravity;
            return this;
        }

        public Builder setDiseaseContentViewGravity(int diseaseContentViewGravity) {
            this.diseaseContentViewGravity = diseaseContentViewGravity;
            return this;
        }

        public DiseaseCategoryAdapter build() {
            return new DiseaseCategoryAdapter(this);
        }
    }
}
