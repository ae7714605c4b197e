/*
 * Checks a doctor's register number through the same request flow as the cancel presenter.
 * checkVDRegisterNumber hands the guid to sendNetworkRequest. startRequest records the guid and
 * subscribes this presenter to the call, which runs on the IO scheduler and is observed on the
 * main thread. onNetworkRequestSuccess returns the model together with the recorded guid to the
 * view.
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

public class CheckVDRegisterNumberPresenter extends AbsSimpleSingleObserverPresenter<CheckVDRegisterNumberContract.View,CheckVDRegisterNumberResultModel> implements CheckVDRegisterNumberContract.Presenter{

    private final String TAG = getClass().getSimpleName();
    private final CheckVDRegisterNumberDataSource dataSource;
    /**
     * Holds only the guid from the most recent startRequest; a result is paired with whatever
     * value this holds when it arrives, so overlapping requests report the later guid.
     */
    private String doctorGuid;

    @Inject
    public CheckVDRegisterNumberPresenter(Context context,VideoDiagnosisApi videoDiagnosisApi){
        super(context);
        dataSource = new CheckVDRegisterNumberDataSource(videoDiagnosisApi);
    }

    @Override
    public void checkVDRegisterNumber(boolean showProgress, String doctorGuid) {
        sendNetworkRequest(showProgress,doctorGuid);
    }

    @Override
    protected void startRequest(String... params) {
        // Stored before subscribing; because the call runs on the IO scheduler, the value is
        // already set when the main-thread callback reads it.
        doctorGuid = params[0];
        dataSource.checkVDRegisterNumber(doctorGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(CheckVDRegisterNumberResultModel model) {
        if (model == null){
            Logger.e(TAG, "Invalid data,model is null!");
            view.showErrorResponsePrompt(context.getString(R.string.tip_server_data_error));
        }else {
            view.handleCheckVDRegisterNumberResult(model,doctorGuid);
        }
    }
}
