/*
 * Wraps the callback-style VideoDiagnosisApi request in an RxJava Single, so the home screen data
 * can be subscribed to. Nothing is sent until subscription, and each subscription sends a fresh
 * request with the token that is current at that moment.
 */
package com.health.patient.videodiagnosis.schedule;

import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Calls VideoDiagnosisApi.getVideoDiagnosisInfo when subscribed and emits the reply's "data" as VideoDiagnosisInfoModel.
 */
public class VideoDiagnosisInfoDataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public VideoDiagnosisInfoDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    public Single<VideoDiagnosisInfoModel> getVideoDiagnosisInfo() {
        return Single.create(new SingleOnSubscribe<VideoDiagnosisInfoModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<VideoDiagnosisInfoModel> e) throws Exception {
                // The emitter goes into NetworkRequestCallbackUseSingle, which ends the Single
                // with a value or an error. The token is read here on every subscribe, not when
                // the Single is built, so a later login is picked up.
                videoDiagnosisApi.getVideoDiagnosisInfo(AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<VideoDiagnosisInfoModel>(e, VideoDiagnosisInfoModel.class));
            }
        });
    }
}
