/*
 * Contract for saving the patient's condition: the view hears of success, the presenter takes the
 * user's input, and the data source does the request.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.health.patient.videodiagnosis.common.SimpleNetworkRequestView;

import io.reactivex.Single;

import java.util.List;

/**
 * 保存就诊人信息  Contract
 *
 */

public interface SaveConditionContract {

    interface Presenter {

        void savePatientInfo(boolean isShowProgress, String personId, String diseaseDescription, List<String> diseaseImages, List<String> imagesNetList, List<PatientDiseaseInfoItem> diseaseInfoItemList);
    }

    interface View extends SimpleNetworkRequestView {

        void onSavePatientInfoSuccess(SaveConditionResultModel model);
    }

    interface DataSource<T> {

        /**
         * The data source takes images, network URLs and disease items as single strings, while
         * the presenter method takes lists.
         */
        Single<T> savePatientInfo(String personId, String diseaseDescription, String images, String netUrl, String diseaseItem);
    }
}
