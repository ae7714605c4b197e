/*
 * Turns one async-http response into the result of an RxJava Single. On success the body is read
 * as UTF-8, its "data" object is bound to clazz with fastjson, and the result is emitted. On
 * failure an Exception carrying the body text is emitted instead. Both paths record the HTTP
 * status code, which getStatusCode returns afterwards.
 */
package com.evtario.mvp.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.seldafen.util.Logger;

import cz.msebera.android.httpclient.Header;

import io.reactivex.SingleEmitter;

import java.nio.charset.Charset;

public class AsyncHttpResponseHandlerUseSingle<T> extends AsyncHttpResponseHandler {
    private final String TAG = this.getClass().getSimpleName();
    private final Class<T> clazz;
    private final SingleEmitter<T> singleEmitter;
    /**
     * Holds the last status passed to either callback; it stays 0 until a response arrives.
     */
    private int statusCode;

    public AsyncHttpResponseHandlerUseSingle(SingleEmitter<T> singleEmitter, Class<T> clazz) {
        this.clazz = clazz;
        this.singleEmitter = singleEmitter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.statusCode = statusCode;
        // The body is always decoded as UTF-8, whatever charset the response headers name.
        String result = new String(responseBody, Charset.forName("UTF-8"));
        Logger.d(TAG, "onSuccess: statusCode" + statusCode + ", result=" + result);
        singleEmitter.onSuccess(getModel(result, clazz));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // failures such as timeouts arrive without a body
        String result = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
        this.statusCode = statusCode;
        Logger.d(TAG, "onFailure: statusCode" + statusCode + ", result=" + result);
        // The exception message is the raw body text, so it is "" for a failure that has no body.
        singleEmitter.onError(new Exception(result));
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns null, after logging, when the body is not JSON, has no "data" object (the resulting
     * NullPointerException lands in the second catch), or cannot be bound to clazz.
     */
    private T getModel(String result, Class<T> clazz) {
        T model = null;
        try {
            // Only the nested object is bound: for {"code":0,"data":{"id":5}} the text {"id":5} is
            // handed to JSON.parseObject with clazz.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            model = JSON.parseObject(data.toJSONString(), clazz);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage() + ",result=" + result);
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage() + ",result=" + result);
        }
        return model;
    }
}
