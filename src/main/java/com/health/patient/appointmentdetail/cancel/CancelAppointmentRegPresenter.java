/*
 * Cancels an appointment registration. A non-empty guid goes to sendNetworkRequest. startRequest
 * runs the data source call on an IO thread, delivers it on the Android main thread and subscribes
 * this presenter as its observer. onNetworkRequestSuccess passes a non-null string to the view, or
 * shows a server-data error prompt when the string is null.
 */
package com.health.patient.appointmentdetail.cancel;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.R;
import com.health.patient.appointmentdetail.RegistrationApi;
import com.health.patient.videodiagnosis.common.AbsSimpleSingleObserverPresenter;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CancelAppointmentRegPresenter extends AbsSimpleSingleObserverPresenter<CancelAppointmentRegContract.View,String> implements CancelAppointmentRegContract.Presenter {

    private final CancelAppointmentRegDataSource dataSource;

    @Inject
    public CancelAppointmentRegPresenter(Context context, RegistrationApi registrationApi) {
        super(context);
        // The data source is built here from the injected API rather than injected, so each
        // presenter keeps its own private instance.
        dataSource = new CancelAppointmentRegDataSource(registrationApi);
    }

    @Override
    public void cancelAppointmentReg(boolean isFirstRequest, String appointmentGuid) {
        // A null or empty guid only logs an error; no request is sent and the view gets no
        // callback.
        if (TextUtils.isEmpty(appointmentGuid)){
            Logger.e(TAG,"appointmentId  is empty!");
        }else {
            sendNetworkRequest(isFirstRequest, appointmentGuid);
        }
    }

    @Override
    protected void startRequest(String... params) {
        // Only params[0] is read, so the guid must be the first parameter.
        dataSource.cancelAppointmentReg(params[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(String data) {
        // A null body is treated as a server data error rather than a finished cancel.
        if (data == null) {
            Logger.e(TAG, "Invalid data,model is null!");
            view.showErrorResponsePrompt(context.getString(R.string.tip_server_data_error));
        } else {
            view.onCancelAppointmentRegFinish(data);
        }
    }

}
