/*
 * Wraps the request for the doctors scheduled on one date in an RxJava Single. The HTTP call is
 * made only on subscription, once per subscriber.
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
 * Calls VideoDiagnosisApi.getVideoDiagnosisDoctors when subscribed and emits the reply's "data" as VDDoctorsModel.
 */
public class VDDoctorsDataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public VDDoctorsDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    public Single<VDDoctorsModel> getVideoDiagnosisDoctors(final String date, final String pageIndex, final String pageSize) {
        // Deferred creation means no request is sent until a subscriber attaches.
        return Single.create(new SingleOnSubscribe<VDDoctorsModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<VDDoctorsModel> e) throws Exception {
                // The date goes first, then the paging values; the token is read at subscribe
                // time, and the callback signals the emitter with the parsed model or an error.
                videoDiagnosisApi.getVideoDiagnosisDoctors(date, pageIndex, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<VDDoctorsModel>(e, VDDoctorsModel.class));
            }
        });
    }
}
