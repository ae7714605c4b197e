/*
 * Builds the request that saves a patient's condition and sends it as a file upload through the
 * injected REST client, wrapped in an RxJava Single. savePatientInfo parses the local file list
 * and, through generateParams, merges the person id, description, already-uploaded picture URLs
 * and disease entries into one JSON string. The upload itself starts only when the Single is
 * subscribed. Its outcome reaches the emitter through a response handler built with
 * SaveConditionResultModel as the target type.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioRestClientUtil;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.seldafen.util.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * 填写病情信息数据加载源点
 */
public class SaveConditionDataSource implements SaveConditionContract.DataSource<SaveConditionResultModel> {
    /**
     * Shared by every subscription, and each subscribe issues its own upload call.
     */
    private final EvtarioRestClientUtil restClient;
    private final String TAG = getClass().getSimpleName();
    /**
     * Function id sent with each upload and also written to the debug log.
     */
    private final String UPLOAD_FILES_FUNCTION_ID = "submitVideoDiagnosisPatientInfo";

    @Inject
    public SaveConditionDataSource(EvtarioRestClientUtil restClient) {
        this.restClient = restClient;
    }

    @Override
    public Single<SaveConditionResultModel> savePatientInfo(String personId,
                                                            String diseaseDes,
                                                            String uploadFilesJsonStr,
                                                            String networkPicsJsonStr,
                                                            String diseaseInfoJsonStr) {
        // The app id is sent as the string "4".
        final String appId = String.valueOf(4);
        // The params and the file list are computed eagerly when savePatientInfo is called, not at
        // subscribe time, so malformed JSON input throws from this call instead of arriving at the
        // subscriber as an error.
        final String params = generateParams(personId, diseaseDes, networkPicsJsonStr, diseaseInfoJsonStr);
        final List<String> files = JSONArray.parseArray(uploadFilesJsonStr, String.class);

        // Single.create defers the network call until subscription, so subscribing twice sends the
        // request twice.
        return Single.create(new SingleOnSubscribe<SaveConditionResultModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<SaveConditionResultModel> emitter) throws Exception {
                Logger.d(TAG, "appId=" + appId + ",functionId=" + UPLOAD_FILES_FUNCTION_ID +
                        ", files=" + files.toString() + ",params=" + params);
                // The handler receives the emitter and the model class, and this method never
                // touches the emitter itself, so completing the Single is left to that handler.
                restClient.uploadPictureWithParam(appId, UPLOAD_FILES_FUNCTION_ID,
                        files, params, new AsyncHttpResponseHandlerUseSingle<SaveConditionResultModel>
                        (emitter, SaveConditionResultModel.class));
            }
        });
    }

    /**
     * 生成请求参数
     *
     * @param personId           当前患者ID
     * @param diseaseDes         病情描述信息
     * @param networkPicsJsonStr 网络图片url地址Json数组
     * @param diseaseInfoJsonStr 病情Json数据
     * @return Json字符串
     */
    private String generateParams(String personId, String diseaseDes, String networkPicsJsonStr,
                                  String diseaseInfoJsonStr) {
        // A null or empty person id or description becomes an empty string, so both keys are
        // always present, e.g. a null personId is sent as "person_id":"".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("person_id", TextUtils.isEmpty(personId) ? "" : personId);
        jsonObject.put("diseaseDes", TextUtils.isEmpty(diseaseDes) ? "" : diseaseDes);
        // Each URL becomes its own BaseImageInfo, e.g. ["a.jpg","b.jpg"] yields two entries; a
        // null or empty input gives an empty list rather than null.
        jsonObject.put("imageList", convertImageData(networkPicsJsonStr));
        jsonObject.put("diseaseList", convertDiseaseData(diseaseInfoJsonStr));
        return jsonObject.toJSONString();
    }

    /**
     * 转化已上传网络地址
     */
    private List<BaseImageInfo> convertImageData(String networkPicsJsonStr) {
        List<BaseImageInfo> tempList = new ArrayList<>();

        if (TextUtils.isEmpty(networkPicsJsonStr)) {
            Logger.d(TAG, "networkPicsJsonStr is empty!");
        } else {
            List<String> networkPics = JSONArray.parseArray(networkPicsJsonStr, String.class);
            for (String item : networkPics) {
                BaseImageInfo baseImageInfo = new BaseImageInfo();
                baseImageInfo.setUrl(item);
                tempList.add(baseImageInfo);
            }
        }
        return tempList;
    }

    /**
     * 转化病情信息
     */
    private JSONArray convertDiseaseData(String diseaseInfoJsonStr) {
        // Returns an empty array, never null, when the input is null or empty.
        JSONArray jsonArray = new JSONArray();

        if (TextUtils.isEmpty(diseaseInfoJsonStr)) {
            Logger.d(TAG, "networkPicsJsonStr is empty!");
        } else {
            // Each parsed item is rebuilt with only selectedDiseaseIds, extendInfo and type, so
            // other fields of PatientDiseaseInfoItem, such as its category or display names, are
            // left out of the request.
            List<PatientDiseaseInfoItem> diseaseInfoItems = JSONArray.parseArray(diseaseInfoJsonStr,
                    PatientDiseaseInfoItem.class);
            for (PatientDiseaseInfoItem item : diseaseInfoItems) {
                JSONObject jsonObject = new JSONObject();
                HashSet<String> selectedDiseaseSet = item.getSelectedDiseaseIds();//病情ID
                // A missing id set is sent as an empty array rather than null.
                if (selectedDiseaseSet == null) {
                    selectedDiseaseSet = new HashSet<>();
                }
                jsonObject.put("selectedDiseaseIds", selectedDiseaseSet);
                String extentInfo = item.getExtendInfo();
                if (TextUtils.isEmpty(extentInfo)) {
                    //病情扩征信息
                    extentInfo = "";
                }
                jsonObject.put("extendInfo", extentInfo);
                // type is copied with no default, unlike the two fields above.
                jsonObject.put("type", item.getType());

                jsonArray.add(jsonObject);
            }
        }
        return jsonArray;
    }
}
