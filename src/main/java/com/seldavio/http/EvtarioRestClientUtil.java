/*
 * Wraps one AsyncHttpClient with long timeouts and builds multipart uploads of image files. Both
 * upload methods fill RequestParams with the current user token from shared preferences and their
 * own text fields. They turn each path into a File, attach all files under one "files" key and
 * post to the prescription file URL through the plain post wrapper. Results reach the caller only
 * through the handler passed in.
 */
package com.seldavio.http;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class EvtarioRestClientUtil {

    private static final String PROTOCOL_KEY_APP = "app";
    private static final String PROTOCOL_KEY_TOKEN = "token";
    private static final String PROTOCOL_KEY_FUNCTION = "func";
    private static final String PROTOCOL_KEY_FILES = "files";
    //client timeout
    private static final int CLIENT_CONNECT_TIME_OUT = 30 * 60 * 1000;
    /**
     * Each timeout is 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes, since
     * AsyncHttpClient takes milliseconds.
     */
    private static final int CLIENT_RESPONSE_TIME_OUT = 30 * 60 * 1000;
    private static final String PROTOCOL_KEY_PHONE = "phone";
    private static final String PROTOCOL_KEY_PARAM = "params";
    private static final String PROTOCOL_KEY_XBKP_USER = "xbkp_user";
    private static final String PROTOCOL_KEY_HOSPITAL_GUID = "hospitalGuid";
    /**
     * Each instance has one client, and every request from this object goes through it, so the
     * constructor's timeouts apply to all of them.
     */
    private final AsyncHttpClient mAsyncHttpClient;
    private final Context mContext;
    private final String TAG = this.getClass().getSimpleName();


    public EvtarioRestClientUtil(Context context) {
        mContext = context;
        mAsyncHttpClient = new AsyncHttpClient();
        mAsyncHttpClient.setConnectTimeout(CLIENT_CONNECT_TIME_OUT);
        mAsyncHttpClient.setResponseTimeout(CLIENT_RESPONSE_TIME_OUT);
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mAsyncHttpClient.get(url, params, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mAsyncHttpClient.post(url, params, responseHandler);
    }

    /**
     * Unlike the other wrappers, this one passes the stored context, explicit headers and a
     * content type to the client.
     */
    public void post(String url, Header[] headers, RequestParams params, String contentType, AsyncHttpResponseHandler responseHandler) {
        mAsyncHttpClient.post(mContext, url, headers, params, contentType, responseHandler);
    }

    public void submitPrescriptionPicture(String phone, String xbkp_user, String hospitalGuid, List<String> picturePathList, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The token is read when the request is built, so a call made after the stored token
        // changes sends the new value.
        params.put(PROTOCOL_KEY_TOKEN, AppSharedPreferencesHelper.getCurrentUserToken());
        params.put(PROTOCOL_KEY_PHONE, phone);
        params.put(PROTOCOL_KEY_XBKP_USER, xbkp_user);
        params.put(PROTOCOL_KEY_HOSPITAL_GUID, hospitalGuid);
        // Forces a multipart body even if no file part ends up attached.
        params.setForceMultipartEntityContentType(true);

        List<File> fileList = new ArrayList<>();
        for (String path : picturePathList) {
            fileList.add(new File(path));
        }
        File[] fs = fileList.toArray(new File[fileList.size()]);
        // If a file cannot be found, the exception is only logged and the post below still runs,
        // possibly without the files field.
        try {
            params.put(PROTOCOL_KEY_FILES, fs);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "FileNotFoundException: " + e.getMessage());
        }
        post(SystemFunction.getPrescriptionFileUrl(), params, responseHandler);
    }

    public void uploadPictureWithParam(String strApp, String function, List<String> picturePathList, String param, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put(PROTOCOL_KEY_TOKEN, AppSharedPreferencesHelper.getCurrentUserToken());
        params.put(PROTOCOL_KEY_FUNCTION, function);
        params.put(PROTOCOL_KEY_PARAM, param);
        params.put(PROTOCOL_KEY_APP, strApp);
        params.setForceMultipartEntityContentType(true);

        // A null list skips the file part, so only the text fields are sent. An empty list
        // attaches an empty array.
        if (picturePathList != null) {
            List<File> fileList = new ArrayList<>();
            for (String path : picturePathList) {
                fileList.add(new File(path));
            }
            File[] fs = fileList.toArray(new File[fileList.size()]);
            try {
                params.put(PROTOCOL_KEY_FILES, fs);
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "FileNotFoundException: " + e.getMessage());
            }
        }
        // Posts to the same URL as submitPrescriptionPicture, so the app and func fields are what
        // set this call apart.
        post(SystemFunction.getPrescriptionFileUrl(), params, responseHandler);
    }
}
