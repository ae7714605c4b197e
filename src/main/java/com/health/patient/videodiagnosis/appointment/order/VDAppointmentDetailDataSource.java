/*
 * Fetches one appointment's details as a lazy Single; no request is made until subscription, and
 * each subscription makes its own request.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Calls VideoDiagnosisApi.getVDAppointmentDetail when subscribed and emits the reply's "data" as VDAppointmentDetailModel.
 */
public class VDAppointmentDetailDataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public VDAppointmentDetailDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    /**
     * guid is captured by the anonymous subscriber, hence final; subscribing twice fetches twice.
     */
    public Single<VDAppointmentDetailModel> getAppointmentDetail(final String guid) {
        return Single.create(new SingleOnSubscribe<VDAppointmentDetailModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<VDAppointmentDetailModel> e) throws Exception {
                // The token is looked up at subscribe time, so a retried subscription uses the
                // token current then; emitter e goes into the callback, which is where the
                // Single's outcome comes from.
                videoDiagnosisApi.getVDAppointmentDetail(guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<VDAppointmentDetailModel>(e, VDAppointmentDetailModel.class));
            }
        });
    }
}
