/*
 * Turns a serialized appointment back into the individual fields the video diagnosis API expects
 * and wraps the submit call in an RxJava Single. submitAppointment parses the JSON and builds the
 * disease and image arrays immediately, on the caller's thread. The API call itself waits until
 * the Single is subscribed, and so does the read of the current user token. The two converters
 * normalise missing lists, so the API receives arrays rather than null.
 */
package com.health.patient.videodiagnosis.appointment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.appointment.condition.BaseImageInfo;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.seldavio.http.VideoDiagnosisApi;
import com.evtario.mvp.base.NetworkRequestCallbackUseSingle;
import com.seldafen.util.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class SubmitAppointmentDataSource implements SubmitVDAppointmentContract.DataSource<SubmitVDAppointmentResultModel> {
    private final String TAG = getClass().getSimpleName();

    private final VideoDiagnosisApi videoDiagnosisApi;

    @Inject
    public SubmitAppointmentDataSource(VideoDiagnosisApi videoDiagnosisApi) {
        this.videoDiagnosisApi = videoDiagnosisApi;
    }

    @Override
    public Single<SubmitVDAppointmentResultModel> submitAppointment(String vdAppointmentJsonStr) {
        // Parsing and the getter chain below run when submitAppointment is called, not on
        // subscription. A malformed string, or a missing doctor, time, price or person section,
        // therefore throws to the caller rather than reaching the Single's error path.
        VDAppointmentData vdAppointmentData = JSONObject.parseObject(vdAppointmentJsonStr, VDAppointmentData.class);
        String doctorGuid = vdAppointmentData.getDoctorInfo().getDoctor_guid();
        String appointTime = vdAppointmentData.getAppointmentTime().getRealTime();
        // Amount and unit are joined with no separator, so amount "50" and unit "U" give "50U"; a
        // null amount or unit throws here.
        String price = vdAppointmentData.getPriceAmount().concat(vdAppointmentData.getPriceUnit());
        String personId = vdAppointmentData.getTreatPeopleInfo().getPerson_id();
        String diseaseDes = vdAppointmentData.getDiseaseDes();
        final JSONArray diseaseJSONArray = convertDiseaseData(vdAppointmentData.getDiseaseInfoList());
        final JSONArray imageJSONArray = convertImageData(vdAppointmentData.getImageList());
        return Single.create(new SingleOnSubscribe<SubmitVDAppointmentResultModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<SubmitVDAppointmentResultModel> e) throws Exception {
                // Runs once per subscription. The token is read at that moment, and the emitter
                // goes to the callback, so the Single finishes only when that callback signals it.
                videoDiagnosisApi.submitVDAppointment(doctorGuid, appointTime, price, personId, diseaseDes
                        , diseaseJSONArray, imageJSONArray
                        , AppSharedPreferencesHelper.getCurrentUserToken()
                        , new NetworkRequestCallbackUseSingle<SubmitVDAppointmentResultModel>(e, SubmitVDAppointmentResultModel.class));
            }
        });
    }

    private JSONArray convertImageData(List<BaseImageInfo> baseImageInfoList) {
        JSONArray imageDataArray = new JSONArray();
        // A null list becomes an empty array; the items of a non-null list are added as the
        // original objects, not converted to JSONObject.
        List<BaseImageInfo> convertedList = baseImageInfoList == null ? new ArrayList<BaseImageInfo>() : baseImageInfoList;
        imageDataArray.addAll(convertedList);
        return imageDataArray;
    }

    /**
     * Maps each item to an object with the keys selectedDiseaseIds, extendInfo and type. For
     * example, an item with no ids and null extra text becomes selectedDiseaseIds [], extendInfo
     * "" and its own type. A null or empty list yields an empty array and a debug log.
     */
    private JSONArray convertDiseaseData(List<PatientDiseaseInfoItem> diseaseInfoItems) {
        JSONArray diseaseInfoArray = new JSONArray();
        if (diseaseInfoItems != null && !diseaseInfoItems.isEmpty()) {
            for (PatientDiseaseInfoItem infoItem : diseaseInfoItems) {
                JSONObject diseaseInfo = new JSONObject();
                HashSet<String> tempSet = infoItem.getSelectedDiseaseIds();
                if (tempSet == null) {
                    tempSet = new HashSet<>();
                }
                diseaseInfo.put("selectedDiseaseIds", tempSet);
                String extendInfo = infoItem.getExtendInfo();
                // TextUtils.isEmpty covers both null and "", so extendInfo is always present as a
                // string.
                if (TextUtils.isEmpty(extendInfo)) {
                    extendInfo = "";
                }
                diseaseInfo.put("extendInfo", extendInfo);
                diseaseInfo.put("type", infoItem.getType());
                diseaseInfoArray.add(diseaseInfo);
            }

        } else {
            Logger.d(TAG, "diseaseInfoItems is empty!");
        }
        return diseaseInfoArray;
    }

}
