/*
 * Wraps the callback-based API call in a Single. Nothing is sent until subscription, and each
 * subscription sends the request again. The callback adapter is handed the emitter and
 * VDAppointmentModel.class, so when the Single ends depends on that callback.
 */
package com.health.patient.videodiagnosis.appointment;

import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Calls VideoDiagnosisApi.getVDAppointmentInfo when subscribed and emits the reply's "data" as VDAppointmentModel.
 */
public class VDAppointmentInfoDataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public VDAppointmentInfoDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    public Single<VDAppointmentModel> getAppointmentInfo(final String doctorGuid, final String appointmentDate) {
        return Single.create(new SingleOnSubscribe<VDAppointmentModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<VDAppointmentModel> e) throws Exception {
                // The token is read on each subscription, not when the data source is built, so a
                // changed login is used by the next call.
                videoDiagnosisApi.getVDAppointmentInfo(doctorGuid, appointmentDate, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<VDAppointmentModel>(e, VDAppointmentModel.class));
            }
        });
    }
}
