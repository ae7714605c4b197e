package com.evtario.mvp.medicationsuggestiondetail.discard;

/**
 * Discards (作废) a prescription.
 */
public interface DiscardPrescriptionContract {
    interface View {
        void showProgress();

        void hideProgress();

        void onDiscardPrescriptionSuccess();

        /** The prescription changed on the server meanwhile; the screen reloads it. */
        void onDiscardPrescriptionDataExpired(String errorDescription);

        void showErrorResponsePrompt(String error);
    }

    interface Presenter {
        /**
         * With showProgress false, the progress views are left untouched on both success and
         * failure.
         */
        void discardPrescription(boolean showProgress, String prescriptionId);
    }
}
