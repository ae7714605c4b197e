package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    public interface BooleanResult {
        void onBooleanResult(boolean result);
    }

    public static final String PROTOCOL_OPERATION_VIDEO_DIAGNOSIS_PAYMENT = "videodiagnosis_payment";
    public static final String PROTOCOL_OPERATION_VIPCARD_PAYMENT = "vipcard_payment";

    public static final String PROTOCOL_PROVINCE_CITY = "province-city";
    public static final String PROTOCOL_SMS_TYPE = "sms_type";

    public static final String PROTOCOL_TELEPHONE = "telephone";
    public static final String PROTOCOL_PIN_CODE = "confirm_code";
    public static final String PROTOCOL_PASSWORD = "password";
    public static final String PROTOCOL_ORDER_ID = "order_id";
    public static final String PROTOCOL_PROVINCE = "province";
    public static final String PROTOCOL_REFERRAL = "referral";

    public static final String PROTOCOL_ROLE_PATIENT = "PATIENT";
    public static final String PROTOCOL_ROLE_DOCTOR = "DOCTOR";

    public static final String PROTOCOL_TYPE_VALUE_PHONE_BOOK = "phonebook";

    private static final String PROTOCOL_VALUE_END = "end";
    private static final String PROTOCOL_VALUE_MYSELF_ANSWERS = "myself_answers";
    private static final String PROTOCOL_VALUE_START = "start";
    private static final String PROTOCOL_VALUE_SWITCH_OFF = "1";
    private static final String PROTOCOL_VALUE_SWITCH_ON = "0";

    private static final String PROTOCOL_SAVE = "save";
    private static final String PROTOCOL_PAYMENT_VOUCHER_ORDER_ID = "orderId";

    public static final int RESPONSE_SUC_CODE = 0;

    private static final String URL_METHOD_KEY = "func";

    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();

    /**
     * Calls the base constructor only, so no request tag is set.
     */
    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    /**
     * An empty or null requestTag is ignored, and the base class keeps its default tag.
     */
    public EvtarioHttpRequestUtil(Context context, String requestTag) {
        super(context);
        if (!TextUtils.isEmpty(requestTag)) {
            setRequestTag(requestTag);
        }
    }

    @Override
    public String getBaseUrl() {
        // The host is joined with "api" with no separator, so the host value must already end in a
        // slash for the path to be well formed.
        return SystemFunction.getEvtarioHost() + "api";
    }

    @Override
    protected String getMethodKey() {
        // This returns the same text as URL_METHOD_KEY. The two must match, or the method name
        // lands under a key the server does not read.
        return "func";
    }

    /**
     * This is a shorthand for requests that carry no user_guid. Callers that use it pass their
     * guid only as the second argument of doAsyncRequestPost.
     */
    private void encodeParamMap(Map paramMap) {
        encodeParamMap(paramMap, "", "");
    }

    /**
     * @param userGuid 业务表-id（模拟登陆），userGuid为空表示当前用户
     */
    public void encodeParamMap(Map paramMap, String role, String userGuid) {
        // A null map sends no "params" at all. An empty map still sends "{}".
        if (paramMap != null) {
            // This writes into the caller's map, so the same map reused for another request still
            // holds user_guid.
            if (!TextUtils.isEmpty(userGuid)) {
                paramMap.put("user_guid", userGuid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            String separator = "";
            char quotation = '"';
            char colon = ':';
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            // Entries come out in HashMap order, so the key order in the JSON text is not stable.
            // The server has to read the object by key, not by position.
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                // Keys are written between quotes without escaping, so a key must not contain a
                // quote or a backslash. Every value goes through String.valueOf and then JSON
                // string quoting, so numbers go out as strings and a null value goes out as the
                // four-letter string "null". For example, mobile=138 and page_no=1 give
                // {"mobile":"138","page_no":"1"}.
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon)
                        .append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                separator = ",";
            }
            sb.append('}');

            // The whole object is sent as one string under "params", not as separate form fields.
            put("params", sb.toString());
        }
    }


    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForSupplementDepositInfo(Map paramMap, String userguid) {
        if (paramMap != null) {
            if (!TextUtils.isEmpty(userguid)) {
                paramMap.put("user_guid", userguid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            String separator = "";
            char quotation = '"';
            char colon = ':';
            /**
             * 使用paramMap.entrySet()来遍历所有的key/value
             */
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            // This loop is the same as in encodeParamMap, apart from the keys listed below.
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon);
                // "contacts" and "showType" are appended raw with no quoting. Their values must
                // already be valid JSON text, such as a JSONArray whose toString gives [...]. A
                // null value here becomes a bare null literal.
                if ("contacts".equals(key)) {
                    sb.append(paramMap.get(key));
                } else if ("showType".equals(key)) {
                    sb.append(paramMap.get(key));
                } else {
                    sb.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                separator = ",";
            }
            sb.append('}');

            put("params", sb.toString());
        }
    }

    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForPublishArticle(Map paramMap, String userguid) {
        if (paramMap != null) {
            if (!TextUtils.isEmpty(userguid)) {
                paramMap.put("user_guid", userguid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            String separator = "";
            char quotation = '"';
            char colon = ':';
            /**
             * 使用paramMap.entrySet()来遍历所有的key/value
             */
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon);
                // "scopes" is inserted raw, so it must already be JSON text. Every other key is
                // quoted as a string.
                if ("scopes".equals(key)) {
                    sb.append(paramMap.get(key));
                } else {
                    sb.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                separator = ",";
            }
            sb.append('}');

            put("params", sb.toString());
        }
    }

    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForGroupSend(Map paramMap, String userguid) {
        if (paramMap != null) {
            if (!TextUtils.isEmpty(userguid)) {
                paramMap.put("user_guid", userguid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            String separator = "";
            char quotation = '"';
            char colon = ':';
            /**
             * 使用paramMap.entrySet()来遍历所有的key/value
             */
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon);
                // "contacts" is inserted raw. doGroupMessageSent passes a JSONArray here, so it
                // goes out as a JSON array rather than a quoted string.
                if ("contacts".equals(key)) {
                    sb.append(paramMap.get(key));
                } else {
                    sb.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                separator = ",";
            }
            sb.append('}');

            put("params", sb.toString());
        }
    }

    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForSuggestedSubmit(Map paramMap, String userguid) {
        if (paramMap != null) {
            if (!TextUtils.isEmpty(userguid)) {
                paramMap.put("user_guid", userguid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            String separator = "";
            char quotation = '"';
            char colon = ':';
            /**
             * 使用paramMap.entrySet()来遍历所有的key/value
             */
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon);
                // "suggest" is inserted raw and must already be valid JSON text.
                if ("suggest".equals(key)) {
                    sb.append(paramMap.get(key));
                } else {
                    sb.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                separator = ",";
            }
            sb.append('}');

            put("params", sb.toString());
        }
    }

    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForRemarkDelete(Map paramMap, String userguid) {
        if (paramMap != null) {
            if (!TextUtils.isEmpty(userguid)) {
                paramMap.put("user_guid", userguid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            String separator = "";
            char quotation = '"';
            char colon = ':';
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon);
                // "ids" is inserted raw, for example [1,2,3], so the server receives a real array
                // instead of the string "[1,2,3]".
                if ("ids".equals(key)) {
                    sb.append(paramMap.get(key));
                } else {
                    sb.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                separator = ",";
            }
            sb.append('}');
            put("params", sb.toString());
        }
    }

    /**
     * Reads "url" from the response data; a relative URL is prefixed with the Evtario host.
     */
    public static String parseValidUrl(String responseStr) {
        String url = null;
        // Malformed response text makes parseObject throw JSONException. That exception is not
        // caught here and reaches the caller.
        JSONObject data = parseDataObject(responseStr);
        if (data != null) {
            url = data.getString("url");
            if (!TextUtils.isEmpty(url)) {
                if (!url.toLowerCase(Locale.getDefault()).contains("http") || url.startsWith("/")) {
                    url = SystemFunction.getEvtarioHost() + url;
                }
            }
        }
        // The full response body is logged at verbose level.
        Logger.v(TAG, "parseValidUrl, from " + responseStr + " to " + url);
        return url;
    }

    /**
     * This returns null when the text parses to null or is malformed. A missing file name field
     * gives null through getFullAvatarUrl.
     */
    public static String parseSavedFileName(String responseStr) {
        String savedPhotoName = null;
        try {
            JSONObject jObj = JSONObject.parseObject(responseStr);
            if (jObj != null) {
                String savedFileName = jObj.getString("fileFieldStorageFileName");
                savedPhotoName = getFullAvatarUrl(savedFileName);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parseSavedFileName exception: " + e.getMessage());
        }
        return savedPhotoName;
    }

    /**
     * This uses the same relative-URL rule as parseValidUrl, but the prefix is the photo prefix,
     * which parseConfiguration can replace. An empty or null input is returned unchanged.
     */
    public static String getFullAvatarUrl(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (!avatarUrl.toLowerCase(Locale.getDefault()).contains("http")
                    || avatarUrl.startsWith("/")) {
                avatarUrl = SystemFunction.getEvtarioPhotoPrefix() + avatarUrl;
            }
        }
        return avatarUrl;
    }

    // Get configurations
    public static void parseConfiguration(String responseStr) {
        try {
            JSONObject data = parseDataObject(responseStr);
            if (data != null) {
                String urlPrefix = data.getString("SSO_URL_PREFIX");
                // The stored prefix is replaced only when the new one starts with "http", checked
                // case-insensitively. Any other value leaves the current prefix in place.
                if (!TextUtils.isEmpty(urlPrefix)
                        && urlPrefix.toLowerCase(Locale.getDefault()).startsWith("http")) {
                    SystemFunction.setEvtarioPhotoPrefix(urlPrefix);
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parseConfiguration exception: " + e.getMessage());
        }
    }

    /**
     * Unlike parseSavedFileName, this does not catch JSONException for malformed text.
     */
    public static JSONObject parseDataObject(String responseStr) {
        JSONObject resp = JSONObject.parseObject(responseStr);
        return parseDataObject(resp);
    }

    public static JSONObject parseDataObject(JSONObject responseObj) {
        JSONObject data;
        // When "data" is missing, an empty object is returned instead of null. Null comes back
        // only when "data" is present but not an object value.
        if (responseObj != null && responseObj.containsKey("data")) {
            data = responseObj.getJSONObject("data");
        } else {
            data = new JSONObject();
        }
        return data;
    }

    /**
     * Uploads the push client id as the user's android token
     */
    public void postPushClientId(final String pushClientId, String roleType, String userGuid,
                                 String mobileToken, final BooleanResult preset) {
        // The callback must be set before doAsyncRequestPost, because the base class sends the
        // request with whatever listener is current. preset must not be null, since both paths
        // call it.
        setRequestCallBack(new HttpRequestListener() {

            @Override
            public void onSuccess(String result) {
                boolean isSuc = isResponseOkay(result);
                preset.onBooleanResult(isSuc);
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " +msg);
                preset.onBooleanResult(false);
                // Returning true reports the failure as handled here. preset always receives
                // false.
                return true;
            }

        });

        Map paramMap = new HashMap();
        paramMap.put("operation", "android_token");
        paramMap.put("android_token", pushClientId);
        // This is one of the few calls that include user_guid. The "operation" value selects which
        // field updateUser changes.
        encodeParamMap(paramMap, roleType, userGuid);

        doAsyncRequestPost("updateUser", mobileToken);
    }

    /**
     * Uploads the push token
     */
    public void postUpdatePushToken(final String pushClientId, String mobileToken, final BooleanResult preset) {
        // The same callback shape as postPushClientId. preset receives isResponseOkay on success
        // and false on any failure.
        setRequestCallBack(new HttpRequestListener() {

            @Override
            public void onSuccess(String result) {
                boolean isSuc = isResponseOkay(result);
                preset.onBooleanResult(isSuc);
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " +msg);
                preset.onBooleanResult(false);
                return true;
            }

        });

        Map paramMap = new HashMap();
        paramMap.put("token", pushClientId);
        encodeParamMap(paramMap);

        doAsyncRequestPost("updatePushToken", mobileToken);
    }



    /**
     * 注册
     */
    public void doRegister(String name, String telephone, String pinCode, String password, String referral, String userGuid,
                           HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("mobile", telephone);
        paramMap.put(PROTOCOL_PIN_CODE, pinCode);
        paramMap.put(PROTOCOL_PASSWORD, password);

        // referral is sent only when it is non-empty. The name parameter is not put into the
        // request.
        if (!TextUtils.isEmpty(referral)) {
            paramMap.put(PROTOCOL_REFERRAL, referral);
        }
        encodeParamMap(paramMap, "", userGuid);
        // register, login and resetPassword pass an empty second argument, because no session
        // exists yet.
        doAsyncRequestPost("register", "");
    }

    /**
     * 登录
     */
    public void doLogin(String name, String password, String userguid,
                        HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("mobile", name);
        paramMap.put(PROTOCOL_PASSWORD, password);
        encodeParamMap(paramMap, "", userguid);
        doAsyncRequestPost("login", "");
    }

    /**
     * 修改密码
     */
    public void doSetPassword(String telephone, String newPassword, String oldPassword, String pinCode, String userGuid,
                              HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("mobile", telephone);
        paramMap.put(PROTOCOL_PASSWORD, newPassword);
        // The old password and the pin code are each optional. Any combination of the two can be
        // sent, including neither.
        if (!TextUtils.isEmpty(oldPassword)) {
            paramMap.put("oldPassword", oldPassword);
        }

        if (!TextUtils.isEmpty(pinCode)) {
            paramMap.put(PROTOCOL_PIN_CODE, pinCode);
        }

        encodeParamMap(paramMap, "", userGuid);
        doAsyncRequestPost("resetPassword", "");
    }

    /**
     * 获取用户协议
     */
    public void doUserAgreement(String userGuid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        // This sends an empty object, plus user_guid when one is given.
        encodeParamMap(paramMap, "", userGuid);
        doAsyncRequestPost("userAgreement", "");
    }

    /**
     * 获取91toogoo首页
     */
    public void doDoctorFirstPage(String role, String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorFirstPageV4", userguid);
    }

    /**
     * 获取91toogoo首页
     */
    public void doPatientFirstPage(String hospital_guid, String role, String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientFirstPage", userguid);
    }

    /**
     * 获取医生通讯录列表（包括同事或好友）
     */
    public void doDoctorContacts(String userguid, String userToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap, "", userguid);
        doAsyncRequestPost("doctorContact", userToken);
    }

    /**
     * 获取医生同事
     */
    public void doGetDoctorColleagues(String userguid, String userToken, String type, final int pageNO, final int pageSize, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        // Page numbers go out as JSON strings, for example "1", not numbers.
        paramMap.put("page_no", String.valueOf(pageNO));
        paramMap.put("page_size", String.valueOf(pageSize));
        paramMap.put("type", type);
        encodeParamMap(paramMap, "", userguid);
        doAsyncRequestPost("doctorContact", userToken);
    }

    /**
     * doctorInfo获取医生二维码
     */
    public void doDoctorQRCode(String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctor91QRCode", userguid);
    }

    /**
     * 增加快捷回复
     */
    public void doQuickReplyAdd(String content, String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("content", content);
        encodeParamMap(paramMap);
        doAsyncRequestPost("quickReplyAdd", userguid);
    }

    /**
     * 删除快捷回复
     */
    public void doQuickReplyDelete(String replyId, String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("reply_id", replyId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("quickReplyDelete", userguid);
    }

    /**
     * 获取快捷回复列表
     */
    public void doQuickReplyList(String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("quickReplyList", userguid);
    }

    /**
     * 修改快捷回复
     */
    public void doQuickReplyUpdate(String content, long replyId, String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("content", content);
        paramMap.put("reply_id", String.valueOf(replyId));
        encodeParamMap(paramMap);
        doAsyncRequestPost("quickReplyUpdate", userguid);
    }

    /**
     * doctorInfo清空群消息记录
     */
    public void doGroupMessageClean(String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("groupMessageClean", userguid);
    }

    /**
     * doctorInfo获取群消息分组
     */
    public void doGroupMessageGroup(String currentGuid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("groupMessageList", currentGuid);
    }

    /**
     * doctorInfo群消息发送
     */
    public void doGroupMessageSent(JSONArray contacts, String message, String userguid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("content", message);
        paramMap.put("contacts", contacts);
        // An empty userguid means no user_guid key is added. The guid travels only as the second
        // argument.
        encodeParamMapForGroupSend(paramMap, "");
        doAsyncRequestPost("groupMessageSendText", userguid);
    }

    /**
     * 更新头像
     */
    public void doUpdateAvatar(String fullUrl, String userGuid,
                               HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", "avatar");
        paramMap.put("avatar", fullUrl);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateUser", userGuid);
    }

    /**
     * 修改加好友时是否验证
     *
     * @param isApprovalNeeded false表示不需验证（自动加好友）
     */
    public void doUpdateApproval(boolean isApprovalNeeded, String userGuid,
                                 HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", "accept");
        // true is sent as "1" and false as "0".
        paramMap.put("accept", String.valueOf(isApprovalNeeded ? 1 : 0));
        encodeParamMap(paramMap);

        doAsyncRequestPost("updateUser", userGuid);
    }

    /**
     * This version always sends every field. Null arguments go out as the string "null", not as
     * missing keys.
     */
    public void doUpdateProfile(String name, String idCard, String avatar, String birthDate, String sex,
                                String desc,
                                String userGuid,
                                HttpRequestListener listener) {

        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", "basic");
        paramMap.put("name", name);
        paramMap.put("id_card", idCard);
        paramMap.put("avatar", avatar);
        paramMap.put("birthdate", birthDate);
        paramMap.put("gender", sex);
        paramMap.put("introduction", desc);  //简历
        encodeParamMap(paramMap);

        doAsyncRequestPost("updateUser", userGuid);
    }

    /**
     * 修改个人资料，空的可选项不提交
     *
     * @param operation 操作类型
     */
    public void doUpdateProfile(String operation, String name, String idCard, String avatar, String birthDate, String sex,
                                String desc,
                                String userGuid,
                                HttpRequestListener listener) {

        // Only name and operation are always sent. Empty optional fields are left out entirely, so
        // the server keeps their old values.
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", operation);
        paramMap.put("name", name);
        if (!TextUtils.isEmpty(idCard)) {
            paramMap.put("id_card", idCard);
        }
        if (!TextUtils.isEmpty(avatar)) {
            paramMap.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(birthDate)) {
            paramMap.put("birthdate", birthDate);
        }
        if (!TextUtils.isEmpty(sex)) {
            paramMap.put("gender", sex);
        }
        if (!TextUtils.isEmpty(desc)) {
            paramMap.put("introduction", desc);  //简历
        }
        encodeParamMap(paramMap);

        doAsyncRequestPost("updateUser", userGuid);
    }

    /**
     * 修改单个个人信息  如修改 城市
     */
    public void doUpdateProfileBaseForHos(String key, String value, String userGuid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", "basic");
        // If key is "operation", it overwrites the "basic" set just above.
        paramMap.put(key, value);
        encodeParamMap(paramMap);

        doAsyncRequestPost("updateUser", userGuid);
    }


    public void doDoctorArray(String operation, int pageNO, int pageSize, String patientGuid, String hospitalGuid,
                              String departmentId, String keyword, String userToken,
                              HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);
        paramMap.put("page_no", String.valueOf(pageNO));
        paramMap.put("page_size", String.valueOf(pageSize));
        // A null guid, id or keyword is sent as the string "null", not left out.
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("department_id", departmentId);
        paramMap.put("keyword", keyword);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctorArray", userToken);
    }
}
