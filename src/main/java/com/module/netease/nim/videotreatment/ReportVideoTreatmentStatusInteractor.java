/*
 * Sends a video treatment status report through the HTTP request helper, adding the current user's
 * token to the fields the presenter passes in.
 */
package com.module.netease.nim.videotreatment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class ReportVideoTreatmentStatusInteractor implements ReportVideoTreatmentStatusContract.Interactor {

    /**
     * Each interactor builds one request helper from the context it receives at construction.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public ReportVideoTreatmentStatusInteractor(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void reportVideoTreatmentStatus(String state, String rid, String channel_id, String from, NetworkRequestListener networkRequestListener) {

        // The token is read from shared preferences on every call, so a change of user between
        // reports is picked up. The caller's listener is wrapped in HttpRequestListenerImpl before
        // it is handed to the request helper.
        mRequest.reportVideoTreatmentStatus(state,
                rid,
                channel_id,
                from,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(networkRequestListener));
    }
}
