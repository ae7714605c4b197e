/*
 * Loads the appointment screen for a doctor and date from the video-diagnosis API and pushes each
 * part of the reply to the view. getAppointmentInfo forwards the progress flag and two strings to
 * the base class's sendNetworkRequest. startRequest checks the doctor guid and subscribes this
 * presenter to the data source's reply. The returned model is then rendered section by section in
 * onNetworkRequestSuccess.
 */
package com.health.patient.videodiagnosis.appointment;

import android.text.TextUtils;

import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class VDAppointmentInfoPresenter extends AbstractSingleObserverPresenter<VDAppointmentInfoContract.View, VDAppointmentModel> implements VDAppointmentInfoContract.Presenter {
    private final VDAppointmentInfoDataSource dataSource;

    @Inject
    public VDAppointmentInfoPresenter(VideoDiagnosisApi videoDiagnosisApi) {
        this.dataSource = new VDAppointmentInfoDataSource(videoDiagnosisApi);
    }

    @Override
    public void getAppointmentInfo(boolean isShowProgress, String doctorGuid, String appointmentDate) {
        // Argument order matters: startRequest reads the guid as params[0] and the date as
        // params[1].
        sendNetworkRequest(isShowProgress, doctorGuid, appointmentDate);
    }

    @Override
    protected void startRequest(String... params) {
        String doctorGuid = params[0];
        // TextUtils.isEmpty is true for both null and an empty string; in that case no request is
        // sent, and the progress indicator is closed here.
        if (TextUtils.isEmpty(doctorGuid)) {
            Logger.e(TAG, "doctorGuid is empty!");
            view.hideProgress();
            view.showErrorResponsePrompt("Doctor guid is empty");
        } else {
            // The call runs on the io scheduler, and its result is delivered on the main thread,
            // where the view can be updated.
            dataSource.getAppointmentInfo(params[0], params[1]).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this);
        }
    }

    @Override
    protected void onNetworkRequestSuccess(VDAppointmentModel result) {
        // A null model shows the error view, and none of the refresh calls below run.
        if (result == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
        } else {
            /**
             * 医生信息
             */
            view.refreshDoctorInfo(result.getDoctor_info());

            /**
             * 预约时间列表
             */
            view.refreshAppointmentTime(result.getDefaultAppointTimeIndex(), result.getAppointTimeList());
            /**
             * 价格信息
             */
            view.refreshPrice(result.getPriceAmount(), result.getPriceUnit());
            /**
             * 底部提示
             */
            view.refreshTips(result.getTips());

            /**
             * 就诊人信息
             */
            view.refreshTreatPeople(result.getPatientInfo());

            // Signalled only after every section above has been refreshed.
            view.onDataLoaded();
        }
    }
}
