/*
 * Discards a prescription on the server and reports one of three outcomes to the view: success, a
 * data-expired failure, or a general error prompt. The caller decides whether a progress indicator
 * is shown. The same flag controls hiding it, so hideProgress is called only after a matching
 * showProgress.
 */
package com.evtario.mvp.medicationsuggestiondetail.discard;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Sends func discardPrescription (prescriptionId) and reports the outcome to the view.
 */
public class DiscardPrescriptionPresenterImpl implements DiscardPrescriptionContract.Presenter {
    private final DiscardPrescriptionContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DiscardPrescriptionPresenterImpl(Context context, DiscardPrescriptionContract.View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void discardPrescription(final boolean showProgress, String prescriptionId) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.discardPrescription(prescriptionId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (showProgress) {
                            mView.hideProgress();
                        }
                        mView.onDiscardPrescriptionSuccess();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        if (showProgress) {
                            mView.hideProgress();
                        }
                        // Expired data is recognised by error code alone. Every other code ends in
                        // the generic prompt, and both branches pass the server message through.
                        if (ErrorCodeManager.isDataExpired(errorCode)) {
                            mView.onDiscardPrescriptionDataExpired(msg);
                        } else {
                            mView.showErrorResponsePrompt(msg);
                        }
                        return true;
                    }
                });
    }
}
