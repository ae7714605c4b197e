/*
 * Binds one appointment to one list row. convert joins the appointment's key/value pairs into a
 * multi-line text and colours the status by its highlight flag. It loads the doctor avatar or a
 * default, then shows each action button only when the entity's matching flag is set. All three
 * buttons are registered as child-click targets so the adapter's child-click listener receives
 * their taps.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtario.appbase.bean.KeyValue;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;
import com.seldavio.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Rows of the video-diagnosis appointment list: doctor avatar, status, the appointment's key/value
 * lines and at most one action (pay, contact customer service, book again) reported as a child click.
 */
public class VDAppointmentListAdapter extends BaseQuickAdapter<VDAppointmentListModel.Entity, BaseViewHolder> {

    public VDAppointmentListAdapter(Context context) {
        // Starts with an empty mutable list; rows arrive later through the base adapter's data
        // calls.
        super(R.layout.vd_appointment_list_item, new ArrayList<VDAppointmentListModel.Entity>());
    }

    @Override
    protected void convert(BaseViewHolder holder, VDAppointmentListModel.Entity item) {
        // The newline is added only before the second and later entries, so there is no leading
        // break. For example, pairs (A,1),(B,2) give "A：1\nB：2"; a null list gives an empty text.
        StringBuilder info = new StringBuilder();
        if (item.getAppointInfo() != null) {
            for (KeyValue keyValue : item.getAppointInfo()) {
                info.append(info.length() == 0 ? "" : "\n").append(keyValue.getKey()).append("：").append(keyValue.getValue());
            }
        }
        holder.setText(R.id.vd_appointment_info_tv, info.toString())
                .setText(R.id.vd_appointment_status_tv, item.getStatusText());
        // Red when the entity is highlighted, grey otherwise; set on every bind because recycled
        // rows keep the previous colour.
        holder.<android.widget.TextView>getView(R.id.vd_appointment_status_tv).setTextColor(mContext.getResources()
                .getColor(item.isShowHighlighted() ? R.color.color_FF3B30 : R.color.color_777777));
        // An empty or null URL shows the default doctor avatar directly; otherwise the URL is
        // loaded with that same default as fallback.
        if (TextUtils.isEmpty(item.getAvatar())) {
            holder.setImageResource(R.id.avatar, UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(item.getAvatar(), (ImageView) holder.getView(R.id.avatar),
                    UiUtils.getDefaultAvatarForDoctor());
        }
        // Each button is set to VISIBLE or GONE explicitly on every bind, so a recycled row never
        // keeps a button from an earlier entity.
        holder.getView(R.id.pay_tv).setVisibility(item.isOnlyShowPay() ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.getView(R.id.contact_customer_service).setVisibility(
                item.isOnlyShowContactCustomService() ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.getView(R.id.make_appointment_again_tv).setVisibility(
                item.isOnlyShowMakeAppointmentAgain() ? android.view.View.VISIBLE : android.view.View.GONE);
        // Taps on these ids go to the adapter's OnItemChildClickListener, not to the row click.
        holder.addOnClickListener(R.id.pay_tv)
                .addOnClickListener(R.id.contact_customer_service)
                .addOnClickListener(R.id.make_appointment_again_tv);
    }
}
