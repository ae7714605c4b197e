/*
 * Loads the doctors scheduled on one date, a page at a time. Each request asks for the base
 * class's current pageIndex with a page size of 20, runs on the IO scheduler, and delivers the
 * result on the main thread to this presenter, which acts as the observer.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.common.AbsPagingLoadSingleObserverPresenter;
import com.health.patient.videodiagnosis.common.PagedBaseContract;
import com.seldavio.http.VideoDiagnosisApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class VDDoctorsPresenter extends AbsPagingLoadSingleObserverPresenter<VDDoctorInfo,
        PagedBaseContract.View<VDDoctorInfo>,
        VDDoctorsModel> {
    private VDDoctorsDataSource dataSource;
    private final String date;

    /**
     * The date is injected under the name "scheduleDate" and stays fixed for the presenter's
     * lifetime; only the page index varies between requests.
     */
    @Inject
    public VDDoctorsPresenter(VideoDiagnosisApi videoDiagnosisApi,
                              @Named("scheduleDate") String date) {
        this.date = date;
        dataSource = new VDDoctorsDataSource(videoDiagnosisApi);
    }

    @Override
    protected void startRequest(String... args) {
        // The args parameter is ignored. Page number and size are both sent as strings, so page 2
        // is requested as ("2", "20").
        dataSource.getVideoDiagnosisDoctors(date, String.valueOf(pageIndex), String.valueOf(20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }
}
