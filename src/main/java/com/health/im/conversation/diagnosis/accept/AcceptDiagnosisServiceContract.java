package com.health.im.conversation.diagnosis.accept;

/**
 * Accepting a diagnosis service the doctor offered in the chat.
 */
public class AcceptDiagnosisServiceContract {

    /**
     * hideProgress comes only after a showProgress from the same call.
     */
    public interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onAcceptDiagnosisServiceSuccess();
    }

    public interface Presenter {
        /**
         * With showProgress false, the request runs with no progress shown or hidden.
         */
        void acceptDiagnosisService(boolean showProgress, String serviceId, String doctorXbId);
    }
}
