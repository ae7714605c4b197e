/*
 * Adapts the callbacks of a HttpRequestListener to an RxJava Single. A result string is reduced to
 * its "data" object, bound to clazz with fastjson, and emitted. A failure emits an Exception
 * holding the message and stores the error code for getErrorCode.
 */
package com.evtario.mvp.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

import io.reactivex.SingleEmitter;

public class NetworkRequestCallbackUseSingle<T> extends HttpRequestListener {
    private final String TAG = this.getClass().getSimpleName();
    private final Class<T> clazz;
    private final SingleEmitter<T> singleEmitter;
    /**
     * Set only in onFailure, so it reads 0 after a successful request.
     */
    private int errorCode;

    public NetworkRequestCallbackUseSingle(SingleEmitter<T> singleEmitter, Class<T> clazz) {
        this.clazz = clazz;
        this.singleEmitter = singleEmitter;
    }

    @Override
    public void onSuccess(String result) {
        Logger.d(TAG, "onSuccess: result" + result);
        singleEmitter.onSuccess(getModel(result, clazz));
    }

    @Override
    public boolean onFailure(int errorCode, String msg) {
        Logger.d(TAG, "onFailure: errorCode" + errorCode + ", result=" + msg);
        this.errorCode = errorCode;
        // The Exception message is the failure text from the listener; errorCode is not part of it
        // and is kept only in the field.
        singleEmitter.onError(new Exception(msg));
        return true;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns null, after logging, when the text is not JSON, lacks a "data" object, or does not
     * bind to clazz. For {"data":{"name":"x"}} only {"name":"x"} is bound.
     */
    private T getModel(String result, Class<T> clazz) {
        T model = null;
        try {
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
