/*
 * Defines the two sides of prescription payment: the view the presenter reports to, and the
 * presenter call that starts the payment.
 */
package com.health.patient.drugorderpay;

import android.os.Bundle;

public interface DrugOrderPayContact {

    interface DrugOrderPayView {
        void showProgress();

        void hideProgress();

        /**
         * Gets the bundle PaymentChannelsActivity.showPayChannelList takes.
         */
        void navigateToPaymentChannelUI(Bundle bundle);

        void setHttpException(String error);
    }

    interface DrugOrderPayPresenter {
        void orderPay(String prescriptionId, String deliveryId, String cost);
    }
}
