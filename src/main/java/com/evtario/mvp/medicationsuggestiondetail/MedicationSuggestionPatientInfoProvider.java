/*
 * Fills the patient card of a prescription with the patient's name, gender, phone and diagnosis.
 * The info is set through the chainable setter before rendering, and render draws nothing beyond
 * the base card while it is null. Each row is hidden when its value is empty. A row's label is
 * replaced only when the server's page text supplies one; otherwise the layout's own label stays.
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

public class MedicationSuggestionPatientInfoProvider extends CardProvider<MedicationSuggestionPatientInfoProvider> {
    /**
     * Package-private and shared with the setter; it may be null, in which case render leaves the
     * rows untouched.
     */
    PrescriptionInfo mPrescriptionInfo;

    public PrescriptionInfo getPrescriptionInfo() {
        return mPrescriptionInfo;
    }

    /**
     * Returns this so the call can be chained.
     */
    public MedicationSuggestionPatientInfoProvider setPrescriptionInfo(PrescriptionInfo mPrescriptionInfo) {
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

            LinearLayout patientPanel = (LinearLayout) view.findViewById(R.id.patient_panel);
            TextView patientTitle = (TextView) view.findViewById(R.id.patient_title);
            TextView patient = (TextView) view.findViewById(R.id.patient);
            setPanelDisplayByTitleAndContent(patientPanel, patientTitle, patient, prescriptionTextInfo.getPatient_text(), mPrescriptionInfo.getPatientName());

            LinearLayout genderPanel = (LinearLayout) view.findViewById(R.id.gender_panel);
            // A sex of -1 hides the gender row. Otherwise 2 shows the woman string and any other
            // value shows man, so both 1 and 0 display as man.
            if (mPrescriptionInfo.getPrescriptionSex() != -1) {
                TextView genderTitle = (TextView) view.findViewById(R.id.gender_title);
                TextView gender = (TextView) view.findViewById(R.id.gender);
                String s = mPrescriptionInfo.getPrescriptionSex() == 2 ? getContext().getString(R.string.gender_woman) : getContext().getString(R.string.gender_man);
                setPanelDisplayByTitleAndContent(genderPanel, genderTitle, gender, prescriptionTextInfo.getSex_text(), s);
            } else {
                genderPanel.setVisibility(View.GONE);
            }

            LinearLayout phonePanel = (LinearLayout) view.findViewById(R.id.phone_panel);
            TextView phoneTitle = (TextView) view.findViewById(R.id.phone_title);
            TextView phone = (TextView) view.findViewById(R.id.phone);
            setPanelDisplayByTitleAndContent(phonePanel, phoneTitle, phone, prescriptionTextInfo.getPhone_text(), mPrescriptionInfo.getPrescriptionPhone());

            LinearLayout illnessPanel = (LinearLayout) view.findViewById(R.id.illness_panel);
            TextView illnessTitle = (TextView) view.findViewById(R.id.illness_title);
            TextView illness = (TextView) view.findViewById(R.id.illness);
            setPanelDisplayByTitleAndContent(illnessPanel, illnessTitle, illness, prescriptionTextInfo.getDiagnose_text(), mPrescriptionInfo.getDiagnosis());
        }
    }

    /**
     * An empty value hides the whole panel. A non-empty value shows the panel and sets the
     * content, but changes the label only when labelText is non-empty. Example: labelText "" with
     * contentText "Tom" keeps the layout's label and shows "Tom".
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
