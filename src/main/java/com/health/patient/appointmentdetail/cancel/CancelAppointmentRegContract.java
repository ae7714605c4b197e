/*
 * Defines the cancel-registration contract: the presenter starts a cancel by appointment guid, the
 * data source returns the result as an RxJava Single, and the view receives the string result.
 */
package com.health.patient.appointmentdetail.cancel;

import com.health.patient.videodiagnosis.common.SimpleNetworkRequestView;
import com.evtario.appbase.view.base.BasePresenter;

import io.reactivex.Single;

public interface CancelAppointmentRegContract {

    interface View extends SimpleNetworkRequestView {

        void onCancelAppointmentRegFinish(String data);

    }

    interface Presenter extends BasePresenter<View> {

        void cancelAppointmentReg(boolean showProgress,String appointmentGuid);

    }


    interface DataSource<T> {

        Single<T> cancelAppointmentReg(String appointmentGuid);

    }



}
