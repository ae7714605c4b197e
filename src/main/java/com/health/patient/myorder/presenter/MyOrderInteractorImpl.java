/*
 * Turns the two order fetches into HTTP requests through one EvtarioHttpRequestUtil built from the
 * given context. Each call reads the current user's token at that moment and wraps the caller's
 * listener in a small adapter. It then passes start and limit, or the order id, with the token to
 * the request helper. The adapters forward only the result string or the error message to the
 * caller's listener.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MyOrderInteractorImpl implements MyOrderInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public MyOrderInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyOrderList(int start, int limit, OnGetMyOrderListener onGetMyOrderListener) {
        HttpRequestListener consultationListHttpRequestListener = new ConsultationListHttpRequestListener(onGetMyOrderListener);
        // The token is read on each request rather than kept in a field, so a change of user
        // between calls is picked up.
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        mRequest.getConsultationList(start, limit, token, consultationListHttpRequestListener);
    }

    @Override
    public void getOrderDetail(String orderId, OnGetMyOrderDetailListener onGetMyOrderDetailListener) {
        HttpRequestListener consultationDetailListHttpRequestListener = new ConsultationDetailListHttpRequestListener(onGetMyOrderDetailListener);
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        mRequest.getConsultationDetail(orderId, token, consultationDetailListHttpRequestListener);
    }

    /**
     * Detail results reach onGetSuccess and onGetFailure, while the list adapter below uses
     * onGetBISuccess and onGetBIFailure, so one object implementing both listeners receives them
     * through different methods.
     */
    private static class ConsultationDetailListHttpRequestListener extends HttpRequestListener {
        private final OnGetMyOrderDetailListener listener;

        ConsultationDetailListHttpRequestListener(OnGetMyOrderDetailListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetSuccess(result);
        }

        @Override
        public boolean onFailure(int error, String msg) {
            // Only the message is passed on; the error code is not. The method returns true after
            // forwarding.
            listener.onGetFailure(msg);
            return true;
        }
    }

    private static class ConsultationListHttpRequestListener extends HttpRequestListener {
        private final OnGetMyOrderListener listener;

        ConsultationListHttpRequestListener(OnGetMyOrderListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetBISuccess(result);
        }

        @Override
        public boolean onFailure(int error, String msg) {
            listener.onGetBIFailure(msg);
            return true;
        }
    }
}
