/*
 * Presenter for ending a patient's diagnosis service. endDiagnosisService may show progress, then
 * sends the request with the current user token; this object receives the answer as the
 * NetworkRequestListener. Each callback hides the progress only if it was shown, then reports
 * success or the error text to the view.
 */
package com.health.im.conversation.diagnosis.end;

import android.content.Context;

import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Sends the request ("signFamilyDoctorService", operation end) and tells the view.
 */
public class EndDiagnosisServicePresenterImpl implements EndDiagnosisServiceContract.Presenter, NetworkRequestListener {

    private final EndDiagnosisServiceContract.View view;
    private final EvtarioHttpRequestUtil request;
    /**
     * Flag from the latest call, so hideProgress follows only a matching showProgress; a later
     * call before the answer replaces it.
     */
    private boolean progressShown;

    public EndDiagnosisServicePresenterImpl(Context context, EndDiagnosisServiceContract.View view) {
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void endDiagnosisService(boolean showProgress, String patientXbId) {
        progressShown = showProgress;
        if (showProgress) {
            view.showProgress();
        }
        // This presenter is wrapped as the listener, so the answer comes back to onSuccess or
        // onFailure below.
        request.endDiagnosisService(patientXbId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        if (progressShown) {
            view.hideProgress();
        }
        view.onEndDiagnosisServiceSuccess();
    }

    @Override
    public void onFailure(String errorMsg) {
        if (progressShown) {
            view.hideProgress();
        }
        view.showErrorResponsePrompt(errorMsg);
    }
}
