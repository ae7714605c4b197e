package com.seldavio.http;
import android.text.TextUtils;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method wraps one server action: it registers the listener, builds a parameter map keyed by
 * the names the server expects, encodes it, then posts to the named action with the caller's
 * token. The listener is always set before the request starts, and because each call replaces the
 * one stored listener, two calls on one instance share that slot.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    /**
     * Callback that carries a single true or false result.
     */
    public interface BooleanResult {
        void onBooleanResult(boolean result);
    }

    public void smsConfirmCodeValidate(String mobile, String confirmCode, String smsType, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The listener is registered first so it is in place before the post begins.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);//手机号
        paramMap.put("confirm_code", confirmCode);//验证码
        paramMap.put("sms_type", smsType);//验证码类型
        encodeParamMap(paramMap);
        // The action name is the server endpoint; the token is passed through as given.
        doAsyncRequestPost("smsConfirmCodeValidate", currentUserToken);
    }

    public void getPatientMedicalRecord(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);//患者的ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientMedicalRecord", currentUserToken);
    }

    public void verifyPatientIdentityInfo(String name, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("name", name);//用于校验的姓名
        encodeParamMap(paramMap);
        doAsyncRequestPost("verifyPatientIdentityInfo", currentUserToken);
    }

    public void getHealthRecordList(int pageNo, int pageSize, String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        // Unlike most calls here, person_id is left out entirely when personId is null or empty,
        // instead of being sent empty.
        if (!TextUtils.isEmpty(personId)) {
            paramMap.put("person_id", personId);
        }
        // Page numbers are turned into strings here; some other calls in this class put int values
        // into the map directly, so the two forms reach the encoder differently.
        paramMap.put("page_no", String.valueOf(pageNo));//当前页码
        paramMap.put("page_size", String.valueOf(pageSize));//每页显示的项目数
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHealthRecordList", currentUserToken);
    }

    public void getPatientHealthRecordDetail(String id, String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);//健康档案的ID
        paramMap.put("type", type);//健康档案的类型
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientHealthRecordDetail", currentUserToken);
    }

    /**
     * Starting, ending and accepting a service all post to signFamilyDoctorService; only the
     * "operation" value (start, end or accept) tells the requests apart, so it must stay in step
     * with the endpoint.
     */
    public void startDiagnosisService(String patientXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbId);//发送请求的患者的ID
        // Fixed operation value; changing it turns this call into another action on the same
        // endpoint.
        paramMap.put("operation", "start");//开始服务
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    public void endDiagnosisService(String patientXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbId);//需要结束服务的患者用户id
        // Fixed operation value that makes this an end-of-service request rather than a start.
        paramMap.put("operation", "end");//结束服务
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    public void acceptDiagnosisService(String serviceId, String doctorXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);//服务ID
        paramMap.put("doctor_xbkp", doctorXbId);//家庭医生的用户ID
        // Fixed operation value for accepting; unlike start and end, this one identifies the
        // service by service_id and the doctor rather than by the patient.
        paramMap.put("operation", "accept");//接受服务
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    public void commnetDoctor(String level, String content, String serviceId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("evaluate_level", level);//评价等级
        paramMap.put("evaluate_content", content);//评价内容
        paramMap.put("service_id", serviceId);//服务ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluate", currentUserToken);
    }

    public void getCommnetDoctorContent(String serviceId, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);//服务ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluateInfo", currentUserToken);
    }

    public void signFamilyDoctor(String patientGuid, String doctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_guid", patientGuid);//患者的用户ID
        paramMap.put("doctor_guid", doctorGuid);//面签医生的用户ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctor", currentUserToken);
    }

    public void searchDoctorForFamilyDoctor(String keyWord, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", keyWord);//家庭医生关键字
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorArray", currentUserToken);
    }

    public void getFamilyDoctorProctocol(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // No parameters are encoded; only the action name and token are sent.
        doAsyncRequestPost("signFamilyDoctorAgreement", currentUserToken);
    }

    public void getSimpleInformation(String operation, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        // The operation value is passed through unchanged, so the caller picks what the endpoint
        // returns.
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("commonNameAndURLPair", currentUserToken);
    }




    ////////////////////补充住院押金///////////////


    public void getPayDepositDetail(String peopleId, String token, HttpRequestListener requestListener) {
        // A null or empty peopleId is sent as an empty string, so person_id is always present in
        // the request rather than left out.
        String id = "";
        if (!TextUtils.isEmpty(peopleId)) {
            id = peopleId;
        }
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", id);//补充押金需要传入personId
        encodeParamMap(paramMap);
        doAsyncRequestPost("getSupplementDepositInfo", token);
    }

    public void getPayDepositAmount(String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        doAsyncRequestPost("getSupplementPayInfo", token);
    }

    public void generatePayDepositOrder(String cardId, String amount, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("card_id", cardId);
        // The amount is sent under "cost" as the caller's string, with no formatting or checks
        // here.
        paramMap.put("cost", amount);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createInHospitalRegistration", token);
    }


    public void medicineSuggestedSubmit(String xbid, String suggeststr, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", xbid);
        paramMap.put("suggest", suggeststr);
        // Suggestions are encoded with their own method rather than encodeParamMap.
        encodeParamMapForSuggestedSubmit(paramMap, "");
        doAsyncRequestPost("medicineSuggestedSubmit", token);
    }

    public void medicineSuggestedUserInfo(String xbid, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", xbid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineSuggestedUserInfo", token);
    }


    public void listCommonRemark( String token, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        doAsyncRequestPost("listCommonRemark",token);
    }

    public void remarkUpdate(String id, String remark, String token, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        paramMap.put("remark", remark);//备注
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkUpdate", token);
    }

    public  void remarkSubmit(String remark, String token, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("remark", remark);//备注
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkSubmit", token);
    }

    public  void remarkDel(String ids, String token, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ids", ids);//备注ID
        // ids is sent as one string under "ids"; any joining of several ids happens before this
        // call.
        encodeParamMapForRemarkDelete(paramMap, "");
        doAsyncRequestPost("remarkDel", token);
    }

    /**
     * 生成购买会员卡的订单
     * operation	是	字符串	vipcard_order_info
     * doctor_guid	是	字符串	医生的用户ID
     * cost	是	字符串	支付的金额
     * card_id	是	字符串	卡种ID
     * card_no	是	字符串	会员卡序列号
     * vipcard_type	是	字符串	会员卡兼容服务类型
     * order_id	是	字符串	系统订单号
     */
    public void generateMembershipCardOrder(String doctorId, String amount, String cardId, String cardNumber, String vipcardType, String  order_id, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        // Fixed operation value the orderInfo endpoint needs for a membership card order.
        paramMap.put("operation", "vipcard_order_info");//操作
        paramMap.put("doctor_guid", doctorId);//医生Id
        paramMap.put("cost", amount);//费用
        paramMap.put("card_id", cardId);//卡id
        paramMap.put("card_no", cardNumber);//卡号
        paramMap.put("vipcard_type", vipcardType);//兼容的服务
        paramMap.put("order_id", order_id); //系统订单号
        encodeParamMap(paramMap);
        doAsyncRequestPost("orderInfo", token);
    }

    //补充住院押金明细信息

    public void getSupplementDepositInfo(String person_id, String patientID, String cardNo, int showType, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", person_id);
        paramMap.put("inPatientNo", patientID);
        paramMap.put("cardNo", cardNo);
        // showType goes into the map as an int, not a string, while the other values here are
        // strings.
        paramMap.put("showType", showType);
        // This call and a few others use their own encode method with an empty second argument
        // instead of encodeParamMap; keep the matching encoder if the parameters change.
        encodeParamMapForSupplementDepositInfo(paramMap, "");
        doAsyncRequestPost("getSupplementDepositInfo", token);
    }

    // 住院押金记录列表
    public void getInpatientDepositLogList(String patientIdFromHIS, String inPatientNo, String startTimestamp, String endTimestamp, String type,
                                           String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patientIdFromHIS", patientIdFromHIS);
        paramMap.put("inPatientNo", inPatientNo);
        // The timestamps are sent as given under startDate and endDate, with no conversion.
        paramMap.put("startDate", startTimestamp);
        paramMap.put("endDate", endTimestamp);
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInpatientDepositLogList", token);
    }

    // 医生 删除成员
    public void deletePatient(String patient_guid, String token, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_guid", patient_guid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorDelPatient",token);
    }

    /*********************************视频聊天部分******************************/

    /**
     * 视频聊天检查
     */
    public void checkVideoChat(String doctorID, String orderId, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbid", doctorID);
        // A null or empty orderId becomes an empty string, so order_id is always present; a null
        // value never reaches the map.
        if (TextUtils.isEmpty(orderId)) {
            paramMap.put("order_id", "");
        } else {
            paramMap.put("order_id", orderId);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("videoCallMo", token);
    }

    /**
     * 获取对方用户信息
     * @param nimId 对方的云信账号
     */
    public void getUserInfoByNimId(String nimId, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mo_accid", nimId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("videoCallMt", token);
    }

    /**
     * 获取黑名单（硬编黑名单，使用软编进行视频通话）
     */
    public void getVideoChatHwEncoderBlackList(String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        doAsyncRequestPost("reportVideoHardCodedBlackList", token);
    }

    public void getSettingItems(String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        doAsyncRequestPost("getSettingItems", token);
    }

    /**
     * 视频结束、超时、异常时报告服务器
     * @param type （1=结束  2= 超时  3= 异常)
     */
    public void reportVideoTreatmentStatus(String type, String orderId,  String chatId, String account, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        // Per the doc comment, type is 1 for ended, 2 for timed out and 3 for error.
        paramMap.put("type", type);

        // Same rule as in checkVideoChat: order_id is always sent, empty when there is no order.
        if (TextUtils.isEmpty(orderId)) {
            paramMap.put("order_id", "");
        } else {
            paramMap.put("order_id", orderId);
        }

        paramMap.put("channel_id", chatId);
        paramMap.put("account", account); // 当前用户的account
        encodeParamMap(paramMap);
        doAsyncRequestPost("videoChannelIdReport", token);
    }


    /*****************************************医生说************************************************/

    public void publishDoctorTalkSetting(String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        doAsyncRequestPost("publishDoctorTalkSetting", token);
    }

    public void publishDoctorTalk(String title, String content, String privilegeSettings, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("title", title);
        paramMap.put("content", content);
        paramMap.put("scopes", privilegeSettings);
        // Articles are encoded with their own method, and the privilege settings go under
        // "scopes".
        encodeParamMapForPublishArticle(paramMap, "");
        doAsyncRequestPost("publishDoctorTalk", token);
    }

    public void getDoctorTalks(String roleType, String doctorId, int pageNo, int perPageNumber, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("roleType", roleType);
        paramMap.put("doctorGuid", doctorId);
        paramMap.put("pageNo", String.valueOf(pageNo));
        paramMap.put("pageSize", String.valueOf(perPageNumber));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctorTalks", token);
    }

    public void deleteDoctorTalk(String articleId, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("talkId", articleId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("deleteDoctorTalk", token);
    }

    /********************医生处方流转接口************************/

    /**
     * 获取处方记录列表
     * @param type 药品类型
     * @param pageNo	是	数值型		当前页码
     * @param pageSize	是	数值型		每页显示的项目数
     */
    public void getDrugOrderList(int type, int pageNo, int pageSize, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        // This map is typed String to String, so every value, including the numbers, is turned
        // into a string first.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", String.valueOf(type));
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDrugOrderList", token);
    }

    /**
     * 查询处方单接口
     * @param mobile	是	字符串		手机号
     * @param pageNo	是	数值型		当前页码
     * @param pageSize	是	数值型		每页显示的项目数
     */
    public void searchDrugOrderList(String mobile, int pageNo, int pageSize, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("searchDrugOrder", token);
    }

    /**
     * 获取处方单详情接口
     * @param drugOrderId	是	字符串		处方单ID
     */
    public void getDrugOrderDetails(String drugOrderId, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("order_id", drugOrderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDrugOrderDetails", token);
    }



    /**
     * 废弃处方
     * @param prescriptionId 处方ID
     */
    public void discardPrescription(String prescriptionId, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("prescriptionId", prescriptionId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("discardPrescription", token);
    }



    /***********************获取视频问诊订单列表********************************/

    /**
     * 获取视频问诊订单列表
     * @param pageNo	是	数值型		当前页码
     * @param pageSize	是	数值型		每页显示的项目数
     * @param type	是	数值型		服务类型
     */
    public void getVideoDiagnosisList(int pageNo, int pageSize, int type, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // A raw Map lets values of any type be added without conversion.
        Map paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        // Page values are sent as strings but type is put in as an int, so one request mixes both
        // forms.
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetVideoDiagnosisList", token);
    }

    /**
     * 获取坐席排班
     * @param pageNo	是	数值型		当前页码
     * @param pageSize	是	数值型		每页显示的项目数
     */
    public void doctorGetSchedulingInfo(int pageNo, int pageSize, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetSchedulingInfo", token);
    }

    /**
     * 获取视频问诊订单详情
     * @param order_id	是	字符串		视频问诊订单ID
     */
    public void doctorGetVideoDiagnosisDetail(String order_id, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetVideoDiagnosisDetail", token);
    }

    /**
     * 修改视频问诊订单状态为已完成
     * @param order_id	是	字符串		视频问诊订单ID
     */
    public void completeVideoService(String order_id, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("completeVideoService", token);
    }


    // 请求获取排班事件列表信息
    public void doctorGetCalendarInfo(String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        // An empty map is still encoded before posting, whereas calls such as
        // getFamilyDoctorProctocol post with no encode step at all.
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetCalendarInfo", token);
    }

    // 获取候诊室信息
    public void getWaitingRoomInfo(String token, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("waitingRoomDetailInfo", token);
    }

    // 再次呼叫
    public void updateWaitingRoomInfo(String orderId, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("orderId",orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("callMeAgain", token);
    }

    // 检查视频服务状态
    public void checkVideoServiceStatus(String orderId, String token, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("order_id",orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("checkVideoServiceStatus", token);

    }

    // 请求114 医院预约列表
    public void get114AppointmentRecord(String token, String doctorId, int pageNo, int itemPerPage, HttpRequestListener requestListener){
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("doctorGuid",doctorId);
        // pageNo and pageSize go in as ints here, while getDoctorTalks sends the same kind of
        // values as strings.
        paramMap.put("pageNo",pageNo);
        paramMap.put("pageSize", itemPerPage);

        encodeParamMap(paramMap);
        doAsyncRequestPost("BJRegisterList", token);
    }

    // 请求114 医院预约详情
    public void get114AppointmentDetail(String token, String orderId, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("orderId",orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("BJRegisterDetail", token);
    }

    //114 医院取消预约
    public void cancel114Appointment(String token, String orderId, HttpRequestListener requestListener) {
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("orderId", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("cancelBJRegister", token);
    }


}
