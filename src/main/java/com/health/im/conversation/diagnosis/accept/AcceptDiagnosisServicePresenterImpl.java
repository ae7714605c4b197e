/*
 * Presenter for accepting a diagnosis service. acceptDiagnosisService may show progress, then
 * sends the request with the current user token; this object receives the answer as the
 * NetworkRequestListener. Each callback hides the progress only if it was shown, then reports
 * success or the error text to the view.
 */
package com.health.im.conversation.diagnosis.accept;

import android.content.Context;

import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Sends the request ("signFamilyDoctorService", operation accept) and tells the view.
 */
public class AcceptDiagnosisServicePresenterImpl implements AcceptDiagnosisServiceContract.Presenter, NetworkRequestListener {

    private final AcceptDiagnosisServiceContract.View view;
    private final EvtarioHttpRequestUtil request;
    /**
     * Remembers the flag of the latest call, so hideProgress is called only after a matching
     * showProgress; a second call before the first answer replaces it.
     */
    private boolean progressShown;

    public AcceptDiagnosisServicePresenterImpl(Context context, AcceptDiagnosisServiceContract.View view) {
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void acceptDiagnosisService(boolean showProgress, String serviceId, String doctorXbId) {
        progressShown = showProgress;
        if (showProgress) {
            view.showProgress();
        }
        // This presenter is wrapped as the request listener, so the answer comes back to onSuccess
        // or onFailure below.
        request.acceptDiagnosisService(serviceId, doctorXbId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        if (progressShown) {
            view.hideProgress();
        }
        view.onAcceptDiagnosisServiceSuccess();
    }

    @Override
    public void onFailure(String errorMsg) {
        if (progressShown) {
            view.hideProgress();
        }
        view.showErrorResponsePrompt(errorMsg);
    }
}
