/*
 * Pairs the view callbacks with the presenter call for loading one prescription. The
 * implementation shows progress, hides it, and then calls either the success or the failure
 * callback.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import com.evtario.appbase.bean.PrescriptionInfo;

/**
 * Loads one prescription (用药建议) for the detail screen.
 */
public interface MedicationSuggestionDetailContact {
    interface MedicationSuggestionDetailView {
        void showProgress();

        void hideProgress();

        /**
         * The error may be null when a reply arrived but held no usable prescription.
         */
        void getMedicationSuggestionDetailFailure(String error);

        void getMedicationSuggestionDetailSuccess(PrescriptionInfo info);
    }

    interface MedicationSuggestionDetailPresenter {
        /** operation: patient_get_prescription or doctor_get_prescription. */
        void getMedicationSuggestionDetail(String operation, String prescriptionId);
    }
}
