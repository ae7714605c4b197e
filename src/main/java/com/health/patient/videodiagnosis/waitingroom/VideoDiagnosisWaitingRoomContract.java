package com.health.patient.videodiagnosis.waitingroom;

import java.util.List;

/**
 * Waiting room: loads the queue state of the patient's appointments and asks a doctor to call again.
 */
public interface VideoDiagnosisWaitingRoomContract {

    interface View {
        void showProgress();

        void hideProgress();

        void refreshItems(List<VideoDiagnosisWaitingRoomItem> items);

        void showError(String msg);

        void showNoInternetView();
    }

    interface Presenter {
        void getWaitingRoomInfo();

        /**
         * orderId is the order of the item concerned; the presenter reads the room again once the
         * call succeeds.
         */
        void callAgain(String orderId);
    }
}
