/*
 * Loads one appointment's detail. getAppointmentDetail passes the guid to sendNetworkRequest, and
 * startRequest runs the data-source call on the IO scheduler, observing the result on the main
 * thread with this presenter as the subscriber. onNetworkRequestSuccess either shows the error
 * view for a null model or clears the view before handing it the model.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class VDAppointmentDetailPresenter extends AbstractSingleObserverPresenter<VDAppointmentDetailContract.View,VDAppointmentDetailModel> implements VDAppointmentDetailContract.Presenter{

    private VDAppointmentDetailDataSource dataSource;

    /**
     * Needs only the API; unlike the cancel and check presenters, it reads no string resource when
     * reporting errors.
     */
    @Inject
    public VDAppointmentDetailPresenter(VideoDiagnosisApi videoDiagnosisApi) {
        dataSource = new VDAppointmentDetailDataSource(videoDiagnosisApi);
    }

    @Override
    public void getAppointmentDetail(boolean showProgress, String  guid) {
        sendNetworkRequest(showProgress,guid);
    }

    @Override
    protected void startRequest(String... params) {
        // Only the first parameter, the appointment guid, is used; an empty parameter array throws
        // ArrayIndexOutOfBoundsException.
        dataSource.getAppointmentDetail(params[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(VDAppointmentDetailModel model) {
        if(model == null){
            view.showErrorResponseView();
            Logger.e(TAG,"Invalid data,model is null!");
        }else {
            // clear is called before the model is delivered, on every successful load.
            view.clear();
            view.onGetAppointmentDetailSuccess(model);
        }
    }
}
