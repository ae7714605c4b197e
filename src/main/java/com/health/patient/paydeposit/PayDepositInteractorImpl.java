/*
 * Sends the deposit query through the HTTP helper with the current user's token and turns the
 * library's callbacks into calls on the contract's HttpRequestListener. A request passes its four
 * query values through unchanged.
 */
package com.health.patient.paydeposit;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PayDepositInteractorImpl
        implements PayDepositContract.PayDepositInteractor {
    private final EvtarioHttpRequestUtil mRequset;

    public PayDepositInteractorImpl(Context context) {
        mRequset = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayDeposit(String personId, String inPatientNo, String cardNo, int showType,
                              PayDepositContract.HttpRequestListener listener) {
        // The token is read on each call, so a request always uses the user logged in at that
        // moment.
        mRequset.getSupplementDepositInfo(personId, inPatientNo, cardNo, showType,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new PayDepositHttpRequestListener(listener));
    }

    /**
     * Static, so it holds only the contract listener and no reference to the interactor.
     */
    private static final class PayDepositHttpRequestListener
            extends HttpRequestListener {
        private final PayDepositContract.HttpRequestListener listener;

        PayDepositHttpRequestListener(PayDepositContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String content) {
            listener.onPayDepositSuccess(content);
        }

        @Override
        public boolean onFailure(int errorType, String errorMessage) {
            listener.onPayDepositFailure(errorMessage);
            return true;
        }
    }
}
