/*
 * Signs the current user up with a family doctor using the stored uid and token, then reports the
 * outcome to the view. Both callbacks capture the showProgress flag, so progress is hidden only if
 * it was shown. On success the view gets the data object's msg, or null when the reply has no data
 * object. On failure it gets the server message.
 */
package com.health.patient.familydoctor.sign;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Signs the logged-in patient up with a family doctor (func signFamilyDoctor); the reply's
 * data.msg is the prompt shown to the user.
 */
public class SignFamilyDoctorPresenterImpl implements SignFamilyDoctorContract.Presenter {
    private final EvtarioHttpRequestUtil mRequest;
    private final SignFamilyDoctorContract.View mView;

    public SignFamilyDoctorPresenterImpl(Context context, SignFamilyDoctorContract.View view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    @Override
    public void signFamilyDoctor(String doctorGuid, final boolean showProgress) {
        // A silent sign-up (showProgress false) leaves the progress view alone, both on request
        // and on reply.
        if (showProgress) {
            mView.showProgress();
        }
        // Uid and token come from the stored login at call time. The doctor is identified only by
        // the guid passed in.
        mRequest.signFamilyDoctor(AppSharedPreferencesHelper.getCurrentUid(), doctorGuid,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (showProgress) {
                            mView.hideProgress();
                        }
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        mView.onSignFamilyDoctorSuccess(data == null ? null : data.getString("msg"));
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        if (showProgress) {
                            mView.hideProgress();
                        }
                        mView.showErrorResponsePrompt(msg);
                        return true;
                    }
                });
    }
}
