/*
 * Fetches the payment channels for an order and passes the result to the view. getPaymentChannel
 * sends the deal source, order id, card id and the current user's token. On success, the data
 * object of the reply is parsed into a ChannelList. On failure, only the message reaches the view
 * and the error code is dropped.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Asks for the channels of an order and hands them to the view.
 */
public class PaymentChannelPresenterImpl {
    private final PaymentChannelContract.PaymentChannelView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentChannelPresenterImpl(Context context, PaymentChannelContract.PaymentChannelView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    public void getPaymentChannel(String dealSrc, String orderId, String cardId) {
        mRequest.getChannelInfoList(dealSrc, orderId, cardId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        // Unlike the payment presenter, this does not turn a missing data object
                        // or an empty parse into a failure. The success callback receives null
                        // instead, so the view must handle a null ChannelList.
                        mView.getPaymentChannelSuccess(data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), ChannelList.class));
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.getPaymentChannelFailure(msg);
                        return true;
                    }
                });
    }
}
