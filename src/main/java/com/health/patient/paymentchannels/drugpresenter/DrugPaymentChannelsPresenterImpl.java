/*
 * Asks the server for the payment voucher of a drug order on one channel, using the current user's
 * token, and reports the raw reply or the error message to a PaymentChannelsView between
 * showProgress and hideProgress.
 */
package com.health.patient.paymentchannels.drugpresenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Requests the payment voucher of a drug order (func medicineDealPayment).
 */
public class DrugPaymentChannelsPresenterImpl implements DrugPaymentChannelsPresenter {
    private final PaymentChannelsView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DrugPaymentChannelsPresenterImpl(PaymentChannelsView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void medicineDealPayment(String channelId, String orderId) {
        mView.showProgress();
        mRequest.medicineDealPayment(channelId, orderId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // In both callbacks progress is hidden before the result is passed on, so
                        // a view reacting to the result never finds the indicator still showing.
                        mView.hideProgress();
                        mView.refreshPaymentChannelsSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        // Only the message reaches the view; errorCode is not passed on.
                        mView.refreshPaymentChannelsFailure(msg);
                        return true;
                    }
                });
    }
}
