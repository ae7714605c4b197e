/*
 * Fills each row of a doctor list with one doctor's avatar, name, title and subtitle, reusing
 * recycled row views where it can. alertData replaces the whole list and triggers a redraw, while
 * the subtitle colour is fixed once per adapter at construction.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.UiUtils;
import com.seldavio.utils.ImageUtils;

import java.util.List;

/**
 * Doctor rows of the family and star doctor cards: avatar, name, title and subtitle.
 */
public class SimpleDoctorAdapter extends MyBaseAdapter<DoctorItemViewData> {
    /**
     * A color resource id for the subtitle text; 0 keeps the color that the row layout defines.
     */
    private final int subtitleColorRes;

    public SimpleDoctorAdapter(Context context, int subtitleColorRes) {
        super(context);
        this.subtitleColorRes = subtitleColorRes;
    }

    /**
     * Replaces, rather than appends to, the current rows; the argument must not be null because
     * its elements are copied in.
     */
    public void alertData(List<DoctorItemViewData> doctors) {
        mList.clear();
        mList.addAll(doctors);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused without inflating again, so every field below is set on each
        // call to overwrite the previous doctor's values.
        View view = convertView != null ? convertView
                : mInflater.inflate(NetHosHelper.getFamilyDoctorItemLayout(), parent, false);
        DoctorItemViewData doctor = getItem(position);
        ImageUtils.setAvatar(doctor.getAvatar(), (ImageView) view.findViewById(R.id.home_doctor_avatar),
                UiUtils.getDefaultAvatarForDoctor());
        ((TextView) view.findViewById(R.id.home_doctor_name)).setText(doctor.getName());
        ((TextView) view.findViewById(R.id.home_doctor_title)).setText(doctor.getTitle());
        TextView subtitle = (TextView) view.findViewById(R.id.home_doctor_subtitle);
        subtitle.setText(doctor.getSubtitle());
        // Zero means no override, so getColor is never asked to resolve resource id 0.
        if (subtitleColorRes != 0) {
            subtitle.setTextColor(mContext.getResources().getColor(subtitleColorRes));
        }
        return view;
    }
}
