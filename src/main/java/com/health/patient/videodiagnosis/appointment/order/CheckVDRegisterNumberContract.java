/*
 * Declares the contract for checking a doctor's video-diagnosis register number; the view's result
 * callback receives both the result model and the doctor guid that was queried.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.common.SimpleNetworkRequestView;

import io.reactivex.Single;

public interface CheckVDRegisterNumberContract {

    interface DataSource {
        Single<CheckVDRegisterNumberResultModel> checkVDRegisterNumber(String doctorGuid);
    }

    interface View extends SimpleNetworkRequestView {
        void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel model,String doctorGuid);
    }

    interface Presenter {
        void checkVDRegisterNumber(boolean showProgress, String doctorGuid);
    }
}
