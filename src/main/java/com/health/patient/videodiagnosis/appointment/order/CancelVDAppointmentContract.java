/*
 * Declares the contract for cancelling a video-diagnosis appointment by guid: a data source
 * returning a single result, a view that receives it, and a presenter that starts the request.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.common.SimpleNetworkRequestView;

import io.reactivex.Single;

public interface CancelVDAppointmentContract {

    interface DataSource {
        Single<CancelVDAppointmentResultModel> cancelVDAppointment(String guid);
    }

    interface View extends SimpleNetworkRequestView {
        void handleCancelVDAppointmentResult(CancelVDAppointmentResultModel model);
    }

    interface Presenter {
        void cancelVDAppointment(boolean showProgress, String guid);
    }
}
