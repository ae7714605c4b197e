/*
 * Wraps the appointment-list request in an RxJava Single. Nothing is sent until subscription, and
 * each subscription issues a fresh request with the given page parameters.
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
 * Calls VideoDiagnosisApi.getVDAppointmentList when subscribed and emits the reply's "data" as VDAppointmentListModel.
 */
public class VDAppointmentListDataSource implements VDAppointmentListContract.DataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public VDAppointmentListDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    @Override
    public Single<VDAppointmentListModel> getVDAppointmentList(final String pageIndex, final String pageSize) {
        // Single.create defers the call, so the request runs on whichever scheduler the subscriber
        // uses.
        return Single.create(new SingleOnSubscribe<VDAppointmentListModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<VDAppointmentListModel> e) throws Exception {
                // The user token is read at subscribe time, so a retried subscription sends the
                // token that is current then; the callback completes the emitter with the parsed
                // model or an error.
                videoDiagnosisApi.getVDAppointmentList(pageIndex, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<VDAppointmentListModel>(e, VDAppointmentListModel.class));
            }
        });
    }
}
