/*
 * Pairs a view that can be cleared, shown a disease list, refreshed for extend info and told when
 * loading is done, with a presenter that starts the load.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import java.util.List;

/**
 * Contract for loading the diseases of one category for a person.
 */
public interface GetDiseaseInfoContract {

    interface View extends NetworkRequestAbleView {
        void clear();

        void refreshDiseaseInfoUI(List<DiseaseInfoModel.DiseaseInfo> diseaseInfoList);

        void refreshExtendInfoUI();

        void onDataLoaded();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * type and personId line up with the two arguments of
         * GetDiseaseInfoDataSource.getDiseaseInfo.
         */
        void getDiseaseInfo(boolean showProgress, String type, String personId);
    }
}
