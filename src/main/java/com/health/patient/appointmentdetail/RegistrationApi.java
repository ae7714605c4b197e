/*
 * Wraps the registration and appointment HTTP calls. Every request method follows the same order:
 * register the listener, build a string map, store it as JSON under "params", then post the named
 * method with the user token. The URL comes from getBaseUrl, and "func" is the method key given to
 * the base class. The V1 and V2 variants call different method names and send the id under
 * different keys.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;

import java.util.HashMap;

/**
 * 挂号相关API
 */
public class RegistrationApi extends HttpRequestUtil {

    private static final String METHOD_MY_REGISTRATION_DETAIL_V2 = "myRegistrationDetailV2";
    private static final String METHOD_HOSPITAL_REGISTER_APPOINTMENT_DETAIL_V2 = "hospitalRegisterAppointmentDetailV2";
    private static final String METHOD_REGISTER_APPOINTMENT_CANCEL = "registerAppointmentCancel";
    private static final String METHOD_MY_REGISTRATION_DETAIL = "myRegistrationDetail";
    private static final String METHOD_HOSPITAL_REGISTER_APPOINTMENT_DETAIL = "hospitalRegisterAppointmentDetail";

    private static final String PROTOCOL_KEY_REGISTRATION_ID = "registrationId";
    private static final String PROTOCOL_KEY_APPOINTMENT_ID = "appointmentId";

    private static final String URL_METHOD_KEY = "func";


    public RegistrationApi(Context ctx) {
        super(ctx);
    }

    /**
     * 设置请求标签，用于取消请求
     */
    @Override
    public void setRequestTag(String requestTag) {
        // Only delegates to the superclass; the tag is passed through unchanged.
        super.setRequestTag(requestTag);
    }

    @Override
    public String getBaseUrl() {
        // The API path is the host from SystemFunction followed directly by "api", with no
        // separator added, so the host value must already end in one.
        return SystemFunction.getEvtarioHost() + "api";
    }

    @Override
    protected String getMethodKey() {
        return URL_METHOD_KEY;
    }

    /**
     * Serializes the whole map into one JSON string, so appointment id 123 is sent as
     * params={"id":"123"}.
     */
    private void encodeParamMap(HashMap<String, String> map) {
        put("params", JSONObject.toJSONString(map));
    }

    public void getRegisterAppointmentDetail(String appointmentId, String currentUserToken,
                                             HttpRequestListener httpRequestListener) {
        // The listener is registered before the request is posted, so the listener that gets the
        // response is the one passed into this call.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> map = new HashMap();
        map.put("id", appointmentId);
        encodeParamMap(map);
        doAsyncRequestPost(METHOD_HOSPITAL_REGISTER_APPOINTMENT_DETAIL, currentUserToken);
    }

    public void getRegisterAppointmentDetailV2(String appointmentId, String currentUserToken,
                                               HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> map = new HashMap<>();
        // The V2 detail call sends the id under "appointmentId", while the V1 call above sends it
        // under "id".
        map.put(PROTOCOL_KEY_APPOINTMENT_ID, appointmentId);
        encodeParamMap(map);
        doAsyncRequestPost(METHOD_HOSPITAL_REGISTER_APPOINTMENT_DETAIL_V2, currentUserToken);
    }

    public void cancelAppointmentRegistration(String appointmentGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> map = new HashMap<>();
        // Cancelling identifies the appointment by its guid under "appointment_guid", not by the
        // id used in the detail calls.
        map.put("appointment_guid", appointmentGuid);
        encodeParamMap(map);
        doAsyncRequestPost(METHOD_REGISTER_APPOINTMENT_CANCEL, currentUserToken);
    }

    public void getMyRegistrationDetail(String appointmentId, String type,
                                        String currentUserToken,
                                        HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> map = new HashMap();
        map.put("id", appointmentId);
        // The caller's type string is sent beside the id, so the server receives both values in
        // the one JSON object.
        map.put("type", type);
        encodeParamMap(map);
        doAsyncRequestPost(METHOD_MY_REGISTRATION_DETAIL, currentUserToken);
    }

    public void getMyRegistrationDetailV2(String registrationId, String type,
                                        String currentUserToken,
                                        HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> map = new HashMap();
        // The V2 call sends the id under "registrationId"; apart from that key and the method
        // name, it matches getMyRegistrationDetail.
        map.put(PROTOCOL_KEY_REGISTRATION_ID, registrationId);
        map.put("type", type);
        encodeParamMap(map);
        doAsyncRequestPost(METHOD_MY_REGISTRATION_DETAIL_V2, currentUserToken);
    }
}
