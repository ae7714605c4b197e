/*
 * Sends one payment request for each getPayment call and turns the reply into a single view
 * callback. Progress is shown before the request and hidden first in both callbacks. The data
 * object of the reply is parsed into a Payment. A missing data object, or a parse that yields
 * nothing, is reported as failure -1 with an empty description. A request failure passes its own
 * code and message through.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.m.Payment;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Sends dealPayment and hands the parsed Payment (charge or free-pay result) to the view.
 */
public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter {
    private final PaymentContract.PaymentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentPresenterImpl(Context context, PaymentContract.PaymentView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                           String confirmCode) {
        mView.showProgress();
        // The current user's token is read when the call is made, so each request carries
        // whichever user is signed in at that moment.
        mRequest.dealPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        Payment payment = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), Payment.class);
                        if (payment == null) {
                            mView.getPaymentFailure(-1, "");
                        } else {
                            mView.getPaymentSuccess(payment);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        mView.getPaymentFailure(errorCode, msg);
                        return true;
                    }
                });
    }
}
