/*
 * Pairs the view and presenter for a prescription payment: the presenter loads hints or requests a
 * refund by order id, and the view gets progress calls plus a success or failure callback for each
 * request.
 */
package com.health.patient.payment.prescriptionhints;

import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;

/**
 * The state hint of a prescription payment and the refund of a prescription.
 */
public interface PrescriptionHintsContract {

    interface PrescriptionHintsView {
        void showProgress();

        void hideProgress();

        void getPrescriptionHintsSuccess(PrescriptionHints phs);

        void getPrescriptionHintsFailure(String errorInfo);

        void refundPrescriptionSuccess(PrescriptionHints phs);

        void refundPrescriptionFailure(String errorInfo);
    }

    interface PrescriptionHintsPresenter {
        void getPrescriptionHints(String orderId);

        void refundPrescription(String orderId);
    }
}
