/*
 * Drives submission of a video diagnosis appointment. submitAppointment serialises the appointment
 * to JSON and hands it to the base class's request flow. startRequest passes that string to its
 * own data source on an IO thread. Results return on the main thread to this presenter as
 * observer, which forwards them to the view.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.im.R;
import com.health.patient.videodiagnosis.common.AbsSimpleSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SubmitAppointmentPresenter extends AbsSimpleSingleObserverPresenter<SubmitVDAppointmentContract.View, SubmitVDAppointmentResultModel>
        implements SubmitVDAppointmentContract.Presenter {
    private final SubmitAppointmentDataSource dataSource;

    @Inject
    public SubmitAppointmentPresenter(Context context, VideoDiagnosisApi videoDiagnosisApi) {
        super(context);
        // The data source is created here from the injected API rather than injected itself, so it
        // shares that API instance.
        this.dataSource = new SubmitAppointmentDataSource(videoDiagnosisApi);
    }

    @Override
    public void submitAppointment(boolean showProgress, VDAppointmentData vdAppointmentData) {
        sendNetworkRequest(showProgress, JSONObject.toJSONString(vdAppointmentData));
    }

    @Override
    protected void startRequest(String... params) {
        String vdAppointmentJsonStr = params[0];
        // An empty string only logs: no request starts and the view gets no callback from here.
        if (TextUtils.isEmpty(vdAppointmentJsonStr)) {
            Logger.e(TAG, "vdAppointmentJsonStr is empty!");
        } else {
            dataSource.submitAppointment(vdAppointmentJsonStr).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        }
    }

    @Override
    protected void onNetworkRequestSuccess(SubmitVDAppointmentResultModel submitVDAppointmentResultModel) {
        // A null model is shown as a server data error instead of reaching the view's result
        // handler.
        if (submitVDAppointmentResultModel == null) {
            Logger.e(TAG, "Invalid data,model is null!");
            view.showErrorResponsePrompt(context.getString(R.string.tip_server_data_error));
        } else {
            view.handleSubmitAppointmentResult(submitVDAppointmentResultModel);
        }
    }

}
