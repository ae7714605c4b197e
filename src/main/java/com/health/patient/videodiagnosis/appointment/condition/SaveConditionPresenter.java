/*
 * Presenter that turns the condition form's lists into JSON strings, forwards them to
 * SaveConditionDataSource and reports the server result to the view. savePatientInfo serialises
 * the inputs and passes them to sendNetworkRequest. startRequest reads them back by position and
 * subscribes this presenter to the upload Single. A non-null response goes to
 * onSavePatientInfoSuccess, while a null one shows the server-data error prompt.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.im.R;
import com.health.patient.videodiagnosis.common.AbsSimpleSingleObserverPresenter;
import com.seldavio.http.EvtarioRestClientUtil;
import com.seldafen.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 保存填写病情信息
 */
public class SaveConditionPresenter extends AbsSimpleSingleObserverPresenter<SaveConditionContract.View,
        SaveConditionResultModel> implements SaveConditionContract.Presenter {

    private final SaveConditionDataSource dataSource;

    @Inject
    public SaveConditionPresenter(Context context, EvtarioRestClientUtil restClientUtil) {
        super(context);
        // The data source is built here from the injected client instead of being injected itself.
        dataSource = new SaveConditionDataSource(restClientUtil);
    }

    @Override
    public void savePatientInfo(boolean showProgress, String personId, String diseaseDes,
                                List<String> uploadFiles, List<String> networkPicUrls,
                                List<PatientDiseaseInfoItem> diseaseList) {
        // This argument order fixes the indices startRequest reads: 0 person id, 1 description, 2
        // upload files, 3 picture URLs, 4 disease JSON.
        sendNetworkRequest(showProgress, personId, diseaseDes, getUploadFilesJsonStr(uploadFiles),
                getNetworkPicUrlsJsonStr(networkPicUrls), getDiseaseInfoJsonStr(diseaseList));
    }

    @Override
    protected void startRequest(String... values) {
        String personId = values[0];
        // With an empty person id nothing is subscribed, so the view receives no success or error
        // callback from this request.
        if (TextUtils.isEmpty(personId)) {
            Logger.e(TAG, "personId is empty!");
        } else {
            dataSource.savePatientInfo(values[0], values[1], values[2], values[3], values[4])
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this);
        }
    }

    @Override
    protected void onNetworkRequestSuccess(SaveConditionResultModel model) {
        if (model == null) {
            Logger.e(TAG, "Invalid data,model is null!");
            view.showErrorResponsePrompt(context.getString(R.string.tip_server_data_error));
        } else {
            // imageList may be null; string concatenation logs it as "null".
            Logger.d(TAG, "Save condition successfully! response data :" + model.getImageList());
            view.onSavePatientInfoSuccess(model);
        }
    }

    /**
     * 获取上传图片网络地址
     */
    private String getNetworkPicUrlsJsonStr(List<String> networkPicUrls) {
        // A null list is sent as "[]", so the data source always receives a JSON array;
        // getUploadFilesJsonStr applies the same rule.
        return JSON.toJSONString(networkPicUrls == null ? new ArrayList<String>() : networkPicUrls);
    }

    /**
     * 获取上传文件集合
     */
    private String getUploadFilesJsonStr(List<String> files) {
        return JSON.toJSONString(files == null ? new ArrayList<String>() : files);
    }

    /**
     * 获取病情信息json数据
     */
    private String getDiseaseInfoJsonStr(List<PatientDiseaseInfoItem> diseaseList) {
        // The disease list is sent only if at least one item has a selected id or non-empty extend
        // info, and otherwise "[]" is sent. Example: two items with empty id sets and blank
        // extendInfo give "[]", but if one item has ids {"3"}, the whole list is sent, empty items
        // included.
        if (diseaseList != null) {
            boolean uploadDiseaseInfo = false;
            for (PatientDiseaseInfoItem item : diseaseList) {
                Set<String> selectedDiseaseIds = item.getSelectedDiseaseIds();
                if (selectedDiseaseIds != null && selectedDiseaseIds.size() > 0) {
                    uploadDiseaseInfo = true;
                    break;
                }
                if (!TextUtils.isEmpty(item.getExtendInfo())) {
                    uploadDiseaseInfo = true;
                    break;
                }
            }

            if (uploadDiseaseInfo) {
                // The data source parses this string back and keeps only the ids, extendInfo and
                // type of each item.
                String diseaseListJsonStr = JSON.toJSONString(diseaseList);
                return diseaseListJsonStr;
            } else {
                return "[]";
            }
        } else {
            return "[]";
        }
    }
}
