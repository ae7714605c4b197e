/*
 * Builds and sends inpatient lookup requests to the "api" endpoint on the Evtario host. Each
 * public method registers the listener, collects its inputs into a string map and serializes that
 * map into one JSON string under "params" via encodeParamMap. It then calls doAsyncRequestPost
 * with a method-name constant and the caller's token. The methods differ in which remote method
 * they name and in how empty inputs are treated: left out, replaced by "", or passed through
 * unchanged.
 */
package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;

import java.util.HashMap;
import java.util.Map;

public class HospitalizedApi extends HttpRequestUtil {

    /**
     * Key handed to the base class through getMethodKey; the METHOD_ constants are the names given
     * to doAsyncRequestPost.
     */
    private static final String URL_METHOD_KEY = "func";
    private static final String METHOD_GET_INPATIENT_LIST = "getInPatientList";
    private static final String METHOD_GET_INPATIENT_LIST_V1 = "getInPatientListV1";
    private static final String METHOD_GET_INPATIENT_LIST_V2 = "getInPatientListV2";
    private static final String METHOD_GET_INPATIENT_BASIC_INFO_LIST = "getInPatientBasicInfoList";
    private static final String METHOD_GET_IN_PATIENT_BASIC_INFO_V1 = "getInPatientBascInfoV1";
    private static final String METHOD_GET_IN_PATIENT_BASIC_INFO_V2 = "getInPatientBasicInfoV2";
    private static final String PROTOCOL_KEY_BILL_DATE = "billDate";
    private static final String PROTOCOL_KEY_INPATIENT_DATE = "inPatientDate";

    public HospitalizedApi(Context ctx) {
        super(ctx);
    }

    @Override
    public String getBaseUrl() {
        // The host is joined directly to "api", and no separator is added here.
        return SystemFunction.getEvtarioHost() + "api";
    }

    @Override
    protected String getMethodKey() {
        return URL_METHOD_KEY;
    }

    public void getInPatientBasicInfoList(String queryType, String personId, String inPatientNo, String depositFlowNo, String mobile, String identityCard, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The listener is registered before the map is built and is also handed to
        // doAsyncRequestPost, as in every method here.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("queryType", queryType);
        // Every optional field is always sent, with "" standing in for a null or empty input, so
        // the JSON carries the same six keys on each call.
        paramMap.put("person_id", TextUtils.isEmpty(personId) ? "" : personId);
        paramMap.put("inPatientNo", TextUtils.isEmpty(inPatientNo) ? "" : inPatientNo);
        paramMap.put("depositFlowNo", TextUtils.isEmpty(depositFlowNo) ? "" : depositFlowNo);
        paramMap.put("mobile", TextUtils.isEmpty(mobile) ? "" : mobile);
        paramMap.put("cardNo", TextUtils.isEmpty(identityCard) ? "" : identityCard);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_INPATIENT_BASIC_INFO_LIST, currentUserToken, httpRequestListener);
    }

    public void getInPatientList(boolean onlyShowCard, String queryType, String cardId, String patientId, String inPatientNo, String depositFlowNo, String mobile, String identityCard, String billDate, int pageIndex, int pageSize, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("queryType", queryType);
        // Empty identifiers are left out of the map entirely, unlike getInPatientBasicInfoList,
        // which sends them as "".
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        if (!TextUtils.isEmpty(patientId)) {
            paramMap.put("person_id", patientId);
        }
        if (!TextUtils.isEmpty(inPatientNo)) {
            paramMap.put("inPatientNo", inPatientNo);
        }
        if (!TextUtils.isEmpty(depositFlowNo)) {
            paramMap.put("depositFlowNo", depositFlowNo);
        }
        if (!TextUtils.isEmpty(identityCard)) {
            paramMap.put("cardNo", identityCard);
        }
        // billDate and mobile are put as given, so a null reaches the serializer unchanged.
        paramMap.put(PROTOCOL_KEY_BILL_DATE, billDate);
        paramMap.put("mobile", mobile);
        // Paging numbers are sent as strings; for example, pageIndex 2 and pageSize 20 become "2"
        // and "20".
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        // true selects getInPatientList and false selects getInPatientListV1; the parameters are
        // the same for both.
        if (onlyShowCard) {
            doAsyncRequestPost(METHOD_GET_INPATIENT_LIST, currentUserToken, httpRequestListener);
        } else {
            doAsyncRequestPost(METHOD_GET_INPATIENT_LIST_V1, currentUserToken, httpRequestListener);
        }
    }

    public void getInPatientListV2(String queryType, String cardId, String patientId, String inPatientNo, String depositFlowNo, String mobile, String identityCard, String billDate, String inPatientDate, int pageIndex, int pageSize, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("queryType", queryType);
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        if (!TextUtils.isEmpty(patientId)) {
            paramMap.put("person_id", patientId);
        }
        // inPatientNo is always present here and defaults to "", while the other IDs around it are
        // still omitted when empty.
        paramMap.put("inPatientNo", TextUtils.isEmpty(inPatientNo) ? "" : inPatientNo);
        if (!TextUtils.isEmpty(depositFlowNo)) {
            paramMap.put("depositFlowNo", depositFlowNo);
        }
        if (!TextUtils.isEmpty(identityCard)) {
            paramMap.put("cardNo", identityCard);
        }
        paramMap.put(PROTOCOL_KEY_BILL_DATE, TextUtils.isEmpty(billDate) ? "" : billDate);
        // Adds the inpatient date field, which only the V2 calls carry.
        paramMap.put(PROTOCOL_KEY_INPATIENT_DATE, TextUtils.isEmpty(inPatientDate) ? "" : inPatientDate);
        paramMap.put("mobile", TextUtils.isEmpty(mobile) ? "" : mobile);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_INPATIENT_LIST_V2, currentUserToken, httpRequestListener);
    }

    public void getInPatientBasicInfoV1(String patientId, String inPatientNo, String depositFlowNo, String mobile, String identityCard,String queryType, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        // No defaulting here: every argument, null included, goes into the map as given.
        paramMap.put("person_id", patientId);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("depositFlowNo", depositFlowNo);
        paramMap.put("mobile", mobile);
        paramMap.put("queryType", queryType);
        paramMap.put("cardNo", identityCard);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_IN_PATIENT_BASIC_INFO_V1, currentUserToken, httpRequestListener);
    }

    public void getInPatientBasicInfoV2(String patientId, String inPatientNo, String depositFlowNo, String mobile, String identityCard,String queryType,String inPatientDate, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("person_id", patientId);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("depositFlowNo", depositFlowNo);
        paramMap.put("mobile", mobile);
        paramMap.put("queryType", queryType);
        paramMap.put("cardNo", identityCard);
        // Same fields as V1 plus the inpatient date, sent under the V2 method name.
        paramMap.put(PROTOCOL_KEY_INPATIENT_DATE,inPatientDate);
        encodeParamMap(paramMap);
        doAsyncRequestPost(METHOD_GET_IN_PATIENT_BASIC_INFO_V2, currentUserToken, httpRequestListener);
    }

    /**
     * Takes a raw Map and serializes it with fastjson into one JSON object string. Key order
     * follows HashMap iteration and is not fixed. The result is stored under "params" through the
     * inherited put.
     */
    private void encodeParamMap(Map paramMap) {
        put("params", JSONObject.toJSONString(paramMap, SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullListAsEmpty));
    }
}
