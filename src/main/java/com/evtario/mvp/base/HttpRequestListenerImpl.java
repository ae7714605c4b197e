package com.evtario.mvp.base;

import com.seldafen.http.HttpRequestListener;

/**
 * Adapts the HTTP layer's listener to a NetworkRequestListener: passes the reply or the failure
 * message on.
 */
public class HttpRequestListenerImpl extends HttpRequestListener {
    private final NetworkRequestListener listener;

    public HttpRequestListenerImpl(NetworkRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onSuccess(result);
    }

    @Override
    public boolean onFailure(int errorCode, String msg) {
        listener.onFailure(msg);
        return true;
    }
}
