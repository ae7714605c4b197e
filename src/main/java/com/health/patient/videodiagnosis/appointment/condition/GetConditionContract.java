/*
 * Pairs the condition screen's view with its presenter. The View has refresh methods that line up
 * with PatientConditionModel's parts, plus clear and onDataLoaded, and it inherits the
 * network-request hooks of NetworkRequestAbleView. The Presenter's getCondition takes a person id
 * and a flag for showing progress.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.evtario.appbase.view.base.BasePresenter;
import com.evtario.appbase.view.base.NetworkRequestAbleView;

import java.util.List;

/**
 * Contract for loading the patient condition saved for one person.
 */
public interface GetConditionContract {

    interface View extends NetworkRequestAbleView {
        void clear();

        void refreshDiseaseDescriptionUI(String diseaseDes);

        void refreshImagesUI(List<ImageInfo> imageList);

        void refreshDiseaseCategoryUI(List<PatientDiseaseInfoItem> diseaseInfoList);

        void refreshServiceAgreementUI(String name, String url);

        void refreshOrderDescription(String tips);

        void onDataLoaded();
    }

    interface Presenter extends BasePresenter<View> {
        void getCondition(boolean showProgress, String personId);
    }
}
