/*
 * Shows one doctor card as its own vlayout section. The adapter holds one VDDoctorInfo and a flag
 * for the trailing arrow, always reports one item, and lays that item out with its own
 * SingleLayoutHelper. Binding copies the avatar, name, title, department, hospital, price and
 * regNumText into the card, showing null or empty strings as "" and falling back to a default
 * doctor avatar. A click anywhere on the card passes the same doctor object to an optional
 * Callback set through setCallback.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

public class VDDoctorInfoAdapter extends DelegateAdapter.Adapter<VDDoctorInfoAdapter.ViewHolder>
                implements View.OnClickListener {
    private final Context context;
    private final VDDoctorInfo doctorInfo;
    private final boolean showRightIcon;
    private final int layoutResId;
    /**
     * Optional and changeable at any time; onClick reads it only when a click happens.
     */
    private Callback callback;


    public VDDoctorInfoAdapter(Context context, VDDoctorInfo doctorInfo, boolean showRightIcon) {
        this.context = context;
        this.doctorInfo = doctorInfo;
        this.showRightIcon = showRightIcon;
        layoutResId = R.layout.video_diagnosis_doctor_info;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is built on each call, and it lays out the section's single item.
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.refreshUI(doctorInfo, showRightIcon);
        // The adapter itself is the listener, so a click reports the stored doctorInfo and reads
        // nothing from the clicked view.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a callback is set are ignored.
        if (callback != null) {
            callback.onDoctorClick(doctorInfo);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarIv;
        private TextView nameTv;
        private TextView jobTitleTv;
        private TextView departmentTv;
        private TextView hospitalNameTv;
        private TextView priceTv;
        private TextView descriptionTv;
        private ImageView rightArrowIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Ids come from three different R classes; each one must exist in
            // video_diagnosis_doctor_info, or findById returns null and refreshUI throws a
            // NullPointerException.
            avatarIv = ButterKnife.findById(itemView, com.health.im.R.id.avatar);
            nameTv = ButterKnife.findById(itemView, com.garbenor.library.R.id.name);
            jobTitleTv = ButterKnife.findById(itemView, R.id.job_title);
            departmentTv = ButterKnife.findById(itemView, com.health.im.R.id.department);
            hospitalNameTv = ButterKnife.findById(itemView, R.id.hospital_name);
            priceTv = ButterKnife.findById(itemView, R.id.price);
            descriptionTv = ButterKnife.findById(itemView, com.health.im.R.id.description);
            rightArrowIv = ButterKnife.findById(itemView, R.id.right_arrow_iv);
        }

        private void refreshUI(VDDoctorInfo doctorInfo, boolean showRightIcon) {
            // doctorInfo must be non-null; each getter is read once.
            String avatar = doctorInfo.getAvatar();
            // An empty avatar URL skips the image loader and sets the default doctor avatar
            // directly; otherwise the same default is handed to the loader.
            if (TextUtils.isEmpty(avatar)) {
                avatarIv.setImageResource(UiUtils.getDefaultAvatarForDoctor());
            } else {
                ImageUtils.setAvatar(avatar, avatarIv, UiUtils.getDefaultAvatarForDoctor());
            }
            String doctorName = doctorInfo.getDoctor_name();
            nameTv.setText(TextUtils.isEmpty(doctorName) ? "" : doctorName);
            String title = doctorInfo.getTitle();
            jobTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
            String departmentName = doctorInfo.getDepartment_name();
            departmentTv.setText(TextUtils.isEmpty(departmentName) ? "" : departmentName);
            String hospitalName = doctorInfo.getHospital_name();
            hospitalNameTv.setText(TextUtils.isEmpty(hospitalName) ? "" : hospitalName);
            String price = doctorInfo.getPrice();
            priceTv.setText(TextUtils.isEmpty(price) ? "" : price);
            String regNumText = doctorInfo.getRegNumText();
            descriptionTv.setText(TextUtils.isEmpty(regNumText) ? "" : regNumText);
            // GONE rather than INVISIBLE, so a hidden arrow takes up no space.
            if (showRightIcon) {
                rightArrowIv.setVisibility(View.VISIBLE);
            } else {
                rightArrowIv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Package-private, so only code in this package can implement it.
     */
    interface Callback {
        void onDoctorClick(VDDoctorInfo doctorInfo);
    }
}
