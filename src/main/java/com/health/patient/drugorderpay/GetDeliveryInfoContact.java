/*
 * Pairs a delivery-address loader with its screen: the presenter fetches, and the view shows
 * progress, the address or an error.
 */
package com.health.patient.drugorderpay;

import com.evtario.appbase.bean.DeliveryInfo;

public interface GetDeliveryInfoContact {

    interface GetDeliveryInfoView {
        void showProgress();

        void hideProgress();

        void refreshAddress(DeliveryInfo deliveryInfo);

        void setHttpException(String error);
    }

    interface GetDeliveryInfoPresenter {
        void getDeliveryInfo();
    }
}
