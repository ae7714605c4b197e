/*
 * Groups the three roles of appointment submission: a data source returning a Single from a JSON
 * string, a view that receives the result, and a presenter that takes the appointment object.
 */
package com.health.patient.videodiagnosis.appointment;

import com.health.patient.videodiagnosis.common.SimpleNetworkRequestView;
import com.evtario.appbase.view.base.BasePresenter;

import io.reactivex.Single;

public interface SubmitVDAppointmentContract {

    interface DataSource<T> {
        Single<T> submitAppointment(String vdAppointmentJsonStr);
    }

    interface View extends SimpleNetworkRequestView {
        void handleSubmitAppointmentResult(SubmitVDAppointmentResultModel submitVDAppointmentResultModel);
    }

    interface Presenter extends BasePresenter<View> {
        void submitAppointment(boolean showProgress, VDAppointmentData vdAppointmentData);
    }

}
