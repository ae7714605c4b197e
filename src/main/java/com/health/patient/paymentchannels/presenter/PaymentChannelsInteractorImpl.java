/*
 * Requests a payment voucher from the server and reports the outcome as a string to one
 * OnGetPaymentChannelsListener. Without pictures, the request goes through EvtarioHttpRequestUtil
 * with the current user token. With pictures, it goes as an upload through EvtarioRestClientUtil,
 * with the fields packed into one JSON string. Each path has its own adapter class that turns the
 * library callback into onGetPaymentVoucherSuccess or onGetPaymentVoucherFailure. The two clients
 * are built once in the constructor and shared by every call.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.health.im.AppSharedPreferencesHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.http.EvtarioRestClientUtil;
import com.seldafen.http.HttpRequestListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class PaymentChannelsInteractorImpl implements PaymentChannelsInteractor {
    private final EvtarioHttpRequestUtil mRequest;
    private final EvtarioRestClientUtil mRestClient;

    public PaymentChannelsInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mRestClient = new EvtarioRestClientUtil(context);
    }

    public void getPaymentVoucher(String doctorGuid, String consult_type, String description, String telephone, String channelId, String orderId, OnGetPaymentChannelsListener listener) {
        // The token is read anew on each call rather than stored when the interactor is built.
        mRequest.getPaymentVoucher(doctorGuid, consult_type, description, telephone, channelId, orderId, AppSharedPreferencesHelper.getCurrentUserToken(), new GetPaymentVoucherHttpRequestListener(listener));
    }

    @Override
    public void getPaymentVoucher(String doctorGuid, String consult_type, String description, String telephone, String channelId, String orderId, ArrayList<String> listPictures, OnGetPaymentChannelsListener listener) {
        // Each value goes out as a JSON string, as encodeParamMap writes them, so a quote or
        // backslash in description or telephone stays part of its value.
        String param = String.format("{\"%s\":%s,\"%s\":%s,\"%s\":%s,\"%s\":%s,\"%s\":%s,\"%s\":%s}", "doctor_guid", jsonString(doctorGuid), "description", jsonString(description), "telephone", jsonString(telephone), "channel_id", jsonString(channelId), "consult_type", jsonString(consult_type), "order_id", jsonString(orderId));
        // The picture paths go in one upload together with the JSON text, and the raw response
        // bytes come back to GetPaymentVoucherHttpResponseHandler.
        mRestClient.uploadPictureWithParam(String.valueOf(4), "orderAdvice", listPictures, param, new GetPaymentVoucherHttpResponseHandler(listener));
    }

    /**
     * String.valueOf turns null into the text null, so a missing argument is sent as the quoted
     * string "null" rather than JSON null. A value a"b becomes "a\"b".
     */
    private static String jsonString(String value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    private static final class GetPaymentVoucherHttpResponseHandler extends AsyncHttpResponseHandler {

        private final OnGetPaymentChannelsListener listener;

        GetPaymentVoucherHttpResponseHandler(OnGetPaymentChannelsListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded as UTF-8 and handed on as unparsed text.
            String result = new String(responseBody, Charset.forName("UTF-8"));
            listener.onGetPaymentVoucherSuccess(result);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            // The status code and the error are not passed on, so only the body text or this
            // fallback reaches the listener.
            String result = "未知错误";
            // A null or zero-length body gives the fixed fallback text, and any other body is
            // decoded as UTF-8 and used as the message.
            if (responseBody == null || responseBody.length == 0) {
                listener.onGetPaymentVoucherFailure(result);
            } else {
                result = new String(responseBody, Charset.forName("UTF-8"));
                listener.onGetPaymentVoucherFailure(result);
            }

        }
    }

    /**
     * Adapter for the request without pictures, where the library already delivers the response
     * and the error message as strings.
     */
    private static final class GetPaymentVoucherHttpRequestListener extends HttpRequestListener {
        private final OnGetPaymentChannelsListener listener;

        GetPaymentVoucherHttpRequestListener(OnGetPaymentChannelsListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetPaymentVoucherSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            listener.onGetPaymentVoucherFailure(msg);
            return true;
        }
    }
}
