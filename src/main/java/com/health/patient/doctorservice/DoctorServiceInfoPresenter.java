/*
 * Fetches the list of services a doctor offers and passes it to the view as a DoctorServiceInfo.
 * getDoctorServiceInfo shows progress, then sends the doctor guid with the current user token.
 * Each callback hides progress before it reports success or an error.
 */
package com.health.patient.doctorservice;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Loads the services a doctor offers (func getTreatServiceInfo).
 */
public class DoctorServiceInfoPresenter implements DoctorServiceContact.Presenter {
    /**
     * The view is held for the presenter's whole life and is called from the request callbacks.
     */
    private final DoctorServiceContact.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorServiceInfoPresenter(DoctorServiceContact.View view, Activity activity) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(activity);
    }

    @Override
    public void getDoctorServiceInfo(String strDoctorGuid) {
        mView.showProgress();
        mRequest.doGetDoctorServiceList(strDoctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        DoctorServiceInfo info = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorServiceInfo.class);
                        // A missing data object, or one that fails to parse, is reported as an
                        // error carrying the whole raw reply.
                        if (info == null) {
                            mView.onGetDoctorServiceInfoError(result);
                        } else {
                            mView.onGetDoctorServiceInfoSuccess(info);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        // Request failures pass the failure message instead, so the error text
                        // differs in kind between the two paths.
                        mView.onGetDoctorServiceInfoError(msg);
                        return true;
                    }
                });
    }
}
