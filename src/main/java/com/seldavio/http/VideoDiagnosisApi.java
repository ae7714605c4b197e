/*
 * Sends video-diagnosis requests to the api path under the shipped host. Each public method builds
 * a HashMap of its arguments and serialises it with encodeParamMap. It then calls
 * doAsyncRequestPost with its own method name and the token, and the reply arrives through the
 * listener. Every method calls encodeParamMap before doAsyncRequestPost, so a new method should
 * keep that order.
 */
package com.seldavio.http;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Client for the patient's video-diagnosis endpoints. Like HospitalizedApi, each call stores its
 * arguments as one JSON string under "params" and posts with the method name under "func".
 */
public class VideoDiagnosisApi extends HttpRequestUtil {

    private static final String URL_METHOD_KEY = "func";

    /**
     * Server method names. Each one is passed to doAsyncRequestPost by exactly one method below.
     */
    private static final String METHOD_GET_VIDEO_DIAGNOSIS_INFO = "getVideoDiagnosisInfo";
    private static final String METHOD_GET_VIDEO_DIAGNOSIS_DOCTORS = "getVideoDiagnosisDoctors";
    private static final String METHOD_SEARCH_VIDEO_DIAGNOSIS_DOCTORS = "searchVideoDiagnosisDoctors";
    private static final String METHOD_GET_VD_APPOINTMENT_INFO = "getVDAppointmentInfo";
    private static final String METHOD_SUBMIT_VD_APPOINTMENT = "submitVDAppointment";
    private static final String METHOD_GET_VD_PATIENT_CONDITION = "getVDPatientCondition";
    private static final String METHOD_GET_VD_DISEASE_INFO = "getVDDiseaseInfo";
    private static final String METHOD_GET_VD_APPOINTMENT_LIST = "getVDAppointmentList";
    private static final String METHOD_GET_VD_APPOINTMENT_DETAIL = "getVDAppointmentDetail";
    private static final String METHOD_CANCEL_VD_APPOINTMENT = "cancelVDAppointment";
    private static final String METHOD_CHECK_VD_REGISTER_NUMBER = "checkVDRegisterNumber";

    public VideoDiagnosisApi(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        // The host ends with "/", so appending "api" puts the path directly under the host; no
        // separator is added here.
        return SystemFunction.getEvtarioHost() + "api";
    }

    @Override
    protected String getMethodKey() {
        return URL_METHOD_KEY;
    }

    /**
     * Schedule dates and notices of the video-diagnosis home page.
     */
    public void getVideoDiagnosisInfo(String token, HttpRequestListener listener) {
        // An empty map still serialises to "{}", so this call sends a params value with no keys.
        encodeParamMap(new HashMap<String, Object>());
        doAsyncRequestPost(METHOD_GET_VIDEO_DIAGNOSIS_INFO, token, listener);
    }

    /**
     * Doctors with a video-diagnosis schedule on the given date, one page.
     */
    public void getVideoDiagnosisDoctors(String date, String pageIndex, String pageSize, String token,
                                         HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("date", date);
        // Paging values are sent as the strings the caller gives, with no check or conversion
        // here.
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_VIDEO_DIAGNOSIS_DOCTORS, token, listener);
    }

    /**
     * Video-diagnosis doctors whose name or department matches the keyword, one page.
     */
    public void searchVideoDiagnosisDoctors(String keyword, String pageIndex, String pageSize, String token,
                                            HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", keyword);
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_SEARCH_VIDEO_DIAGNOSIS_DOCTORS, token, listener);
    }

    /**
     * The bookable times of one doctor on one date.
     */
    public void getVDAppointmentInfo(String doctorGuid, String date, String token, HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("date", date);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_VD_APPOINTMENT_INFO, token, listener);
    }

    /**
     * Books a video diagnosis; the disease and image lists go out as JSON arrays.
     */
    public void submitVDAppointment(String doctorGuid, String appointTime, String price, String personId,
                                    String diseaseDes, JSONArray disease, JSONArray images, String token,
                                    HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("appointTime", appointTime);
        paramMap.put("price", price);
        paramMap.put("person_id", personId);
        paramMap.put("diseaseDes", diseaseDes);
        // The JSONArray arguments are embedded as nested arrays inside the params JSON, while the
        // other arguments become JSON strings.
        paramMap.put("diseaseList", disease);
        paramMap.put("imageList", images);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_SUBMIT_VD_APPOINTMENT, token, listener);
    }

    /**
     * The condition the patient filled in last time.
     */
    public void getPatientCondition(String personId, String token, HttpRequestListener listener) {
        // Only person_id goes in the params.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_VD_PATIENT_CONDITION, token, listener);
    }

    /**
     * The questions of one disease category and the patient's answers.
     */
    public void getDiseaseInfo(String type, String personId, String token, HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_VD_DISEASE_INFO, token, listener);
    }

    /**
     * Fetches one page of video-diagnosis appointments. No person or user id is sent, only the
     * paging values and the token given to the post.
     */
    public void getVDAppointmentList(String pageIndex, String pageSize, String token, HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_VD_APPOINTMENT_LIST, token, listener);
    }

    /**
     * Fetches one appointment, named only by its guid.
     */
    public void getVDAppointmentDetail(String guid, String token, HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("guid", guid);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_VD_APPOINTMENT_DETAIL, token, listener);
    }

    /**
     * Sends the same single guid key as getVDAppointmentDetail, but under the cancel method name.
     */
    public void cancelVDAppointment(String guid, String token, HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("guid", guid);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_CANCEL_VD_APPOINTMENT, token, listener);
    }

    /**
     * Whether the doctor still has video-diagnosis numbers left.
     */
    public void checkVDRegisterNumber(String doctorGuid, String token, HttpRequestListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        // The doctor is named only by its guid; no date is sent.
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_CHECK_VD_REGISTER_NUMBER, token, listener);
    }

    /**
     * Null strings are sent as "" so the server sees every key.
     */
    private void encodeParamMap(Map<String, Object> paramMap) {
        // The whole map becomes one JSON text, for example {"guid":"g1"}, stored with the
        // inherited put. The keys follow HashMap iteration order, not the order in which the
        // methods above put them.
        put("params", JSONObject.toJSONString(paramMap, com.alibaba.fastjson.serializer.SerializerFeature.WriteNullStringAsEmpty));
    }
}
