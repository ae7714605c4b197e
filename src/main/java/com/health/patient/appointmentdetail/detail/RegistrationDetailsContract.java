/*
 * Links view, presenter and data source for one registration's details. The presenter takes a
 * showProgress flag, an id and a type, the data source answers with a Single, and the view gets a
 * RegistrationModel or clear.
 */
package com.health.patient.appointmentdetail.detail;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import io.reactivex.Single;

/**
 * Contract for loading one registration's details by id and type.
 */
public interface RegistrationDetailsContract {

    interface View extends NetworkRequestAbleView {

        void clear();

        void onGetRegistrationDetailsFinish(RegistrationModel model);
    }

    interface Presenter extends BasePresenter<View> {

        void getRegistrationDetails(boolean showProgress, String id, String type);
    }

    interface DataSource<T> {

        Single<T> getRegistrationDetails(String id, String type);
    }
}
