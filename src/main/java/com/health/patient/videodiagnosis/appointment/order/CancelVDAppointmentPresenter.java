/*
 * Cancels an appointment. cancelVDAppointment passes the guid and the progress flag to the
 * inherited sendNetworkRequest. startRequest runs the data-source call on the IO scheduler and
 * observes the result on the Android main thread, with this presenter as the subscriber.
 * onNetworkRequestSuccess then forwards a non-null result to the view or shows a server-data error
 * prompt.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;

import com.health.im.R;
import com.health.patient.videodiagnosis.common.AbsSimpleSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CancelVDAppointmentPresenter extends AbsSimpleSingleObserverPresenter<CancelVDAppointmentContract.View, CancelVDAppointmentResultModel> implements CancelVDAppointmentContract.Presenter {

    private CancelVDAppointmentDataSource dataSource;

    @Inject
    public CancelVDAppointmentPresenter(Context context, VideoDiagnosisApi videoDiagnosisApi) {
        super(context);
        dataSource = new CancelVDAppointmentDataSource(videoDiagnosisApi);
    }

    @Override
    protected void startRequest(String... params) {
        // Only the first parameter is used, as the appointment guid; calling with no parameters
        // throws ArrayIndexOutOfBoundsException.
        dataSource.cancelVDAppointment(params[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void cancelVDAppointment(boolean showProgress, String guid) {
        sendNetworkRequest(showProgress, guid);
    }

    @Override
    protected void onNetworkRequestSuccess(CancelVDAppointmentResultModel model) {
        // A null body is treated as bad server data rather than passed on, so the view never
        // receives a null model from here.
        if (model == null) {
            Logger.e(TAG, "Invalid data,model is null!");
            view.showErrorResponsePrompt(context.getString(R.string.tip_server_data_error));
        } else {
            view.handleCancelVDAppointmentResult(model);
        }
    }
}
