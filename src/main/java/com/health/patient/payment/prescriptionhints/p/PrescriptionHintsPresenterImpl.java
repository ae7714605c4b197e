/*
 * Runs the two prescription requests with the current user's token, each bracketed by showProgress
 * and hideProgress, and turns the reply into a PrescriptionHints through the shared parse helper.
 * A reply whose data object is missing becomes a failure callback with an empty message, so the
 * view is never handed a null hint as a success.
 */
package com.health.patient.payment.prescriptionhints.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * Sends getPrescriptionMsg and refundPrescription and hands the parsed PrescriptionHints to the view.
 */
public class PrescriptionHintsPresenterImpl implements PrescriptionHintsContract.PrescriptionHintsPresenter {
    private final PrescriptionHintsContract.PrescriptionHintsView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PrescriptionHintsPresenterImpl(Context context, PrescriptionHintsContract.PrescriptionHintsView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPrescriptionHints(String orderId) {
        mView.showProgress();
        mRequest.getPrescriptionMsg(orderId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                PrescriptionHints phs = parse(result);
                // Null means the reply had no data object or the parser returned null; the message
                // is empty because no error text is available on this path.
                if (phs == null) {
                    mView.getPrescriptionHintsFailure("");
                } else {
                    mView.getPrescriptionHintsSuccess(phs);
                }
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                mView.hideProgress();
                // The view gets the server message only; errorCode is not forwarded, so the view
                // cannot tell failures apart by code.
                mView.getPrescriptionHintsFailure(msg);
                return true;
            }
        });
    }

    @Override
    public void refundPrescription(String orderId) {
        mView.showProgress();
        mRequest.refundPrescription(orderId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                PrescriptionHints phs = parse(result);
                // Same null rule as for the hints request, reported as a refund failure.
                if (phs == null) {
                    mView.refundPrescriptionFailure("");
                } else {
                    mView.refundPrescriptionSuccess(phs);
                }
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                mView.hideProgress();
                mView.refundPrescriptionFailure(msg);
                return true;
            }
        });
    }

    /**
     * Reads the reply's top-level data object and maps it onto PrescriptionHints; for example a
     * reply of {"data":{"payaction_status":1}} gives a hint with status 1, while a reply with no
     * data key gives null.
     */
    private static PrescriptionHints parse(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        return data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionHints.class);
    }
}
