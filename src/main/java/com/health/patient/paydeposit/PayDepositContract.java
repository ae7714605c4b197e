/*
 * Defines the deposit screen's layers. The view receives progress, empty, success and failure
 * calls; the presenter takes the query arguments; the interactor runs the request and reports
 * through HttpRequestListener.
 */
package com.health.patient.paydeposit;

public interface PayDepositContract {
    interface PayDepositView {

        void showProgress();

        void hideProgress();

        void showEmptyUI();

        void getPayDepositSuccess(PayDeposit payDeposit);

        void getPayDepositFailure(String errorMessage);
    }

    interface PayDepositPresenter {
        void getPayDeposit(String personId, String inPatientNo, String cardNo, int showType);
    }

    interface PayDepositInteractor {
        void getPayDeposit(String personId, String inPatientNo, String cardNo, int showType,
                           HttpRequestListener listener);
    }

    interface HttpRequestListener {
        /**
         * Receives the raw response body; parsing happens in the presenter.
         */
        void onPayDepositSuccess(String result);

        void onPayDepositFailure(String errorMessage);
    }
}
