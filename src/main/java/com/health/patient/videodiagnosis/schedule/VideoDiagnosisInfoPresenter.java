/*
 * Fetches the video-diagnosis schedule info and routes the result into the view.
 * getVideoDiagnosisInfo goes through the base class's sendNetworkRequest, which reaches
 * startRequest. startRequest subscribes on the IO scheduler, observes on the main thread and uses
 * this presenter as the observer, so success lands in onNetworkRequestSuccess. A null response
 * shows the error view, an empty date list shows the empty schedule view, and any other response
 * refreshes the search, schedule and agreement views.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class VideoDiagnosisInfoPresenter extends
        AbstractSingleObserverPresenter<VideoDiagnosisInfoContract.View, VideoDiagnosisInfoModel>
        implements VideoDiagnosisInfoContract.Presenter {
    /**
     * getClass() is resolved at runtime, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private final VideoDiagnosisInfoDataSource dataSource;

    @Inject
    public VideoDiagnosisInfoPresenter(VideoDiagnosisApi videoDiagnosisApi) {
        dataSource = new VideoDiagnosisInfoDataSource(videoDiagnosisApi);
    }

    @Override
    public void getVideoDiagnosisInfo(boolean showProgress) {
        // The showProgress flag is passed straight to the base class.
        sendNetworkRequest(showProgress);
    }

    @Override
    protected void startRequest(String... args) {
        dataSource
                .getVideoDiagnosisInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(VideoDiagnosisInfoModel response) {
        if (response == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
            return;
        }

        List<AppointmentTime> appointmentTimeList = response.getDate();
        // Returning here leaves the search, schedule and agreement views untouched when there are
        // no appointment times.
        if (appointmentTimeList == null || appointmentTimeList.isEmpty()) {
            view.refreshDoctorSchedulingEmptyView(true);
            return;
        }

        // The empty state is cleared first, so a view that previously showed "no schedule"
        // switches back before the content is filled.
        view.refreshDoctorSchedulingEmptyView(false);
        view.refreshSearchUI(response.getSearchHint());
        view.refreshVideoDiagnosisUI(response.getDate());
        view.refreshServiceAgreementUI(response.getServiceAgreementUrl());
    }

}
