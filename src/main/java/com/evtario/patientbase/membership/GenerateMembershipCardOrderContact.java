/*
 * Groups the view, presenter and interactor roles of the membership-card order request. The
 * presenter receives the order data, the interactor sends it with a NetworkRequestListener, and
 * the view shows progress, an error text or the created Order.
 */
package com.evtario.patientbase.membership;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.Order;

/**
 * Contract of "create the order for a membership card" (会员卡下单), started from an H5 page.
 */
public interface GenerateMembershipCardOrderContact {

    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onGenerateMembershipCardOrderSuccess(Order order);

        /**
         * The reply comes back asynchronously, so this tells whether the screen is already closing
         * before it is updated.
         */
        boolean isFinishing();
    }

    interface Presenter {
        /**
         * Unlike the interactor's method, this one also takes showProgressView, which concerns
         * only the view.
         */
        void generateMembershipCardOrder(boolean showProgressView, String doctorGuid, String cost,
                                         String cardId, String cardNumber, String vipCardType,
                                         String orderId);
    }

    interface Interactor {
        void generateMembershipCardOrder(String doctorGuid, String cost, String cardId,
                                         String cardNumber, String vipCardType, String orderId,
                                         NetworkRequestListener listener);
    }
}
