/*
 * Wraps the disease-info request in a lazy RxJava Single: nothing is sent until subscription, and
 * each subscription sends a request of its own.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Calls VideoDiagnosisApi.getDiseaseInfo when subscribed and emits the reply's "data" as DiseaseInfoModel.
 */
public class GetDiseaseInfoDataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public GetDiseaseInfoDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    /**
     * type and personId are captured by the anonymous subscriber, hence final; subscribing twice
     * sends the request twice.
     */
    public Single<DiseaseInfoModel> getDiseaseInfo(final String type, final String personId) {
        return Single.create(new SingleOnSubscribe<DiseaseInfoModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<DiseaseInfoModel> e) throws Exception {
                // The user token is read inside subscribe, so each request carries the token
                // current at subscription time, not when the Single was built; emitter e goes to
                // the callback, which is where the Single's outcome comes from.
                videoDiagnosisApi.getDiseaseInfo(type, personId, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<DiseaseInfoModel>(e, DiseaseInfoModel.class));
            }
        });
    }
}
