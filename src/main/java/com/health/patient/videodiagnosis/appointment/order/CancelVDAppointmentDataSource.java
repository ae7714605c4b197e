/*
 * Implements the cancel step of CancelVDAppointmentContract.DataSource as a lazy Single, so the
 * cancel request is sent once per subscription and never at creation.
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
 * Calls VideoDiagnosisApi.cancelVDAppointment when subscribed and emits the reply's "data" as CancelVDAppointmentResultModel.
 */
public class CancelVDAppointmentDataSource implements CancelVDAppointmentContract.DataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public CancelVDAppointmentDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    @Override
    public Single<CancelVDAppointmentResultModel> cancelVDAppointment(final String guid) {
        return Single.create(new SingleOnSubscribe<CancelVDAppointmentResultModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<CancelVDAppointmentResultModel> e) throws Exception {
                // The token lookup happens at subscribe time, so a resubscription after a login
                // change sends the newer token; the callback is bound to emitter e, which is how
                // the reply reaches the subscriber.
                videoDiagnosisApi.cancelVDAppointment(guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<CancelVDAppointmentResultModel>(e, CancelVDAppointmentResultModel.class));
            }
        });
    }
}
