/*
 * Sends a schedule request through EvtarioHttpRequestUtil with the current user token and routes
 * the reply to the DoctorScheduleView. Both overloads first show progress and then share one
 * listener, which hides the progress and delivers either the raw result or the error message.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Loads a doctor's schedule (排班) and hands the reply to the view.
 */
public class DoctorSchedulePresenterImpl implements DoctorSchedulePresenter {
    private final DoctorScheduleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorSchedulePresenterImpl(DoctorScheduleView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type) {
        mView.showProgress();
        // The token is read at call time, so each request carries whatever token is stored at that
        // moment.
        mRequest.doGetDoctorSchdule(doctorGuid, type,
                AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String departmentId, String regServiceClass) {
        mView.showProgress();
        mRequest.doGetDoctorSchdule(doctorGuid, type, departmentId, regServiceClass,
                AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }

    /**
     * This is an instance field initializer, so it is set before the constructor body runs and is
     * never null when a request starts. One listener serves every request, so overlapping requests
     * each hide the same progress.
     */
    private final HttpRequestListener listener = new HttpRequestListener() {
        @Override
        public void onSuccess(String result) {
            mView.hideProgress();
            mView.refreshSchedule(result);
        }

        @Override
        public boolean onFailure(int errorCode, String msg) {
            mView.hideProgress();
            mView.setHttpException(msg);
            return true;
        }
    };
}
