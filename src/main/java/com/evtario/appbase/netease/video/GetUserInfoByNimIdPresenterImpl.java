/*
 * Fetches the app user behind a video-call account id and passes it to a
 * GetUserInfoByNimIdContract.View as a NimAccount. getUserInfoByNimId sends the id with the stored
 * user token, and onSuccess or onFailure receives the answer through HttpRequestListenerImpl.
 * Unlike CheckVideoChatPresenterImpl, it keeps its view for its whole life and shows no progress.
 */
package com.evtario.appbase.netease.video;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.netease.NimAccount;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Asks the server ("videoCallMt") for the user behind a NIM account and hands it to the view.
 */
public class GetUserInfoByNimIdPresenterImpl implements GetUserInfoByNimIdContract.Presenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final GetUserInfoByNimIdContract.View view;
    private final Context context;
    private final EvtarioHttpRequestUtil request;

    public GetUserInfoByNimIdPresenterImpl(GetUserInfoByNimIdContract.View view, Context context) {
        this.view = view;
        this.context = context;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getUserInfoByNimId(String nimId) {
        request.getUserInfoByNimId(nimId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        NimAccount account = null;
        try {
            // Reads the "data" member of the body. A body that is not JSON, or one without "data",
            // throws, and the exception is logged with account left null.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            account = JSonUtils.parseObjectWithoutException(data.toJSONString(), NimAccount.class);
        } catch (Exception ex) {
            Logger.e(TAG, "Invalid data: " + ex.getMessage());
        }

        // A null account, whether from a throw or from a null parse, shows the generic
        // invalid-data text instead of calling onGetUserInfoSuccess.
        if (account == null) {
            view.showErrorResponsePrompt(context.getString(R.string.im_invalid_data));
        } else {
            view.onGetUserInfoSuccess(account);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // errorMsg goes to the view as it is.
        view.showErrorResponsePrompt(errorMsg);
    }
}
