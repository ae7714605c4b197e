package com.seldafen.http;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Base of the app's API clients. A request is a form POST to {@link #getBaseUrl()} carrying the
 * method name under {@link #getMethodKey()}, the user token under "token", and the fields added
 * with {@link #put(String, String)} (the subclasses put their JSON parameters under "params").
 * <p>
 * The reply is a JSON object {"code": int, "msg": string, "data": object}. Code 0 calls
 * {@link HttpRequestListener#onSuccess(String)} with the whole body; any other code calls
 * {@link HttpRequestListener#onFailure(int, String)} with the code and "msg". A network error or
 * a reply that is not such an object calls onFailure with a client code from ErrorCodeManager.
 * Requests run in the background; the listener is called once, on the main thread.
 */
public abstract class HttpRequestUtil {

    private static final String TAG = HttpRequestUtil.class.getSimpleName();

    private static final String KEY_TOKEN = "token";
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";
    private static final int RESPONSE_SUC_CODE = 0;

    /**
     * One client shared by every instance and subclass. The cancel methods therefore reach
     * requests sent by any instance with that context or tag.
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    private final Context mContext;

    /**
     * Form fields of the next request; cleared when it is sent.
     */
    private final Map<String, String> mFields = new HashMap<String, String>();

    private HttpRequestListener mRequestCallBack;

    private Object mRequestTag;

    public HttpRequestUtil(Context context) {
        mContext = context;
        // The runtime subclass's name. Cancelling by that name stops every untagged request of
        // that class.
        mRequestTag = getClass().getName();
    }

    public abstract String getBaseUrl();

    protected abstract String getMethodKey();

    /**
     * Tag given to the requests sent from now on, for {@link #cancelRequestsByTag(Object)}.
     * Without one, requests are tagged with the class name.
     */
    public void setRequestTag(String requestTag) {
        // Applies to later requests only; a request keeps the tag it was sent with.
        mRequestTag = requestTag;
    }

    /**
     * Listener used by {@link #doAsyncRequestPost(String, String)}.
     */
    public void setRequestCallBack(HttpRequestListener requestCallBack) {
        mRequestCallBack = requestCallBack;
    }

    /**
     * Adds a form field to the next request; a second put of the same key replaces the value.
     */
    protected void put(String key, String value) {
        mFields.put(key, value);
    }

    /**
     * Sends the request with the listener set by {@link #setRequestCallBack}.
     */
    protected void doAsyncRequestPost(String func, String token) {
        // When no listener was set, the request is still sent and its reply only logged.
        doAsyncRequestPost(func, token, mRequestCallBack);
    }

    /**
     * Sends the request with the given listener, which alone receives the result.
     */
    protected void doAsyncRequestPost(String func, String token, HttpRequestListener listener) {
        RequestParams params = new RequestParams();
        // Copied, then cleared: each set of puts goes to one request, and a put after sending goes
        // to the next one.
        for (Map.Entry<String, String> entry : mFields.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        mFields.clear();
        params.put(getMethodKey(), func);
        params.put(KEY_TOKEN, token);

        String url = getBaseUrl();
        Logger.d(TAG, "post " + func + " to " + url);
        // The listener is fixed now, so a later setRequestCallBack does not redirect this request.
        ResponseHandler handler = new ResponseHandler(mContext, func, listener);
        handler.setTag(mRequestTag);
        // The context is what cancelPendingRequests matches on.
        CLIENT.post(mContext, url, params, handler);
    }

    /**
     * True when the body is a JSON object whose code is 0.
     */
    public static boolean isResponseOkay(String responseBody) {
        // False for a null or malformed body as well as for a non-zero code.
        JSONObject response = parseResponse(responseBody);
        return response != null && response.getIntValue(KEY_CODE) == RESPONSE_SUC_CODE;
    }

    /**
     * Cancels the unfinished requests sent with this context; their listeners are not called.
     */
    public static void cancelPendingRequests(Context context) {
        CLIENT.cancelRequests(context, true);
    }

    /**
     * Cancels the unfinished requests sent with this tag; their listeners are not called.
     */
    public static void cancelRequestsByTag(Object requestTag) {
        CLIENT.cancelRequestsByTAG(requestTag, true);
    }

    /**
     * The reply as a JSON object with an integer code, or null when it is not one.
     */
    private static JSONObject parseResponse(String responseBody) {
        try {
            Object parsed = JSON.parse(responseBody);
            if (parsed instanceof JSONObject) {
                JSONObject response = (JSONObject) parsed;
                // The code must be a JSON number: {"code":"0"} is treated as malformed.
                if (response.get(KEY_CODE) instanceof Number) {
                    return response;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "parseResponse: " + e.getMessage());
        }
        return null;
    }

    private static final class ResponseHandler extends AsyncHttpResponseHandler {

        private final Context mContext;
        private final String mFunc;
        private final HttpRequestListener mListener;

        ResponseHandler(Context context, String func, HttpRequestListener listener) {
            // Delivers the callbacks on the main thread, even for a request sent from another
            // thread.
            super(Looper.getMainLooper());
            mContext = context;
            mFunc = func;
            mListener = listener;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decoded as UTF-8 whatever charset the server declares. A missing body becomes null
            // and is then reported as a response error.
            String body = responseBody == null ? null
                    : new String(responseBody, Charset.forName("UTF-8"));
            Logger.d(TAG, mFunc + " -> " + body);
            JSONObject response = parseResponse(body);
            // The body is parsed and logged even when nobody listens.
            if (mListener == null) {
                return;
            }
            if (response == null) {
                mListener.onFailure(ErrorCodeManager.CODE_RESPONSE_ERROR,
                        mContext.getString(R.string.http_response_error));
                return;
            }
            int code = response.getIntValue(KEY_CODE);
            if (code == RESPONSE_SUC_CODE) {
                mListener.onSuccess(body);
            } else {
                // msg is null when the reply has no "msg".
                mListener.onFailure(code, response.getString(KEY_MSG));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            // HTTP error statuses end up here too. Any JSON code in their body is ignored, and the
            // network error code is reported instead.
            Logger.e(TAG, mFunc + " failed, status " + statusCode + ": " + error);
            if (mListener != null) {
                mListener.onFailure(ErrorCodeManager.CODE_NETWORK_ERROR,
                        mContext.getString(R.string.http_network_error));
            }
        }
    }
}
