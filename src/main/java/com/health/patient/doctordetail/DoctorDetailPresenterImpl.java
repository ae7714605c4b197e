/*
 * Fetches one doctor through EvtarioHttpRequestUtil and reports to a DoctorDetailView. The raw
 * reply string goes to refreshDoctor, and a failure message goes to setHttpException.
 */
package com.health.patient.doctordetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Loads one doctor's profile (func getDoctor) for the doctor's home page.
 */
public class DoctorDetailPresenterImpl {
    private final EvtarioHttpRequestUtil mRequest;
    private final DoctorDetailView mView;

    public DoctorDetailPresenterImpl(Context context, DoctorDetailView view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    /**
     * operation and doctorGuid are passed through unchanged along with the current token. The
     * final showProgress flag is captured by the listener, so it controls both showing and hiding
     * progress, and a silent refresh never touches the progress view.
     */
    public void getDoctor(String operation, String doctorGuid, final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.doGetDoctor(operation, doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (showProgress) {
                            mView.hideProgress();
                        }
                        mView.refreshDoctor(result);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        if (showProgress) {
                            mView.hideProgress();
                        }
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
