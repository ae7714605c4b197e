/*
 * Fills the lower card of a prescription: remark, handling doctor, creation time and status rows,
 * plus a status button at the bottom. The rows follow the same rule as the patient card: each is
 * hidden when its value is empty, and its label changes only when the server text supplies one.
 * The button is driven by the status text and the numeric status. The card keeps a
 * PrescriptionInfo set through the chainable setter, and render draws nothing beyond the base card
 * while it is null.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;

public class MedicationSuggestionSupplementProvider extends CardProvider<MedicationSuggestionSupplementProvider> {
    /**
     * Package-private and shared with the setter; null means render draws only the base card.
     */
    PrescriptionInfo mPrescriptionInfo;

    public PrescriptionInfo getPrescriptionInfo() {
        return mPrescriptionInfo;
    }

    /**
     * Returns this so the call can be chained.
     */
    public MedicationSuggestionSupplementProvider setPrescriptionInfo(PrescriptionInfo mPrescriptionInfo) {
        this.mPrescriptionInfo = mPrescriptionInfo;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        if (mPrescriptionInfo != null) {
            PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo.getPageInfo();

            //use default data
            if (prescriptionTextInfo == null) {
                // An empty PrescriptionTextInfo stands in when the server sent no page text, so
                // the label getters below need no null checks.
                prescriptionTextInfo = new PrescriptionTextInfo();
            }

            //备注
            LinearLayout remarkPanel = (LinearLayout) view.findViewById(R.id.remark_panel);
            TextView remarkTitle = (TextView) view.findViewById(R.id.remark_title);
            TextView remark = (TextView) view.findViewById(R.id.remark);
            // For this row both the label and the value come from getRemark, one on the page text
            // and one on the prescription.
            setPanelDisplayByTitleAndContent(remarkPanel, remarkTitle, remark, prescriptionTextInfo.getRemark(), mPrescriptionInfo.getRemark());

            //经办医生
            LinearLayout doctorPanel = (LinearLayout) view.findViewById(R.id.doctor_panel);
            TextView doctorTitle = (TextView) view.findViewById(R.id.doctor_title);
            TextView doctor = (TextView) view.findViewById(R.id.doctor);
            setPanelDisplayByTitleAndContent(doctorPanel, doctorTitle, doctor, prescriptionTextInfo.getDoctor_text(), mPrescriptionInfo.getDoctorName());

            LinearLayout timePanel = (LinearLayout) view.findViewById(R.id.time_panel);
            TextView timeTitle = (TextView) view.findViewById(R.id.time_title);
            TextView time = (TextView) view.findViewById(R.id.time);
            setPanelDisplayByTitleAndContent(timePanel, timeTitle, time, prescriptionTextInfo.getTime_text(), mPrescriptionInfo.getCreateTime());

            LinearLayout statusPanelLayout = (LinearLayout) view.findViewById(R.id.status_panel);
            TextView statusTitleTextView = (TextView) view.findViewById(R.id.status_title);
            TextView statusValueTextView = (TextView) view.findViewById(R.id.status_value);
            setPanelDisplayByTitleAndContent(statusPanelLayout, statusTitleTextView, statusValueTextView, prescriptionTextInfo.getStatusKey(), mPrescriptionInfo.getStatusValue());

            View bottomLine = view.findViewById(R.id.bottom_line);
            LinearLayout bottomBtnLL = (LinearLayout) view.findViewById(R.id.bottom_btn_ll);
            TextView status = (TextView) view.findViewById(R.id.btn_prescription_status);
            // With no status text, the button row and the line above it are hidden.
            if (TextUtils.isEmpty(mPrescriptionInfo.getStatusText())) {
                bottomBtnLL.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
            } else {
                // Makes the whole card visible as well as the button row.
                view.setVisibility(View.VISIBLE);
                bottomBtnLL.setVisibility(View.VISIBLE);
                status.setText(mPrescriptionInfo.getStatusText());
                // Status 0 or 7 enables the button with the server's text. Any other status
                // disables it; 3 and 8 also swap in the local "already paid" and "submitted"
                // strings, and other codes keep the server text. Example: status 3 gives a
                // disabled button reading the already-paid string.
                if (mPrescriptionInfo.getStatus() == 0 || mPrescriptionInfo.getStatus() == 7) {
                    status.setEnabled(true);
                } else {
                    status.setEnabled(false);
                    if (mPrescriptionInfo.getStatus() == 3) {
                        status.setText(getContext().getString(R.string.btn_prescription_status_already_pay));
                    }else if (mPrescriptionInfo.getStatus() == 8) {
                        status.setText(getContext().getString(R.string.btn_prescription_status_submited));
                    }
                }
            }
        }
    }

    /**
     * An empty value hides the whole panel. A non-empty value shows the panel and sets the
     * content, but changes the label only when labelText is non-empty, so the layout's default
     * label stays otherwise.
     */
    private void setPanelDisplayByTitleAndContent(LinearLayout panel, TextView label, TextView content, String labelText, String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            panel.setVisibility(View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(labelText)) {
                label.setText(labelText);
            }
            content.setText(contentText);
        }
    }
}
