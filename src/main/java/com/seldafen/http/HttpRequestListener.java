package com.seldafen.http;

/**
 * Callback of one request made through HttpRequestUtil. Exactly one of the two methods is called,
 * on the main thread.
 */
public abstract class HttpRequestListener {

    /**
     * Neither method is called for a request cancelled through HttpRequestUtil's cancel methods.
     */
    public HttpRequestListener() {
    }

    /**
     * The server answered with code 0; result is the whole response body.
     */
    public abstract void onSuccess(String result);

    /**
     * The server answered with a non-zero code, or the request failed (network error, malformed
     * reply). Returns true when the failure was handled.
     */
    public abstract boolean onFailure(int errorCode, String msg);
}
