/*
 * Implements CheckVDRegisterNumberContract.DataSource as a lazy Single that asks the server
 * whether a doctor can still be booked, sending one request per subscription and none at creation.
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
 * Calls VideoDiagnosisApi.checkVDRegisterNumber when subscribed and emits the reply's "data" as CheckVDRegisterNumberResultModel.
 */
public class CheckVDRegisterNumberDataSource implements CheckVDRegisterNumberContract.DataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public CheckVDRegisterNumberDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    @Override
    public Single<CheckVDRegisterNumberResultModel> checkVDRegisterNumber(final String doctorGuid) {
        return Single.create(new SingleOnSubscribe<CheckVDRegisterNumberResultModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<CheckVDRegisterNumberResultModel> e) throws Exception {
                // Reading the token inside subscribe means it is fetched per request, not when the
                // Single is built; the callback receives emitter e and the result class, and the
                // Single's outcome comes from that callback.
                videoDiagnosisApi.checkVDRegisterNumber(doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<CheckVDRegisterNumberResultModel>(e, CheckVDRegisterNumberResultModel.class));
            }
        });
    }
}
