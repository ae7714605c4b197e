/*
 * Loads appointment registration details. A non-empty appointment id is sent through
 * sendNetworkRequest. startRequest fetches the model on an IO thread, observes it on the main
 * thread with this presenter as observer, and hands a non-null model to the view.
 */
package com.health.patient.appointmentdetail.detail;

import android.text.TextUtils;

import com.health.patient.appointmentdetail.RegistrationApi;
import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AppointmentRegDetailsPresenter extends AbstractSingleObserverPresenter<AppointmentRegDetailsContract.View, RegistrationModel> implements AppointmentRegDetailsContract.Presenter {

    private final AppointmentRegDetailsDataSource dataSource;

    @Inject
    public AppointmentRegDetailsPresenter(RegistrationApi registrationApi) {
        dataSource = new AppointmentRegDetailsDataSource(registrationApi);
    }

    @Override
    public void getAppointmentRegDetails(boolean isFirstRequest, String appointmentId) {
        // Null or empty ids are logged and dropped without any view callback.
        if (TextUtils.isEmpty(appointmentId)){
            Logger.e(TAG,"appointmentId  is empty!");
        }else {
            sendNetworkRequest(isFirstRequest, appointmentId);
        }

    }

    @Override
    protected void startRequest(String... params) {
        // Only params[0] is read, so the appointment id must come first.
        dataSource.getAppointmentRegDetails(params[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(RegistrationModel model) {
        // A null model shows the error view; otherwise the view is cleared before it receives the
        // model.
        if (model == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
        } else {
            view.clear();
            view.onGetAppointmentRegDetailsFinish(model);
        }
    }

}
