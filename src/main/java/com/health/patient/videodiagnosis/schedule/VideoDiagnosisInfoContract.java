/*
 * Pairs the video diagnosis home screen with its presenter. The presenter's single load call, made
 * with or without a progress indicator, feeds the view's four refresh methods: empty state,
 * schedule dates, search hint and agreement link.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.AppointmentTime;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import java.util.List;

/**
 * Contract for the video diagnosis home: schedule dates, search hint and service agreement.
 */
public interface VideoDiagnosisInfoContract {

    interface View extends NetworkRequestAbleView {
        void refreshDoctorSchedulingEmptyView(boolean emptyData);

        void refreshVideoDiagnosisUI(List<AppointmentTime> appointmentTimeList);

        void refreshSearchUI(String searchHint);

        void refreshServiceAgreementUI(String serviceAgreementUrl);
    }

    interface Presenter extends BasePresenter<View> {
        void getVideoDiagnosisInfo(boolean showProgress);
    }
}
