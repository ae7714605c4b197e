/*
 * Sends one request keyed by the doctor id and the stored user token, then relays the outcome to
 * the view unchanged: the raw reply text on success, the error message on failure. Unlike the
 * prescription presenter, it shows no progress for this call.
 */
package com.health.im.conversation.patientmedalclick;

import android.content.Context;

import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Tells the server ("patientMedalClick") that the patient opened the medal entry, which clears its
 * red point.
 */
public class PatientMedalClickPresenterImpl implements PatientMedalClickPresenter, NetworkRequestListener {

    private final PatientMedalClickView view;
    private final EvtarioHttpRequestUtil request;

    public PatientMedalClickPresenterImpl(Context context, PatientMedalClickView view) {
        this.view = view;
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void patientMedalClick(String doctorXbId) {
        // The token is read at call time, so a login change between calls is picked up. The
        // presenter itself is wrapped and handed over as the request's listener.
        request.patientMedalClick(doctorXbId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(this));
    }

    @Override
    public void onSuccess(String result) {
        view.patientMedalClickSuccess(result);
    }

    @Override
    public void onFailure(String errorMsg) {
        view.setHttpException(errorMsg);
    }
}
