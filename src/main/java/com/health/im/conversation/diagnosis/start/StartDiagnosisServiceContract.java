/*
 * Pairs the view callbacks with the presenter call that starts a patient's diagnosis service.
 */
package com.health.im.conversation.diagnosis.start;

/**
 * Starting the diagnosis service for the chat's patient.
 */
public class StartDiagnosisServiceContract {

    public interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onStartDiagnosisServiceSuccess();
    }

    public interface Presenter {
        /**
         * showProgress decides whether the view gets showProgress and hideProgress around the
         * request.
         */
        void startDiagnosisService(boolean showProgress, String patientXbId);
    }
}
