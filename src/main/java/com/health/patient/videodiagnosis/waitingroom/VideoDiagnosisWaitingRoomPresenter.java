/*
 * Drives the waiting room screen through callback requests on EvtarioHttpRequestUtil.
 * getWaitingRoomInfo checks the network, shows progress and, on success, turns the reply's data
 * list into items for the view. callAgain sends the order id and, on success, chains into that
 * same load. Both requests hide progress before reporting anything, and failures go to showError
 * with the server's message.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Reads the waiting room ("waitingRoomDetailInfo") and sends "callMeAgain"; after a call-again the
 * room is read again.
 */
public class VideoDiagnosisWaitingRoomPresenter implements VideoDiagnosisWaitingRoomContract.Presenter {
    private final Context context;
    private final VideoDiagnosisWaitingRoomContract.View view;
    private final EvtarioHttpRequestUtil request;

    public VideoDiagnosisWaitingRoomPresenter(Context context, VideoDiagnosisWaitingRoomContract.View view) {
        this.context = context;
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getWaitingRoomInfo() {
        // When offline, it returns before progress is shown, so this path needs no hideProgress.
        if (!Utils.isNetworkAvailable(context)) {
            view.showNoInternetView();
            return;
        }
        view.showProgress();
        request.getWaitingRoomInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                // parseDataObject gives the reply's data object. Its "list" value is read back as
                // JSON text and parsed into items by property name.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                view.refreshItems(JSON.parseArray(data.getString("list"), VideoDiagnosisWaitingRoomItem.class));
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                view.hideProgress();
                view.showError(msg);
                return true;
            }
        });
    }

    @Override
    public void callAgain(String orderId) {
        // There is no network check here, unlike getWaitingRoomInfo.
        view.showProgress();
        request.updateWaitingRoomInfo(orderId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Progress is hidden here and shown again by getWaitingRoomInfo for the reload.
                // That reload also makes its own offline check.
                view.hideProgress();
                getWaitingRoomInfo();
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                view.hideProgress();
                view.showError(msg);
                return true;
            }
        });
    }
}
