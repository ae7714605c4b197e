package com.seldavio.http;

import com.seldafen.http.HttpRequestUtil;

/**
 * Holds the method names, request parameter keys and agreed parameter values used when building
 * requests to the server. It only adds string constants to HttpRequestUtil and has no behaviour of
 * its own.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    //controller,Service名称（method）===========================================================================================
    private static final String METHOD_SYS_CONFIG = "systemConfig";
    /**
     * Method names are sent as they stand and must match the server's method names exactly,
     * including case. The Java constant name does not always follow the string, so search by value
     * before renaming.
     */
    public static final String METHOD_UPDATENEWSSTATUS = "updateNewsStatus";
    private static final String METHOD_UPDATEAPPOINTMENTSTATUS = "updateAppointment";
    private static final String METHOD_SMS_CONFIRM_CODE_VALIDATE = "smsConfirmCodeValidate";
    private static final String METHOD_UPDATE_USER = "updateUser";
    private static final String METHOD_THIRD_PARTY_PAY = "thirdPartyPay";
    public static final String METHOD_SYS_ECHO = "echo";
    public static final String METHOD_SIGN_ON_HISTORY_LIST = "signOnHistoryList";
    private static final String METHOD_UPDATE_PUSH_TOKEN = "updatePushToken";
    private static final String METHOD_UPDATE_SHOW_MOBILE_STATUS = "updateShowMobileStatus";
    private static final String METHOD_VIDEO_CALL_MO = "videoCallMo";
    private static final String METHOD_VIDEO_CHANNEL_ID_REPORT = "videoChannelIdReport";
    private static final String METHOD_UPDATE_INFO_STATUS = "updateInfoStatus";
    /**
     * The value carries a "PT" suffix that the constant name leaves out. Keep the string as it is,
     * because the server matches the full value.
     */
    private static final String METHOD_SPECIAL_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGetPT";
    private static final String METHOD_USER_AGREEMENT = "userAgreement";
    /**
     * The value is "prescriptionPageInfo" even though the constant name mentions sync and text
     * info. Callers depend on the value, not the name.
     */
    private static final String METHOD_SYNC_PRESCRIBE_TEXT_INFO = "prescriptionPageInfo";
    private static final String METHOD_UPDATE_GROUP_CHAT_USER_SETTING = "updateGroupChatUserSetting";
    private static final String METHOD_VERIFY_PATIENT_IDENTITY_INFO = "verifyPatientIdentityInfo";
    private static final String METHOD_SIGN_FAMILY_DOCTOR_SERVICE = "signFamilyDoctorService";
    private static final String METHOD_TIJIAN_INFO = "tiJianInfo";
    private static final String METHOD_UPDATE_REFERRAL = "updateReferral";
    private static final String METHOD_VIDEO_CALL_MT = "videoCallMt";
    /**
     * These two waiting-room constants map to "waitingRoomDetailInfo" and "callMeAgain". The
     * update constant's value does not contain the word update.
     */
    private static final String METHOD_VIDEO_DIAGNOSIS_WAITING_ROOM_INFO = "waitingRoomDetailInfo";
    private static final String METHOD_VIDEO_DIAGNOSIS_WAITING_ROOM_INFO_UPDATE = "callMeAgain";

    //参数名称（key）===========================================================================================
    public static final String PROTOCOL_KEY_URL = "url";
    /**
     * Parameter keys mix snake_case (page_no), camelCase (pageNo) and other forms. Each key must
     * match what its own endpoint expects, so a key cannot be swapped for a similar-looking one.
     */
    public static final String PROTOCOL_KEY_DATA = "data";
    public static final String PROTOCOL_KEY_TIME = "time";
    public static final String PROTOCOL_KEY_TIMESTAMP = "timestamp";
    public static final String PROTOCOL_KEY_ARRAY = "array";
    public static final String PROTOCOL_KEY_PROVINCE_ID = "province_id";
    public static final String PROTOCOL_KEY_KEYWORDS = "keyword";
    public static final String PROTOCOL_KEY_PAGE_NO = "page_no";
    /**
     * Three page-size keys exist: "page_size" here, and "pageSize" in two other constants below.
     * Which one to use depends on the endpoint being called.
     */
    public static final String PROTOCOL_KEY_PAGE_SIZE = "page_size";
    private static final String PROTOCOL_KEY_PAGE_SIZE_WITHOUT_UNDERLINE = "pageSize";
    public static final String PROTOCOL_KEY_ID = "id";
    /**
     * Same string as PROTOCOL_KEY_ID, so the two can be used interchangeably on the wire. Changing
     * one value without the other would split callers.
     */
    public static final String PROTOCOL_ID = "id";
    public static final String PROTOCOL_KEY_PRESCRIPTIONID = "prescription_id";
    public static final String PROTOCOL_KEY_EVENT = "event";
    public static final String PROTOCOL_KEY_FROM_GUID = "from_guid";
    public static final String PROTOCOL_KEY_FROM_ROLE = "from_role";
    public static final String PROTOCOL_KEY_TO_GUID = "to_guid";
    public static final String PROTOCOL_KEY_TO_ROLE = "to_role";
    public static final String PROTOCOL_DESCRIPTION = "description";
    public static final String PROTOCOL_KEY_STATUS = "status";
    public static final String PROTOCOL_KEY_APPLY_ID = "apply_id";
    public static final String PROTOCOL_KEY_TYPE = "type";
    public static final String PROTOCOL_KEY_MEDAL_POINT = "medal_point";
    public static final String PROTOCOL_KEY_NEWS_ID = "news_id";
    /**
     * "content" is also the value of PROTOCOL_FEEDBACK_KEY_CONTENT. Both produce the same request
     * key.
     */
    public static final String PROTOCOL_KEY_CONTENT = "content";
    public static final String PROTOCOL_KEY_IS_SEND_TODAY = "is_send_today";
    public static final String PROTOCOL_KEY_REPLY_ID = "reply_id";
    public static final String PROTOCOL_KEY_PERSON_ID = "person_id";
    public static final String PROTOCOL_KEY_TXT = "txt";
    public static final String PROTOCOL_KEY_FILES = "files";
    public static final String PROTOCOL_KEY_SRC = "src";
    public static final String PROTOCOL_KEY_DOCTOR_XBKP_USER = "doctor_xbkp_user";
    public static final String PROTOCOL_KEY_MEMBER_XBKP_USERS = "member_xbkp_users";
    public static final String PROTOCOL_KEY_OPERATION = "operation";
    public static final String PROTOCOL_KEY_TIME_SLOT = "time_slot";
    public static final String PROTOCOL_KEY_DOCTOR_GUID = "doctor_guid";
    /**
     * "xbkp_user" is shared with PROTOCOL_KEY_XBKP_USERS and PROTOCOL_KEY_XBKQ_USER. All three put
     * the same key into a request, so a map built with more than one of them keeps only the last
     * value.
     */
    public static final String PROTOCOL_KEY_PATIENT_XBID = "xbkp_user";
    public static final String PROTOCOL_KEY_NAME = "name";
    public static final String PROTOCOL_KEY_PARAMS = "params";
    public static final String PROTOCOL_KEY_DEPARTMENT_DATE = "date";
    public static final String PROTOCOL_KEY_DEPARTMENT_ID = "department_id";
    public static final String PROTOCOL_KEY_CARD_ID = "card_id";
    /**
     * camelCase "infoId", unlike most keys in this block. It must stay in this form.
     */
    public static final String PROTOCOL_KEY_INFO_ID = "infoId";
    public static final String PROTOCOL_KEY_ORDER_ID = "order_id";
    public static final String PROTOCOL_KEY_AGE = "age";
    public static final String PROTOCOL_KEY_SEX = "sex";
    public static final String PROTOCOL_KEY_CARD_NUMBER = "card_no";
    public static final String PROTOCOL_KEY_GENDER = "gender";
    public static final String PROTOCOL_KEY_MOBILE = "mobile";
    public static final String PROTOCOL_KEY_PHONE = "phone";
    public static final String PROTOCOL_KEY_ADDRESS = "address";
    public static final String PROTOCOL_KEY_REMARK = "remark";
    public static final String PROTOCOL_KEY_MEMO = "memo";
    public static final String PROTOCOL_KEY_AVATAR = "avatar";
    public static final String PROTOCOL_KEY_BIRTHDATE = "birthdate";
    /**
     * The same string is used by PROTOCOL_KEY_DOCTOR_DEPT_ID.
     */
    public static final String PROTOCOL_KEY_DEPT_ID_FROMHIS = "deptIdFromHIS";
    public static final String PROTOCOL_KEY_INTRODUCTION = "introduction";
    public static final String PROTOCOL_KEY_SKILL = "skill";
    private static final String PROTOCOL_KEY_GROUP_ID = "group_id";
    public static final String PROTOCOL_KEY_TIME_SLOT_SEQ = "timeSlotSeq";
    public static final String PROTOCOL_KEY_USER_GUID = "user_guid";
    public static final String PROTOCOL_KEY_HOSPITAL_GUID = "hospital_guid";
    public static final String PROTOCOL_KEY_START_TIME = "startTime";
    public static final String PROTOCOL_KEY_IM_USERS = "users";
    public static final String PROTOCOL_KEY_END_TIME = "endTime";
    /**
     * The same string is used by PROTOCOL_KEY_CUSTOMER_SERVICE.
     */
    private static final String PROTOCOL_CUSTOMER_SERVICE_NAME = "customer_service";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTACT = "contact";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTENT = "content";
    public static final String PROTOCOL_KEY_CURRTIME = "currTime";
    private static final String PROTOCOL_GET = "get";
    private static final String PROTOCOL_KEY_ACCOUNT = "account";
    private static final String PROTOCOL_KEY_FROM = "from";
    public static final String PROTOCOL_KEY_GROUP_NAME = "group_name";
    private static final String PROTOCOL_KEY_VIP_CARD_TYPE = "vipcard_type";
    private static final String PROTOCOL_KEY_SRC_ID = "src_id";
    private static final String PROTOCOL_KEY_SRC_TYPE = "src_type";
    private static final String PROTOCOL_KEY_CHANNEL_TYPE = "channel_type";
    public static final String PROTOCOL_CHANNEL_ID = "channel_id";
    private static final String PROTOCOL_KEY_SETTING_KEY = "setting_key";
    private static final String PROTOCOL_KEY_SETTING_VALUE = "setting_value";
    private static final String PROTOCOL_KEY_PATIENT_ID_FROM_HIS = "patientIdFromHIS";
    private static final String PROTOCOL_KEY_CHANNEL = "channel";
    public static final String PROTOCOL_KEY_ORDER_TYPE = "order_type";
    private static final String PROTOCOL_KEY_HIS_CARD = "his_card";
    private static final String PROTOCOL_KEY_RELATION_CODE = "relation_code";
    private static final String PROTOCOL_KEY_EVALUATE_CONTENT = "evaluate_content";
    private static final String PROTOCOL_KEY_EVALUATE_LEVEL = "evaluate_level";
    public static final String PROTOCOL_KEY_ID_CARD = "id_card";
    private static final String PROTOCOL_KEY_IDENTITY_CARD = "cardNo";
    /**
     * The value is "android_token" while the constant is named for a generic push token. The
     * server sees only the value.
     */
    public static final String PROTOCOL_KEY_PUSH_TOKEN = "android_token";
    public static final String PROTOCOL_KEY_ALERT = "alert";
    /**
     * The same string is used by PROTOCOL_KEY_DOCTORGUID. One is public and one is private, but
     * both send "doctorGuid".
     */
    public static final String PROTOCOL_KEY_DOCTOR_GUID_V2 = "doctorGuid";
    private static final String PROTOCOL_KEY_DOCTORGUID = "doctorGuid";
    private static final String PROTOCOL_KEY_PAGE_INDEX = "pageIndex";
    private static final String PROTOCOL_KEY_SERVICE_ID = "service_id";
    private static final String PROTOCOL_KEY_QUESTION_ID = "question_id";
    private static final String PROTOCOL_KEY_FILTER = "filter";
    public static final String PROTOCOL_KEY_REASON = "reason";
    public static final String PROTOCOL_OLD_PASSWORD = "oldPassword";
    public static final String PROTOCOL_KEY_APPOINTMENT_GUID = "appointment_guid";
    private static final String PROTOCOL_KEY_CONFIRM_CODE = "confirmCode";
    private static final String PROTOCOL_KEY_MEDICINE = "medicine";
    private static final String PROTOCOL_KEY_DIAGNOSIS = "diagnosis";
    private static final String PROTOCOL_KEY_TITLE = "title";
    private static final String PROTOCOL_KEY_REFERRAL = "referral";
    public static final String PROTOCOL_KEY_CONTACTS = "contacts";
    private static final String PROTOCOL_KEY_REG_SERVICE_CLASS = "regServiceClass";
    private static final String PROTOCOL_KEY_COST = "cost";
    private static final String PROTOCOL_KEY_ROLE_TYPE = "roleType";
    private static final String PROTOCOL_KEY_QUERY_TYPE = "queryType";
    private static final String PROTOCOL_KEY_TALKID = "talkId";
    private static final String PROTOCOL_KEY_DEPT_NAME = "dept_name";
    private static final String PROTOCOL_KEY_START_DATE_STARTDATE = "startDate";
    private static final String PROTOCOL_KEY_START_DATE_ENDDATE = "endDate";
    private static final String PROTOCOL_KEY_OUT_TRADE_NO = "out_trade_no";
    private static final String PROTOCOL_KEY_PAY_STATUS_ARG = "pay_status_arg";
    /**
     * The order guid goes out under the bare key "guid", not under a name containing "order".
     */
    public static final String PROTOCOL_KEY_ORDER_GUID = "guid";
    private static final String PROTOCOL_KEY_TOTAL_FEE = "total_fee";
    private static final String PROTOCOL_KEY_DELIVERY_ID = "delivery_id";
    private static final String PROTOCOL_KEY_RECEIVER_NAME = "receiver_name";
    private static final String PROTOCOL_KEY_RECEIVER_MOBILE = "receiver_mobile";
    private static final String PROTOCOL_KEY_RECEIVER_ADDRESS = "receiver_address";
    private static final String PROTOCOL_KEY_INFO = "info";
    private static final String PROTOCOL_KEY_CARD_LIST = "card_list";
    /**
     * Duplicates PROTOCOL_KEY_PRESCRIPTIONID. Note the separate camelCase "prescriptionId" key
     * further down, which is a different request key.
     */
    private static final String PROTOCOL_KEY_PRESCRIPTION_ID = "prescription_id";
    private static final String PROTOCOL_KEY_DEPT_IDS = "deptIds";
    private static final String PROTOCOL_KEY_PARENT_ID = "parent_id";
    /**
     * The same string as PROTOCOL_KEY_KEYWORDS, which is singular "keyword" despite its plural
     * name.
     */
    private static final String PROTOCOL_KEYWORD = "keyword";
    public static final String PROTOCOL_EXTEND_PARAM = "extend_param";
    private static final String PROTOCOL_KEY_DEAL_SRC = "deal_src";
    private static final String PROTOCOL_KEY_DEAL_TYPE = "deal_type";
    /**
     * Matches PROTOCOL_KEY_PAGE_SIZE_WITHOUT_UNDERLINE in value. Pair it with PROTOCOL_KEY_PAGENO
     * for endpoints that take camelCase paging.
     */
    public static final String PROTOCOL_KEY_PAGENO = "pageNo";
    public static final String PROTOCOL_KEY_PAGESIZE = "pageSize";
    private static final String PROTOCOL_KEY_XBKP_USERS = "xbkp_user";
    private static final String PROTOCOL_KEY_PATIENT_XBKP_ID = "patient_xbkp";
    private static final String PROTOCOL_KEY_XBKP_DOCTOR_GUID = "xbkp_doctor_guid";
    private static final String PROTOCOL_KEY_DOCTOR_XBKP = "doctor_xbkp";
    private static final String PROTOCOL_KEY_XBKQ_USER = "xbkp_user";
    public static final String PROTOCOL_KEY_PATIENT_GUID = "patient_guid";
    public static final String PROTOCOL_CONSULT_TYPE = "consult_type";
    private static final String PROTOCOL_KEY_NEED_CONSULT = "need_consult";
    private static final String PROTOCOL_KEY_NEED_VIDEO_CONSULT = "need_video_consult";
    private static final String PROTOCOL_KEY_BILL_DATE = "billDate";
    private static final String PROTOCOL_KEY_CUSTOMER_SERVICE = "customer_service";
    public static final String PROTOCOL_CITY = "city";
    private static final String PROTOCOL_KEY_XBID = "xbid";
    private static final String PROTOCOL_KEY_LABEL_ONE = "labelOne";
    private static final String PROTOCOL_KEY_LABEL_TWO = "labelTwo";
    private static final String PROTOCOL_KEY_FILE_SAVED_NAME = "fileFieldStorageFileName";
    private static final String PROTOCOL_KEY_SHOW_TYPE = "showType";
    private static final String PROTOCOL_KEY_SCOPES = "scopes";
    /**
     * Same value as PROTOCOL_KEY_DEPT_ID_FROMHIS, and different from "dept_id" below.
     */
    private static final String PROTOCOL_KEY_DOCTOR_DEPT_ID = "deptIdFromHIS";
    private static final String PROTOCOL_KEY_RESULT_STATUS = "resultStatus";
    public static final String PROTOCOL_KEY_SUGGEST = "suggest";
    private static final String PROTOCOL_KEY_VIDEOPRICE = "videoPrice";
    private static final String PROTOCOL_KEY_CALL_PRICE = "callPrice";
    private static final String PROTOCOL_KEY_FACE_PRICE = "facePrice";
    private static final String PROTOCOL_KEY_DEPT_ID = "dept_id";
    private static final String PROTOCOL_KEY_MO_ACCID = "mo_accid";
    private static final String PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID = "hospitalGuid";
    private static final String PROTOCOL_KEY_PRESCRIPTION_ID_SUITABLE = "prescriptionId";
    private static final String PROTOCOL_KEY_IN_PATIENT_NO = "inPatientNo";
    private static final String PROTOCOL_KEY_HAS_CHRONIC_DISEASE = "has_chronic_disease";
    private static final String PROTOCOL_KEY_QUERY = "query";
    private static final String PROTOCOL_KEY_CHRONIC_DISEASE = "chronic_disease";
    private static final String PROTOCOL_KEY_IDS = "ids";
    private static final String PROTOCOL_KEY_DEPOSIT_FLOW_NO = "depositFlowNo";
    private static final String PROTOCOL_KEY_CONFIG_ID = "config_id";
    /**
     * These are operation values, not keys. They are sent as the value of the "operation"
     * parameter.
     */
    private static final String PROTOCOL_OPERATION_VALUE_GET_BY_ID = "get_by_id";
    private static final String PROTOCOL_OPERATION_VALUE_SEARCH_BY_NAME = "search_by_name";
    private static final String PROTOCOL_KEY_CURRENT_STATUS = "current_status";
    private static final String PROTOCOL_OPERATION_VALUE_VIP_CARD = "vipcard_order_info";
    /**
     * Same key string as PROTOCOL_KEY_AVATAR and same text as PROTOCOL_OPERATION_AVATAR. One is
     * used as a key and the other as a value.
     */
    private static final String PROTOCOL_KEY_CHANGE_AVATAR = "avatar";
    /**
     * Same string as PROTOCOL_KEY_OPERATION.
     */
    private static final String PROTOCOL_KEY_UPDATE_INFO_STATU_OPERATION = "operation";
    private static final String PROTOCOL_KEY_GET_HARD_CODED_BLACK_LIST = "reportVideoHardCodedBlackList";

    //与服务器请求参数值约定===========================================================================================
    public static final String PROTOCOL_OPERATION_AMBULANCE = "inpatient_appoinment_ambulance";
    /**
     * The inpatient operation values are spelled "appoinment" without the second "t". The server
     * compares the exact text, so the spelling must be kept.
     */
    public static final String PROTOCOL_OPERATION_VALUE_NURSE_RESERVATION = "inpatient_appoinment_nurse";
    public static final String PROTOCOL_OPERATION_EXAM = "inpatient_appoinment_exam";
    public static final String PROTOCOL_OPERATION_BED = "inpatient_appoinment_bed";
    public static final String PROTOCOL_OPERATION_ONLINE_PAYMENT = "online_payment";
    public static final String PROTOCOL_OPERATION_DRUG_ORDER_PAYMENT = "drugorder_payment";
    public static final String PROTOCOL_OPERATION_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    public static final String PROTOCOL_OPERATION_REGISTER = "register";
    public static final String PROTOCOL_OPERATION_PATIENT_UNFOLLOW_HOSPITAL = "patient_unfollow_hospital";
    public static final String PROTOCOL_OPERATION_APPLY = "apply";
    public static final String PROTOCOL_OPERATION_FIRST_PAGE_DATA = "first_page_data";
    public static final String PROTOCOL_OPERATION_ACCEPT = "accept";
    public static final String PROTOCOL_OPERATION_REJECT = "reject";
    public static final String PROTOCOL_OPERATION_SUPLEMENT_DEPOSIT = "deposit_payment";
    public static final String PROTOCOL_OPERATION_IMPORTANT = "important";
    public static final String PROTOCOL_OPERATION_MEDICINE_REGISTER = "medicine_register";
    public static final String PROTOCOL_OPERATION_REGISTRATION_PAYMENT = "registration_payment";
    public static final String PROTOCOL_OPERATION_APPOINTMENT_PAYMENT = "appointment_payment";
    public static final String PROTOCOL_OPERATION_REGISTER_APPOINTMENT = "register_appointment";
    public static final String PROTOCOL_OPERATION_REGISTRATION_APPOINTMENT = "registration_appointment";
    public static final String PROTOCOL_OPERATION_BIND_CARD = "bind_card";
    public static final String PROTOCOL_OPERATION_DETAIL = "detail";
    public static final String PROTOCOL_OPERATION_NEW_VISIT = "new_visit";
    public static final String PROTOCOL_OPERATION_DEPARTMENT = "department";
    public static final String PROTOCOL_OPERATION_CITY = "city";
    public static final String PROTOCOL_OPERATION_CONTACT = "contact";
    public static final String PROTOCOL_OPERATION_RESET = "reset_password";
    public static final String PROTOCOL_OPERATION_BASIC = "basic";
    public static final String PROTOCOL_OPERATION_AVATAR = "avatar";
    public static final String PROTOCOL_OPERATION_GRADE = "grade";
    public static final String PROTOCOL_OPERATION_CREATE = "create";
    public static final String PROTOCOL_OPERATION_TOTAL_VISIT = "total_visit";
    public static final String PROTOCOL_OPERATION_TOTAL_FRIEND = "total_friend";
    public static final String PROTOCOL_OPERATION_TOTAL_UNVISIT = "total_unvisit";
    public static final String PROTOCOL_OPERATION_SELF = "self";
    public static final String PROTOCOL_OPERATION_SEARCH_NAME = "search_name";
    public static final String PROTOCOL_OPERATION_NEW_FRIEND = "new_friend";
    public static final String PROTOCOL_OPERATION_READ = "read";
    public static final String PROTOCOL_OPERATION_RETURN_BASICINFO = "return_basicinfo";
    /**
     * The constant is named for an IM user, but the value sent is "from_easemob".
     */
    public static final String PROTOCOL_OPERATION_IM_USER = "from_easemob";
    public static final String PROTOCOL_OPERATION_READ_APPLY_ARRAY = "read_apply_array";
    public static final String PROTOCOL_OPERATION_FRIEND_APPLY_ARRAY = "apply_array";
    /**
     * Equal in value to PROTOCOL_OPERATION_REJECT, and the next constant equals
     * PROTOCOL_OPERATION_PATIENT_FOLLOW_HOSPITAL. Comparisons with either one of a pair give the
     * same result.
     */
    public static final String PROTOCOL_OPERATION_FRIEND_REJECT = "reject";
    public static final String PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    public static final String PROTOCOL_OPERATION_DOCTOR_ADD_PATIENT_REMARK = "doctor_add_patient_remark";
    public static final String PROTOCOL_OPERATION_DOCTOR_GET_PATIENT_FRIEND = "doctor_get_patient_friend";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_FRIEND = "patient_get_doctor_friend";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_IN_XBKP = "patient_get_doctor_in_xbkp";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR = "patient_get_doctor";
    public static final String PROTOCOL_OPERATION_PATIENT_AUDIT = "patient_audit";

    /**
     * Event values are upper case, unlike the lower-case operation values above.
     */
    public static final String PROTOCOL_EVENT_CONSULTATION = "CONSULTATION";
    public static final String PROTOCOL_EVENT_FIRST_CONSULTATION = "FIRST_CONSULTATION";
    public static final String PROTOCOL_EVENT_OTHER = "OTHER";
    //协议相关常量
    private static final String PROTOCOL_HTTP = "http";

    //订单相关常量
    public static final String ORDER_STATE_WAITE_PAY = "0";    //待支付
    /**
     * Order states are numeric strings, not ints, so compare them with equals, not ==. The values
     * skip from "6" to "9", and "7" and "8" are not defined here.
     */
    public static final String ORDER_STATE_WAITE_CONFIRM = "1";    //待确认
    public static final String ORDER_STATE_WAITE_SERVER = "2";    //待服务
    public static final String ORDER_STATE_CANNCELED = "3";    //已取消
    public static final String ORDER_STATE_REFUNDED_REFUSE = "4";    //已退款（拒绝）
    public static final String ORDER_STATE_REFUNDED_OTHER = "5";    //已退款（其它）
    public static final String ORDER_STATE_COMPLETED = "6";    //已完成
    /**
     * "9" means served (已服务), which is distinct from "6" completed (已完成).
     */
    public static final String ORDER_STATE_SERVED = "9";    //已服务
    //我的账单列表
    private static final String MY_BILL_LIST_CARD_ID = "card_id";
}
