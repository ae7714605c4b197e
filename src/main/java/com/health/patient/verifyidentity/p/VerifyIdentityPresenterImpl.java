/*
 * Shows progress and sends the entered name with the current user token. On success it parses the
 * response's data object into a VerifyIdentity for the view, and on failure it passes the server
 * message on; progress is hidden first on both paths.
 */
package com.health.patient.verifyidentity.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Sends the name to verifyPatientIdentityInfo and hands the matched patient id to the view.
 */
public class VerifyIdentityPresenterImpl implements VerifyIdentityContract.VerifyIdentityPresenter {
    private final VerifyIdentityContract.VerifyIdentityView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public VerifyIdentityPresenterImpl(Context context, VerifyIdentityContract.VerifyIdentityView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void verifyIdentity(String name) {
        mView.showProgress();
        mRequest.verifyPatientIdentityInfo(name, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        // A body that fails to parse or lacks a data object gives the view null
                        // through the success callback, not a failure call, so the view must
                        // handle a null result there.
                        JSONObject body = JSonUtils.parseObjectWithoutException(result);
                        JSONObject data = body == null ? null : body.getJSONObject("data");
                        // Fields are matched by name, so {"data":{"person_id":"42"}} yields a
                        // VerifyIdentity whose getPerson_id() returns "42".
                        mView.getVerifyIdentitySuccess(data == null ? null : data.toJavaObject(VerifyIdentity.class));
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        mView.getVerifyIdentityFailure(msg);
                        return true;
                    }
                });
    }
}
