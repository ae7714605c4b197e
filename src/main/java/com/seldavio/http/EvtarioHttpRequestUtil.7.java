package com.seldavio.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EvtarioHttpRequestUtil extends HttpRequestUtil{

    /**
     * A single entry point for several prescription operations. The operation string decides which
     * arguments are copied into the request, and the rest are ignored. "doctor_prescribe" sends
     * the prescription fields, the two "*_all_prescriptions" operations send paging, and the two
     * "*_get_prescription" operations send prescription_id. Any other operation sends only
     * "operation".
     */
    public void prescribeDetailInfo(String operation, String patientXBKPId, String name, String diagnosis, JSONArray medicine, String remark, int pageNo, int pageSize, String prescriptionId, int type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // The map is raw because its values mix String, Integer and JSONArray.
        // encodeParamMapForPrescribeInfo below is written for that mix.
        HashMap paramMap = new HashMap();
        paramMap.put("operation", operation);
        if (TextUtils.equals("doctor_prescribe", operation)) {
            paramMap.put("patient_xbkp", patientXBKPId);
            paramMap.put("name", name);
            paramMap.put("diagnosis", diagnosis);
            paramMap.put("medicine", medicine);
            paramMap.put("remark", remark);
            // Stored as an Integer. The encoder turns it into a quoted string.
            paramMap.put("type", type);
        }

        if ((TextUtils.equals("doctor_all_prescriptions", operation)) || (TextUtils.equals("patient_all_prescriptions", operation))) {
            // Paging values are sent as strings, for example page 1 and size 20 become "1" and
            // "20".
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }

        if ((TextUtils.equals("doctor_get_prescription", operation)) || (TextUtils.equals("patient_get_prescription", operation))) {
            paramMap.put("prescription_id", prescriptionId);
        }
        encodeParamMapForPrescribeInfo(paramMap);
        doAsyncRequestPost("prescribeInfo", currentUserToken);
    }

    public void prescribeInfo(String operation, String patientXBKPId, String name, String diagnosis, JSONArray medicine, String remark, int pageNo, int pageSize, int type, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Same request with no prescription id. Any "*_get_prescription" operation routed through
        // here sends a null prescription_id, which the encoder writes as "null".
        prescribeDetailInfo(operation, patientXBKPId, name, diagnosis, medicine, remark, pageNo, pageSize, null, type, currentUserToken, httpRequestListener);
    }

    /**
     * Paging is sent as strings. keyword is passed through as given.
     */
    public void medicineSearch(int pageNo, int pageSize, String keyword, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        paramMap.put("keyword", keyword);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineSearch", currentUserToken);
    }

    //处方信息是数组信息,服务器返回得到数据,只能嵌入,而不是set到子标记下
    private void encodeParamMapForPrescribeInfo(Map paramMap) {
        String key;
        if (paramMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('{');
            // Empty before the first entry and "," after it, so the object has no leading or
            // trailing comma. Two entries give {"a":"x","b":"y"}.
            String preChar = "";
            char yinhao = '"';
            char maohao = ':';
            Set set = paramMap.entrySet();
            Iterator i = set.iterator();
            while (i.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) i.next();
                key = entry.getKey();
                stringBuilder.append(preChar).append('"').append(key).append(yinhao).append(maohao);
                // Only this key is appended unquoted. It relies on the JSONArray's string form
                // being JSON. A null medicine appends the literal null.
                if ("medicine".equals(key)) {
                    stringBuilder.append(paramMap.get(key));
                } else {
                    // quoted and escaped as a JSON string
                    stringBuilder.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                preChar = ",";
            }
            stringBuilder.append('}');
            // The whole object travels as one string under "params", unlike the other methods
            // here, which hand their maps to encodeParamMap.
            put("params", stringBuilder.toString());
        }
    }

    public void medicineDealInfo(String operation, String prescriptionId, String deliveryId,
                                 String cost, int pageNo, int pageSize,
                                 String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("operation", operation);
        // Pay and list are exclusive branches. Operations other than these two send only
        // "operation".
        if (TextUtils.equals("prescription_pay", operation)) {
            paramMap.put("prescription_id", prescriptionId);
            paramMap.put("delivery_id", deliveryId);
            paramMap.put("cost", cost);
        } else if (TextUtils.equals("prescription_list", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDealInfo", currentUserToken);

    }

    /**
     * Builds the same parameters as medicineDealInfo and differs only in the endpoint name.
     */
    public void medicineDealInfoV2(String operation,String prescriptionId, String deliveryId,
                                   String cost, int pageNo, int pageSize,
                                   String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("operation", operation);
        if (TextUtils.equals("prescription_pay", operation)) {
            paramMap.put("prescription_id", prescriptionId);
            paramMap.put("delivery_id", deliveryId);
            paramMap.put("cost", cost);
        } else if (TextUtils.equals("prescription_list", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDealInfoV2", currentUserToken);
    }

    public void dealDeliveryInfo(String operation, String receiverName, String receiverMobile,
                                 String receiverAddress, String currentUserToken,
                                 HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("operation", operation);
        // Only "put" sends the receiver fields. Any other operation sends only "operation".
        if (TextUtils.equals("put", operation)) {
            paramMap.put("receiver_name", receiverName);
            paramMap.put("receiver_mobile", receiverMobile);
            paramMap.put("receiver_address", receiverAddress);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDeliveryInfo", currentUserToken);
    }

    public void dealDeliveryInfoV2(String currentUserToken,
                                 HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        // The operation is fixed to "get", so this variant takes no address fields.
        paramMap.put("operation", "get");
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDeliveryInfoV2", currentUserToken);
    }

    /**
     * This payment call sends channel and order ids only, with no cost.
     */
    public void medicineDealPayment(String channelId, String orderId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("channel_id", channelId);
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDealPayment", currentUserToken);
    }

    /**
     * deptIds is passed through as a single string, and any list formatting is the caller's job.
     */
    public void getDeptsAndDocsWithSymptom(String deptIds, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("deptIds", deptIds);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDeptsAndDocsWithSymptomPT", currentUserToken);
    }

    /**
     * Sends no parameters, so only the token identifies the user.
     */
    public void getRegistrationPeople(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("hospitalRegistrationCardListV1", currentUserToken);
    }

    /**
     * cardList is sent as one string value under "card_list".
     */
    public void deleteRegistrationCards(String cardList, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("card_list", cardList);
        encodeParamMap(paramMap);
        doAsyncRequestPost("deleteRegistrationCard", currentUserToken);
    }

    /**
     * V1 sends confirm_code. V2 drops it and adds "type" and "person_id".
     */
    public void addRegistrationPeopleV1(String name, String gender, String relationCode, String idCard, String mobile, String confirmCode, String hisCard, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("name", name);
        paramMap.put("gender", gender);
        paramMap.put("relation_code", relationCode);
        paramMap.put("id_card", idCard);
        paramMap.put("mobile", mobile);
        paramMap.put("confirm_code", confirmCode);
        paramMap.put("his_card", hisCard);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardAddV1", currentUserToken);
    }

    public void addRegistrationPeopleV2(String name, String gender, String relationCode, String idCard,
                                        String mobile, String hisCard, String type, String personId,
                                        String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("name", name);
        paramMap.put("gender", gender);
        paramMap.put("relation_code", relationCode);
        paramMap.put("id_card", idCard);
        paramMap.put("mobile", mobile);
        paramMap.put("his_card", hisCard);
        paramMap.put("type", type);
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardAddV2", currentUserToken);
    }

    public void refreshRegistrationPeople(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardRefreshV1", currentUserToken);
    }

    public void setDefaultRegistrationCardV1(String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        // Integer.valueOf throws NumberFormatException when cardId is null or not a plain decimal
        // integer, and this happens before the request is sent. The id goes out as a number, not a
        // string.
        paramMap.put("card_id", Integer.valueOf(cardId));
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardDefaultV1", currentUserToken);
    }

    public void getSpecialDepartmentList(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getSpecialDepartmentInfo", currentUserToken);
    }

    /**
     * Shares the getDepartmentAndDoctorInfo endpoint with getDepartmentInfo. The "operation" value
     * tells the two apart.
     */
    public void searchDepartmentListByName(String deptName, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("dept_name", deptName);
        paramMap.put("operation", "search_by_name");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDepartmentAndDoctorInfo", currentUserToken);
    }

    /**
     * The "get_by_id" counterpart of searchDepartmentListByName on the same endpoint.
     */
    public void getDepartmentInfo(String deptId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("dept_id", deptId);
        paramMap.put("operation", "get_by_id");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDepartmentAndDoctorInfo", currentUserToken);
    }

    public void getSecondaryDepartmentList(String parentId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("parent_id", parentId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospitalSecondaryDepartmentList", currentUserToken);
    }

    /**
     * Every argument is sent as given, with no checks here. startTime and timeSlotSeq have to
     * describe the same slot, because timeSlotSeq is the index of startTime.
     */
    public void registerAppointmentCreateByTimeSlotV1(String doctorGuid, String cardId, String time, String timeSlot, String deptIdFromHIS, String infoId, String address, String event, String type, String memo, String confirmCode, String startTime, String endTime, String timeSlotSeq, String token, HttpRequestListener listener) {
        setRequestCallBack(listener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("doctor_guid", doctorGuid);//医生的guid
        paramMap.put("card_id", cardId); //就诊人卡号
        paramMap.put("time", time);
        paramMap.put("time_slot", timeSlot);//预约的时段
        paramMap.put("deptIdFromHIS", deptIdFromHIS);//科室的Guid
        paramMap.put("infoId", infoId);
        paramMap.put("address", address);
        paramMap.put("event", event);
        paramMap.put("type", type);
        paramMap.put("memo", memo);
        paramMap.put("confirm_code", confirmCode);
        paramMap.put("startTime", startTime);//传递的是开始时段
        paramMap.put("endTime", endTime);
        paramMap.put("timeSlotSeq", timeSlotSeq);//startTime的序号
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlotV1", token);
    }

    /**
     * cost travels as a string, so its format is passed through unchanged.
     */
    public void dealPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                            String confirmCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("order_id", orderId);
        paramMap.put("channel_id", channelId);
        paramMap.put("channel_type", channelType);
        paramMap.put("deal_src", dealSrc);
        paramMap.put("cost", cost);
        paramMap.put("confirm_code", confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("dealPayment", currentUserToken);
    }

    /**
     * payStatus is sent under the key "pay_status_arg", not "pay_status".
     */
    public void getPaymentResultInfo(String orderId, String dealSrc, String channelType, String cost, String payStatus,
                                     String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("order_id", orderId);
        paramMap.put("deal_src", dealSrc);
        paramMap.put("channel_type", channelType);
        paramMap.put("cost", cost);
        paramMap.put("pay_status_arg", payStatus);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentResultInfo", currentUserToken);
    }

    /**
     * Entries are added in a different order from the arguments, which has no effect since a
     * HashMap keeps no order.
     */
    public void getChannelInfoList(String dealSrc, String orderId, String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("deal_src", dealSrc);
        paramMap.put("card_id", cardId);
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getChannelInfoList", currentUserToken);
    }



    public void getSignOnHistoryList(String time, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("time", time);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signOnHistoryList", currentUserToken);
    }

    /**
     * Sends no parameters. The token alone identifies who signs on.
     */
    public void signOn(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOn", currentUserToken);
    }


    public void signOnInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOnInfo", currentUserToken);
    }

    /**
     * Shares the operatePrescriptionPatientInfo endpoint with prescribeSavePatientInfo. The
     * caller's operation string selects read or save.
     */
    public void prescribeGetPatientInfo(String operation, String doctorGuid, String patientXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("patient_xbkp", patientXbkp);
        encodeParamMap(paramMap);
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);
    }

    /**
     * Every field is sent whatever the operation, so a read-style operation still carries the
     * patient fields, possibly as nulls.
     */
    public void prescribeSavePatientInfo(String operation, String doctorGuid, String patientName,
                                         String patientGender, String birthdate, String cardNo, String address,
                                         String patientXbkp, String mobile, String hasChronicDisease,
                                         String chronicDisease, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("name", patientName);
        paramMap.put("gender", patientGender);
        paramMap.put("birthdate", birthdate);
        paramMap.put("card_no", cardNo);
        paramMap.put("address", address);
        paramMap.put("mobile", mobile);
        paramMap.put("patient_xbkp", patientXbkp);
        paramMap.put("has_chronic_disease", hasChronicDisease);
        paramMap.put("chronic_disease", chronicDisease);
        encodeParamMap(paramMap);
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);
    }

    public void getWaitingQueueInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getPublicQueueInfo", currentUserToken);
    }

    /**
     * The department name goes out under the key "query".
     */
    public void searchWaitingQueueDepartmentList(String deptName, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("query", deptName);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getQueueDepartmentSearchResult", currentUserToken);
    }

    /**
     * Despite its name, patientName is sent as "mobile". pingCode is sent as "confirm_code".
     */
    public void addPatient(String patientName,String pingCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", patientName);
        paramMap.put("confirm_code", pingCode);
        // The doctor id is read from the stored current user at call time, not passed in by the
        // caller.
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientRegisterByDoctor", currentUserToken);
    }

    public void addPatientV2(String mobile, String name, String sex, String age,String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("name", name);
        paramMap.put("sex", sex);
        paramMap.put("age", age);
        // Read at call time, like in addPatient.
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorAddPatients", currentUserToken);
    }

    /**
     * Paging is converted to strings, matching the other paged calls.
     */
    public void getReceiptNotPrintList(String personId, int pageNo, int pageSize, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getReceiptNotPrintList", currentUserToken);
    }

    /**
     * Sends only the doctor id, and its endpoint name differs from the method name.
     */
    public void syncPrescribeTextInfo(String doctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("prescriptionPageInfo", currentUserToken);
    }

    public void createPatientRegistration(String infoId, String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("infoId", infoId);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createPatientRegistration", currentUserToken);
    }

    public void getPrescriptionMsg(String orderId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPrescriptionMsg", currentUserToken);
    }

    public void refundPrescription(String orderId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("refundPrescription", currentUserToken);
    }

    /**
     * Sends person_id to the confirmInpatientStatus endpoint.
     */
    public void getHospitalState(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("confirmInpatientStatus", currentUserToken);
    }

    /**
     * Takes only the token. The state comes back through the listener.
     */
    public void getConsultingSwitchSate(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getDoctorConsultInfo", currentUserToken);
    }

    /**
     * The flags are inverted on the wire. true is sent as "0" and false as "1", for both
     * need_consult and need_video_consult.
     */
    public void setConsultingSwitchSate(boolean needConsult, boolean needVideoConsul, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        String newConsultState;
        if (needConsult){
            newConsultState = "0";
        } else {
            newConsultState = "1";
        }
        paramMap.put("need_consult", newConsultState);
        String newVideoConsultState;
        if (needVideoConsul){
            newVideoConsultState = "0";
        } else {
            newVideoConsultState = "1";
        }
        paramMap.put("need_video_consult", newVideoConsultState);
        encodeParamMap(paramMap);
        doAsyncRequestPost("setDoctorConsultInfo", currentUserToken);
    }

}
