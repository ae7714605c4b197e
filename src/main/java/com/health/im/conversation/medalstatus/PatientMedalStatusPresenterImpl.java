/*
 * Sends the medal status request for a doctor with the current user token. On success it passes
 * the raw response string to the view, and on failure the error message. There is no progress
 * handling, and the view parses the result itself.
 */
package com.health.im.conversation.medalstatus;

import android.content.Context;

import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Asks the server ("patientMedalStatus") for the medal state with the doctor.
 */
public class PatientMedalStatusPresenterImpl implements PatientMedalStatusPresenter, NetworkRequestListener {

    private final PatientMedalStatusView view;
    private final EvtarioHttpRequestUtil request;

    public PatientMedalStatusPresenterImpl(Context context, PatientMedalStatusView view) {
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void patientMedalStatus(String doctorXbId) {
        request.patientMedalStatus(doctorXbId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        // The response text is handed over unparsed.
        view.patientMedalStatusSuccess(result);
    }

    @Override
    public void onFailure(String errorMsg) {
        view.setHttpException(errorMsg);
    }
}
