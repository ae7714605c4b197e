/*
 * Groups the view and presenter contracts: the presenter takes a user id, and the view gets
 * progress calls plus either the parsed texts or an error prompt.
 */
package com.health.im.conversation.prescriptionpageinfo;

import com.evtario.appbase.bean.PrescriptionTextInfo;

/**
 * Fetching the texts of the prescription page before it opens.
 */
public class SyncPrescriptionInfoContact {

    public interface SyncPrescriptionInfoView {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onSyncPrescriptionInfoSuccess(PrescriptionTextInfo info);
    }

    public interface SyncPrescriptionInfoPresenter {
        void syncPrescriptionInfo(String uid);
    }
}
