/*
 * Fetches one doctor's profile and turns the reply into a DoctorInfo for the page.
 * getDoctorServiceInfo shows progress, then sends the doctor guid with the current user token.
 * Each callback hides progress before it reports success or an error to the view.
 */
package com.health.patient.doctorinfo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Loads a doctor's profile (func patientGetDoctorDetailInfo) for the doctor-info page.
 */
public class DoctorInfoPresenter {
    private final EvtarioHttpRequestUtil mRequest;
    private final DoctorInfoContact.View mView;

    public DoctorInfoPresenter(Context context, DoctorInfoContact.View view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    public void getDoctorServiceInfo(String doctorGuid) {
        mView.showProgress();
        mRequest.getDoctorInfo(doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        DoctorInfo info = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorInfo.class);
                        // A reply with no usable data object, or one that doesn't parse into
                        // DoctorInfo, counts as an error, and the view then gets the whole raw
                        // reply rather than a message.
                        if (info == null) {
                            mView.onGetDoctorInfoError(result);
                        } else {
                            mView.onGetDoctorInfoSuccess(info);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        // Here the view gets the failure message instead of the reply body, so the
                        // error text differs in kind between the two paths.
                        mView.onGetDoctorInfoError(msg);
                        return true;
                    }
                });
    }
}
