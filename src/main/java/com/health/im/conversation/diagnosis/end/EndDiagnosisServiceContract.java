/*
 * Pairs the view callbacks with the presenter call that ends a patient's diagnosis service.
 */
package com.health.im.conversation.diagnosis.end;

/**
 * Ending the diagnosis service of the chat's patient.
 */
public class EndDiagnosisServiceContract {

    public interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onEndDiagnosisServiceSuccess();
    }

    public interface Presenter {
        /**
         * showProgress decides whether the view gets showProgress and hideProgress around the
         * request.
         */
        void endDiagnosisService(boolean showProgress, String patientXbId);
    }
}
