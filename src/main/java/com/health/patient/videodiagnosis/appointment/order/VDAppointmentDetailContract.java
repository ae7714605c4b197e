/*
 * Pairs the detail screen's view, which can be cleared or given a loaded model, with a presenter
 * that fetches one appointment by guid.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

/**
 * Contract for loading one video diagnosis appointment's details.
 */
public interface VDAppointmentDetailContract {

    interface View extends NetworkRequestAbleView {
        void clear();

        void onGetAppointmentDetailSuccess(VDAppointmentDetailModel model);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * VDAppointmentDetailActivity passes its orderId as guid.
         */
        void getAppointmentDetail(boolean showProgress, String guid);
    }
}
