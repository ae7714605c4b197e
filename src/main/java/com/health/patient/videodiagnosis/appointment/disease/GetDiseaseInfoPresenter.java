/*
 * Presenter that loads the disease options for one category type and patient and passes them to
 * the view. getDiseaseInfo drops the request when either argument is empty; otherwise
 * sendNetworkRequest leads to startRequest, which runs the data source call on the io scheduler
 * and delivers the result on the main thread. A null response shows the error view. A valid one
 * clears the view, refreshes the disease and extend-info parts, then signals that loading
 * finished, in that order.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.text.TextUtils;

import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 获取病情信息
 */
public class GetDiseaseInfoPresenter extends AbstractSingleObserverPresenter<GetDiseaseInfoContract.View,
        DiseaseInfoModel> implements GetDiseaseInfoContract.Presenter {

    private final GetDiseaseInfoDataSource dataSource;

    @Inject
    public GetDiseaseInfoPresenter(VideoDiagnosisApi videoDiagnosisApi) {
        dataSource = new GetDiseaseInfoDataSource(videoDiagnosisApi);
    }

    @Override
    public void getDiseaseInfo(boolean showProgress, String type, String personId) {
        if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(type)) {
            Logger.e(TAG, "PersonId or type is empty!");
            return;
        }
        // Passing type before personId matches startRequest's values[0] and values[1].
        sendNetworkRequest(showProgress, type, personId);
    }

    @Override
    protected void startRequest(String... values) {
        dataSource.getDiseaseInfo(values[0], values[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(DiseaseInfoModel model) {
        if (model == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
        } else {
            view.clear();
            /* 刷新病情信息界面 */
            view.refreshDiseaseInfoUI(model.getList());
            /* 刷新扩征信息界面 */
            view.refreshExtendInfoUI();
            view.onDataLoaded();
        }
    }
}
