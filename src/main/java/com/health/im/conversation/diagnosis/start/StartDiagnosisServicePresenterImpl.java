/*
 * Presenter for starting a patient's diagnosis service. startDiagnosisService may show progress,
 * then sends the request with the current user token; this object receives the answer as the
 * NetworkRequestListener. Each callback hides the progress only if it was shown, then reports
 * success or the error text to the view.
 */
package com.health.im.conversation.diagnosis.start;

import android.content.Context;

import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Sends the request ("signFamilyDoctorService", operation start) and tells the view.
 */
public class StartDiagnosisServicePresenterImpl implements StartDiagnosisServiceContract.Presenter, NetworkRequestListener {

    private final StartDiagnosisServiceContract.View view;
    private final EvtarioHttpRequestUtil request;
    /**
     * Flag from the latest call, so hideProgress follows only a matching showProgress; a later
     * call before the answer replaces it.
     */
    private boolean progressShown;

    public StartDiagnosisServicePresenterImpl(Context context, StartDiagnosisServiceContract.View view) {
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void startDiagnosisService(boolean showProgress, String patientXbId) {
        progressShown = showProgress;
        if (showProgress) {
            view.showProgress();
        }
        // This presenter is wrapped as the listener, so the answer comes back to onSuccess or
        // onFailure below.
        request.startDiagnosisService(patientXbId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        if (progressShown) {
            view.hideProgress();
        }
        view.onStartDiagnosisServiceSuccess();
    }

    @Override
    public void onFailure(String errorMsg) {
        if (progressShown) {
            view.hideProgress();
        }
        view.showErrorResponsePrompt(errorMsg);
    }
}
