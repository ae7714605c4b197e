/*
 * Loads one prescription for the detail screen. The request carries only the operation, the
 * prescription id and the current token. A reply that does not yield a prescription with an id is
 * reported as a failure with a null message. Progress is shown before the request and hidden first
 * in either callback, so the view never gets a result while the indicator is still up.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Fetches a prescription with func prescribeInfo (operation and prescription_id); its "data" is
 * the PrescriptionInfo.
 */
public class MedicationSuggestionDetailPresenterImpl implements MedicationSuggestionDetailContact.MedicationSuggestionDetailPresenter {
    private final MedicationSuggestionDetailContact.MedicationSuggestionDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public MedicationSuggestionDetailPresenterImpl(Context context, MedicationSuggestionDetailContact.MedicationSuggestionDetailView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMedicationSuggestionDetail(String operation, String prescriptionId) {
        mView.showProgress();
        // Only operation and prescriptionId are set here; the nulls and zeros fill the request's
        // other parameters, which this screen does not use.
        mRequest.prescribeDetailInfo(operation, null, null, null, null, null, 0, 0, prescriptionId, 0,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        // The parsed body is treated as possibly null. Each step below passes null
                        // along, so unparsable text, a missing "data" object and an empty one all
                        // end in the same failure call.
                        JSONObject body = JSonUtils.parseObjectWithoutException(result);
                        JSONObject data = body == null ? null : body.getJSONObject("data");
                        PrescriptionInfo info = data == null ? null : data.toJavaObject(PrescriptionInfo.class);
                        // A prescription without an id counts as a failure. For example,
                        // {"data":{}} converts to an object but is rejected here, and the view
                        // gets a null message.
                        if (info == null || info.getPrescriptionId() == null) {
                            mView.getMedicationSuggestionDetailFailure(null);
                        } else {
                            mView.getMedicationSuggestionDetailSuccess(info);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        mView.getMedicationSuggestionDetailFailure(msg);
                        return true;
                    }
                });
    }
}
