/*
 * Loads a patient's condition by person id and fills the view from it. The request runs on an IO
 * thread and the result arrives on the main thread. The view is rebuilt in a fixed order: clear,
 * description, images, disease categories, agreement, tips, then onDataLoaded. The screen relies
 * on this order, because each refresh call appends a row.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.text.TextUtils;

import com.health.patient.videodiagnosis.common.AbstractSingleObserverPresenter;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 *   获取就诊人信息 Presenter
 *
 */

public class GetConditionInfoPresenter extends AbstractSingleObserverPresenter<GetConditionContract.View, PatientConditionModel>
                                        implements GetConditionContract.Presenter {

    private final GetConditionDataSource dataSource;

    @Inject
    public GetConditionInfoPresenter(VideoDiagnosisApi api) {
        // The data source wraps the injected API and is the presenter's only way to fetch data.
        dataSource = new GetConditionDataSource(api);
    }

    @Override
    public void getCondition(boolean isShowProgress, String personId) {
        // An empty id sends no request and only logs, so the view gets no callback.
        if (TextUtils.isEmpty(personId)) {
            Logger.e(TAG, "PersonId is empty!");
        } else {
            sendNetworkRequest(isShowProgress, personId);
        }
    }

    @Override
    protected void startRequest(String... params) {
        // params[0] is read as the person id. Subscribing this presenter sends the result to its
        // observer callbacks on the main thread.
        dataSource.getCondition(params[0])
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this);
    }

    @Override
    protected void onNetworkRequestSuccess(PatientConditionModel model) {
        // A null body counts as a failed load and shows the error view instead of rows.
        if (model == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,model is null!");
        } else {
            view.clear();
            view.refreshDiseaseDescriptionUI(model.getDiseaseDes());
            List<ImageInfo> imageInfoList = model.getImageList();
            // Marks each server image as a network picture cell before the images row is built
            // from the same list.
            for(ImageInfo imageInfo : imageInfoList){
                ImageInfo.generateNetworkPathData(imageInfo);
            }
            view.refreshImagesUI(model.getImageList());
            view.refreshDiseaseCategoryUI(model.getDiseaseInfoList());
            view.refreshServiceAgreementUI(model.getServiceAgreementName(),model.getServiceAgreementUrl());
            view.refreshOrderDescription(model.getTips());
            view.onDataLoaded();
        }
    }
}
