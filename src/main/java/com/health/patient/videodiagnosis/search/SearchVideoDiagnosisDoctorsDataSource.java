/*
 * Turns the callback-based doctor search of VideoDiagnosisApi into an RxJava Single for the search
 * screen's contract. The keyword, page index and page size are passed through as strings,
 * unchanged. The request goes out only when the Single is subscribed, once per subscription.
 */
package com.health.patient.videodiagnosis.search;

import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.schedule.VDDoctorsModel;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Calls VideoDiagnosisApi.searchVideoDiagnosisDoctors when subscribed and emits the reply's "data" as VDDoctorsModel.
 */
public class SearchVideoDiagnosisDoctorsDataSource implements SearchVideoDiagnosisDoctorsContract.DataSource {

    private final VideoDiagnosisApi videoDiagnosisApi;

    public SearchVideoDiagnosisDoctorsDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    @Override
    public Single<VDDoctorsModel> searchVideoDiagnosisDoctors(final String key, final String pageIndex, final String pageSize) {
        return Single.create(new SingleOnSubscribe<VDDoctorsModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<VDDoctorsModel> e) throws Exception {
                // The token is read on each subscribe, so a resubscription uses the current login.
                // NetworkRequestCallbackUseSingle is what completes or fails the emitter.
                videoDiagnosisApi.searchVideoDiagnosisDoctors(key, pageIndex, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                        new NetworkRequestCallbackUseSingle<VDDoctorsModel>(e, VDDoctorsModel.class));
            }
        });
    }
}
