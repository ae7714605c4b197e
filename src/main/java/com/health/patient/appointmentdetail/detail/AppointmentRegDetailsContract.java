/*
 * Links view, presenter and data source for loading one appointment record. The presenter takes a
 * showProgress flag and an id, the data source answers with a Single, and the view gets a
 * RegistrationModel or clear.
 */
package com.health.patient.appointmentdetail.detail;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import io.reactivex.Single;

/**
 * Contract for loading one appointment registration's details (挂号预约记录详情).
 */
public interface AppointmentRegDetailsContract {

    interface View extends NetworkRequestAbleView {

        void clear();

        void onGetAppointmentRegDetailsFinish(RegistrationModel model);
    }

    interface Presenter extends BasePresenter<View> {

        void getAppointmentRegDetails(boolean showProgress, String appointmentId);
    }

    interface DataSource<T> {

        Single<T> getAppointmentRegDetails(String appointmentId);
    }
}
