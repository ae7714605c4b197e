/*
 * Shows one agreement row in a vlayout DelegateAdapter and owns its checked state. The constructor
 * sets the starting value, every user toggle updates it and tells the listener, and isChecked lets
 * the screen read it. The agreement's name and URL are fixed at construction and are passed to
 * PatientUiUtils.gotoWebViewActivity when the name is tapped.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;

/**
 * "I have read and agree to" checkbox with the agreement's name; the name opens the agreement page.
 */
public class ServiceAgreementAdapter extends DelegateAdapter.Adapter<ServiceAgreementAdapter.ViewHolder> {
    private final Context context;
    private final String name;
    private final String url;
    /**
     * This field is the source of truth for the checkbox. Binding copies it into the view, so a
     * recycled or rebound row shows the current value.
     */
    private boolean isChecked;
    private AgreementStatusChangedListener agreementStatusChangedListener;

    public ServiceAgreementAdapter(Context context, boolean isChecked, String name, String url) {
        this.context = context;
        this.isChecked = isChecked;
        this.name = name;
        this.url = url;
    }

    public void setAgreementStatusChangedListener(AgreementStatusChangedListener listener) {
        this.agreementStatusChangedListener = listener;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.vd_service_agreement_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The old listener is removed before setChecked, so restoring the state on bind does not
        // call the listener or rewrite isChecked as if the user had toggled the box.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isChecked);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                isChecked = checked;
                if (agreementStatusChangedListener != null) {
                    agreementStatusChangedListener.onAgreementStatusChanged(checked);
                }
            }
        });
        holder.nameTv.setText(name);
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here, so the adapter has to be built with an
                // Activity context.
                PatientUiUtils.gotoWebViewActivity((Activity) context, name, url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row, with the layout id doubling as its view type.
        return R.layout.vd_service_agreement_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.vd_agreement_cb);
            nameTv = (TextView) itemView.findViewById(R.id.vd_agreement_name_tv);
        }
    }

    public interface AgreementStatusChangedListener {
        void onAgreementStatusChanged(boolean isChecked);
    }
}
