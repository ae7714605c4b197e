/*
 * Fetches the stored delivery address for the current user's token and hands it to the view.
 * getDeliveryInfo shows progress and sends the request. On either reply it hides the progress
 * first, then either refreshes the address or passes the server's error message on.
 */
package com.health.patient.drugorderpay;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DeliveryInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Loads the patient's stored delivery address (func medicineDeliveryInfo, operation "get").
 */
public class GetDeliveryInfoPresenterImpl implements GetDeliveryInfoContact.GetDeliveryInfoPresenter {
    private final EvtarioHttpRequestUtil mRequest;
    private final GetDeliveryInfoContact.GetDeliveryInfoView mView;

    public GetDeliveryInfoPresenterImpl(Context context, GetDeliveryInfoContact.GetDeliveryInfoView view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    @Override
    public void getDeliveryInfo() {
        mView.showProgress();
        // The token is read from the stored login each time this is called, not once when the
        // presenter is built.
        mRequest.dealDeliveryInfo("get", "", "", "", AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // A reply without a data object leaves the view's address untouched; only
                        // the progress is hidden.
                        if (data != null) {
                            mView.refreshAddress(JSonUtils.parseObjectWithoutException(data.toJSONString(),
                                    DeliveryInfo.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
