/*
 * Loads one page of the payment list with the current user's token and passes the raw response
 * text to the PaymentView, toggling the progress indicator only when asked.
 */
package com.health.patient.payment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Sends getPaymentListV2 and hands the raw answer to the view.
 */
public class PaymentPresenterImpl implements PaymentPresenter {
    private final PaymentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentPresenterImpl(Context context, PaymentView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentListV2(int type, int page, int size, final boolean show) {
        // The same show flag guards showProgress here and hideProgress in each callback, so the
        // progress calls stay paired.
        if (show) {
            mView.showProgress();
        }
        // The token is read when the request is sent, so a change of user takes effect on the next
        // request.
        mRequest.getPaymentListV2(type, page, size, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (show) {
                            mView.hideProgress();
                        }
                        // The result is handed on unparsed; the view decides how to read it.
                        mView.updatePaymentSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        if (show) {
                            mView.hideProgress();
                        }
                        mView.updatePaymentFail(errorCode, msg);
                        return true;
                    }
                });
    }
}
