package com.health.patient.familydoctor.sign;

public interface SignFamilyDoctorContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Shows the failure message of a sign request.
         */
        void showErrorResponsePrompt(String error);

        /**
         * Gets the prompt the server sends back for the signing.
         */
        void onSignFamilyDoctorSuccess(String result);
    }

    interface Presenter {
        /**
         * With showProgress false, the request runs without showing or hiding the progress view.
         */
        void signFamilyDoctor(String doctorGuid, boolean showProgress);
    }
}
