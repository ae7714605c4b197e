/*
 * Supplies a single editable description box to a vlayout DelegateAdapter and keeps the current
 * text in diseaseDescription, which getDiseaseDescription hands to the owner. Each ViewHolder
 * attaches one TextWatcher when it is created, and every edit overwrites the stored text. Binding
 * copies the stored text back into the box, so a recreated row shows what was typed.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galberex.center.R;

/**
 * 病情描述输入框. Tells the callback whenever the box switches between empty and filled.
 */
public class DiseaseDescriptionAdapter extends DelegateAdapter.Adapter<DiseaseDescriptionAdapter.ViewHolder> {
    private final Context context;
    private String diseaseDescription;
    private Callback callback;

    public DiseaseDescriptionAdapter(Context context, String diseaseDescription) {
        this.context = context;
        // After this line getDiseaseDescription never returns null, since every later edit stores
        // s.toString().
        this.diseaseDescription = TextUtils.isEmpty(diseaseDescription) ? "" : diseaseDescription;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.vd_disease_description_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Setting the text also fires the watcher. The empty state does not change, so no callback
        // is made.
        holder.editText.setText(diseaseDescription);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.vd_disease_description_item;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final EditText editText;

        ViewHolder(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.vd_disease_description_et);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Compares emptiness before and after the edit. Typing "a" into an empty box
                    // calls back with false, and deleting it again calls back with true. Typing
                    // "ab" after "a" makes no call.
                    boolean wasEmpty = TextUtils.isEmpty(diseaseDescription);
                    diseaseDescription = s.toString();
                    if (callback != null && wasEmpty != TextUtils.isEmpty(diseaseDescription)) {
                        callback.onNothingInputStatusChanged(TextUtils.isEmpty(diseaseDescription));
                    }
                }
            });
        }
    }

    public interface Callback {
        void onNothingInputStatusChanged(boolean isShow);
    }
}
