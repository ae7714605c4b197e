/*
 * Bridges the callback-style condition request into an RxJava Single. The emitter is handed to a
 * NetworkRequestCallbackUseSingle, which settles it when the reply arrives.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Calls VideoDiagnosisApi.getPatientCondition when subscribed and emits the reply's "data" as PatientConditionModel.
 */
public class GetConditionDataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public GetConditionDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    /**
     * Each subscriber triggers a separate request, so subscribing twice sends the request twice.
     * personId is captured as given.
     */
    public Single<PatientConditionModel> getCondition(final String personId) {
        return Single.create(new SingleOnSubscribe<PatientConditionModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<PatientConditionModel> e) throws Exception {
                // The user token is read at subscribe time, not when the Single is built, so a
                // token that changes in between is picked up.
                videoDiagnosisApi.getPatientCondition(personId, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<PatientConditionModel>(e, PatientConditionModel.class));
            }
        });
    }
}
