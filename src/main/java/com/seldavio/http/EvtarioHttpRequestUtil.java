/*
 * Sends requests to the server at SystemFunction.getEvtarioHost() and parses the JSON that comes
 * back. A request method first registers its HttpRequestListener, either through
 * setRequestCallBack or by passing it to the three-argument doAsyncRequestPost. It then fills a
 * HashMap with parameters and turns the map into flat JSON object text with encodeParamMap or one
 * of its variants. That text goes to the inherited put under the key params, and the method ends
 * by posting it under an action name with a token argument. Static helpers unwrap the data member
 * of a response and turn relative paths into absolute URLs.
 */
package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the base URL and the method key to HttpRequestUtil through the two overrides below.
 * Methods that call setRequestCallBack and then the two-argument doAsyncRequestPost pass the
 * listener only through that earlier call. Keep those two calls in that order and on the same
 * instance.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    // String constants naming the remote service methods and request keys used by the HTTP helper.
	private static final String METHOD_REQUEST_HOSPITAL_DEPARTMENT_TYPE = "src";

	/**
	 * Action that addAsk posts to when person_id is non-empty. When person_id is empty, addAsk
	 * posts to addAsk instead, so both actions take the same content and card_id keys.
	 */
	public static final String METHOD_ADD_ASK_BY_PATIENT = "addAskByPatient";

	/**
	 * Action posted by fifteenNoAnswer, which sends the doctor IM id under the key
	 * customer_service.
	 */
	private static final String METHOD_FIFTEEN_NO_ANSWER = "fifteenNoAnswer";

	/**
	 * Action posted by pregnantToIM, which sends a single src parameter.
	 */
	private static final String METHOD_PREGNANT_TO_IM = "pregnantToIM";

	/**
	 * Action posted by getOutTradeNo with channel, src_type, src_id and card_id. All four are sent
	 * even when null, and a null goes out as the text null.
	 */
	private static final String METHOD_GET_OUT_TRADE_NO = "getOutTradeNo";

	/**
	 * Action posted by dealPayment with order, channel, source, cost and confirm code fields.
	 */
	public static final String METHOD_DEAL_PAYMENT = "dealPayment";

	/**
	 * Action posted by getPaymentVoucher. That method sends doctor_guid, description, telephone,
	 * channel_id, order_id and consult_type.
	 */
	public static final String METHOD_ORDER_ADVICE = "orderAdvice";
	private static final String METHOD_DEAL_OPERATOR = "dealOperator";
	/**
	 * Action posted by getChannelInfoList with deal_src, card_id and order_id.
	 */
	public static final String METHOD_GET_CHANNEL_INFO_LIST = "getChannelInfoList";

	/**
	 * Action posted by doDeleteUser with an empty token and the mobile number as its only
	 * parameter.
	 */
	private static final String METHOD_DELETE_USER = "deleteUser";
	/**
	 * Action shared by both doGetPatientInfo overloads. The longer overload adds doctor_guid and
	 * puts patient_guid and xbkp_user only when they are non-empty.
	 */
	private static final String METHOD_GET_PATIENT = "getPatient";
	// 修改患者基本信息
	private static final String METHOD_EDIT_PATIENT_INFO = "operatePrescriptionPatientInfo";
	// 退方
	private static final String METHOD_REFUND_PRESCRIPTION = "refundPrescription";
	// 作废处方
	private static final String METHOD_DISCARD_PRESCRIPTION = "discardPrescription";

	// 重命名群聊
	private static final String METHOD_RENAME_GROUP_CHAT = "renameGroupChat";

	// 退出群聊
	private static final String METHOD_QUIT_GROUP_CHAT = "quitGroupChat";

	// 获取群聊二维码
	private static final String METHOD_GET_GROUP_CHAT_QR_CODE = "getGroupChatQRCode";

	// 解散群聊
	private static final String METHOD_DISMISS_GROUP_CHAT = "dismissGroupChat";

	// 获取群聊详情
	private static final String METHOD_GET_GROUP_CHAT_DETAIL = "getGroupChatDetail";

	// 加入群聊
	private static final String METHOD_JOIN_GROUP_CHAT = "joinGroupChat";

	// 发起群聊
	private static final String METHOD_CREATEGROUPCHAT = "createGroupChat";

	/**
	 * Action posted by getDoctorDiscover with page_no and page_size.
	 */
	private static final String METHOD_DOCTOR_DISCOVER = "doctorDiscover";

	/**
	 * Action posted by doctorClaimQuestion with a single question_id.
	 */
	private static final String METHOD_DOCTOR_CLAIM_QUESTION = "doctorClaimQuestion";

	/**
	 * Action posted by getReceiptNotPrintList with person_id and paging keys.
	 */
	private static final String METHOD_GET_RECEIPT_NOT_PRINT_LIST = "getReceiptNotPrintList";

	/**
	 * Action shared by getBillStatus and getBillList. getBillStatus fixes type 2, pageIndex 0 and
	 * pageSize 20, while getBillList takes those values from its caller.
	 */
	private static final String METHOD_MY_BILL_LIST = "getBillList";

	// bill detail
	private static final String METHOD_BILL_EDTAIL = "getBillDetailById";

	/**
	 * Action posted by doImportantPatient. It sends operation single and important as 1 or 0.
	 */
	private static final String METHOD_IMPORTANT_PATIENT = "setImportantPatient";

	// 创建患者
	private static final String METHOD_ADD_PATIENT = "patientRegisterByDoctor";

	/**
	 * Action posted by deletePatient with a single patient_guid.
	 */
	private static final String METHOD_DOCTOR_DEL_PATIENT = "doctorDelPatient";

	/**
	 * Action posted by addPatientV2. That method reads doctor_guid from
	 * AppSharedPreferencesHelper.getCurrentUid at call time instead of taking it as an argument.
	 */
	private static final String METHOD_DOCTOR_ADD_PATIENTS = "doctorAddPatients";

	/**
	 * Action shared by getPatientCommunicaiton and savePatientCommunicaiton. The operation value
	 * get or save tells the two apart.
	 */
	private static final String METHOD_PATIENT_COMMUNICAITON = "patientCommunication";

	// 首页
	private static final String METHOD_DOCTORFIRSTPAGE_V3 = "doctorFirstPageV3";
	// 放号日历和预约信息
	private static final String METHOD_DOCTOR_GET_CALENDAR_INFO = "doctorGetCalendarInfo";
	// 设置预约时间
	private static final String METHOD_DOCTOR_APPOINTMENT_TIME = "doctorAppointmentTime";
	/**
	 * Action posted by getOrderList. It sends doctor_guid, order_type and paging, with the int
	 * arguments turned into decimal text.
	 */
	private static final String METHOD_DOCTOR_GET_CONSULTATION_LIST = "doctorGetConsultationList";
	/**
	 * Action posted by doctorGetDealInfo with order_id. The constant name and the action text
	 * differ, so search by the text when tracing a request.
	 */
	private static final String METHOD_DOCTOR_GET_DEAL_INFO = "doctorGetOrderDetail";
	/**
	 * Action posted by doctorGetSchedulingInfo with page_no and page_size.
	 */
	private static final String METHOD_DOCTOR_GET_SCHEDULING_INFO = "doctorGetSchedulingInfo";
	// 获取视频诊断订单列表
	private static final String METHOD_DOCTOR_GET_VIDEO_DIAGNOSIS_LIST = "doctorGetVideoDiagnosisList";
	// 获取视频诊断订单详情
	private static final String METHOD_DOCTOR_GET_VIDEO_DIAGNOSIS_DETAIL = "doctorGetVideoDiagnosisDetail";
	// 获取视频诊断服务状态
	private static final String METHOD_CHECK_VIDEO_SERVICE_STATUS = "checkVideoServiceStatus";
	// 完成视频诊断订单
	private static final String METHOD_COMPLETE_VIDEO_SERVICE = "completeVideoService";
	// 首页
	private static final String METHOD_DOCTORFIRSTPAGE_V4 = "doctorFirstPageV4";
	// 获取通讯录
	private static final String METHOD_GET_CONTACTS = "doctorContact";
	/**
	 * Action posted by hospitalDepartmentDoctorArrayFilterBySchedule. That method sends
	 * department_id, and sends date only when it is non-empty.
	 */
	private static final String METHOD_DOCTOR_RESGISTRATION4DAYS = "doctorResgistration4Days";
	/**
	 * Action posted by medicineSearch with paging and the keyword.
	 */
	private static final String METHOD_PRESCRIBE_SEARCH = "medicineSearch";
	/**
	 * Action posted by prescribeDetailInfo. Its params come from encodeParamMapForPrescribeInfo,
	 * so medicine arrives as a JSON array instead of a quoted string.
	 */
	private static final String METHOD_PRESCRIBE_INFO = "prescribeInfo";

	/**
	 * Action posted by doDoctorQRCode with an empty params object and the caller's userguid as the
	 * token argument.
	 */
	private static final String METHOD_DOCTOR_QR_CODE = "getDoctor91QRCode";
	/**
	 * Action posted by getShareDoctorConfig without any params of its own.
	 */
	private static final String METHOD_SHARE_DOCTOR_QR_CODE = "shareDoctor91QRCode";
	/**
	 * Action posted by getShareAppConfig with an empty token.
	 */
	private static final String METHOD_SHARE_APP = "shareApp";

	/**
	 * Action posted by generateMembershipCardOrder, which always sends operation
	 * vipcard_order_info.
	 */
	private static final String METHOD_ORDER_INFO = "orderInfo";
	/**
	 * Action posted by pay with type, confirm_code, id and card_id.
	 */
	private static final String METHOD_PAY = "pay";
	/**
	 * Action posted by getSpecialDepartmentList without params.
	 */
	private static final String METHOD_GET_SPECIAL_DEPARTMENT_INFO = "getSpecialDepartmentInfo";
	/**
	 * Action posted by doAppointmentList with paging and a status filter.
	 */
	private static final String METHOD_GET_APPOINTMENT_ARRAY = "getAppointmentArray";
	/**
	 * Action posted by getDeptsAndDocsWithSymptom with the deptIds text as a quoted JSON string.
	 */
	private static final String METHOD_GET_DEPTS_AND_DOCS_WITH_SYMPTOM = "getDeptsAndDocsWithSymptomPT";
	/**
	 * Action shared by searchDepartmentListByName and getDepartmentInfo. The operation value
	 * search_by_name or get_by_id decides which of dept_name or dept_id the server should read.
	 */
	private static final String METHOD_GET_DEPARTMENT_AND_DOCTOR_INFO = "getDepartmentAndDoctorInfo";
	/**
	 * Action posted by getLabelInfo without params; setLabelInfo writes the same labels under
	 * labelOne and labelTwo.
	 */
	private static final String METHOD_GET_LABEL_INFO = "getLabelInfo";
	private static final String METHOD_SET_LABEL_INFO = "setLabelInfo";
	/**
	 * Action posted by getConsultingSwitchSate without params; setConsultingSwitchSate writes the
	 * two switches back.
	 */
	private static final String METHOD_GET_DOCTOR_CONSULT_INFO = "getDoctorConsultInfo";
	private static final String METHOD_SET_DOCTOR_CONSULT_INFO = "setDoctorConsultInfo";
	/**
	 * Action posted by getAdvicePriceInfo without params; setAdvicePriceInfo writes facePrice,
	 * callPrice and videoPrice.
	 */
	private static final String METHOD_GET_ADVICE_PRICE_INFO = "getAdvicePriceInfo";
	private static final String METHOD_SET_ADVICE_PRICE_INFO = "setAdvicePriceInfo";
	/**
	 * Action posted by getQRCodeInfo, which sends the scanned code under the key info.
	 */
	private static final String METHOD_GET_QRCODE_INFO = "getQRCodeInfo";
	/**
	 * Action posted by doOnlineHelpWelcome with the name under customer_service.
	 */
	private static final String METHOD_ONLINE_HELP_WELCOME = "onlineHelpWelcome";
	/**
	 * Action posted by doNewsArray with paging, hospital_guid and type.
	 */
	private static final String METHOD_GET_NEWS_ARRAY = "getNewsArray";
	/**
	 * Action shared by getQuestionList and getAnswerList. getAnswerList adds from=myself_answers
	 * and leaves out hospital_guid.
	 */
	private static final String METHOD_GET_QUESTION_LIST = "getQuestionList";
	/**
	 * Action posted by registerAppointmentCreateByTimeSlotV1. That method puts every field,
	 * including startTime, endTime and timeSlotSeq, without emptiness checks.
	 */
	private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIME_SLOT_V1 = "registerAppointmentCreateByTimeSlotV1";
	/**
	 * Action posted by getPaymentResultInfo with the pay status under pay_status_arg.
	 */
	private static final String METHOD_GET_PAYMENT_RESULT_INFO = "getPaymentResultInfo";
	/**
	 * Action posted by getPatientMedicalRecord with a single person_id.
	 */
	private static final String METHOD_GET_PATIENT_MEDICAL_RECORD = "getPatientMedicalRecord";

	// 请求话吧列表
	private static final String METHOD_GET_DOCTOR_TALKS = "getDoctorTalks";
	/**
	 * Action posted by doGetGroupChat. That method sends filter only when StringUtil.isEmpty
	 * rejects it as empty.
	 */
	private static final String METHOD_LISTUSERGROUPCHAT = "listUserGroupChat";

	/**
	 * Action posted by the full doFriendOption overload. The shorter overloads reach this action
	 * by filling in a timestamp and remark.
	 */
	private static final String METHOD_FRIEND = "friend";

	/**
	 * Action posted by publishDoctorTalkSetting without params.
	 */
	private static final String METHOD_PUBLISH_DOCTOR_TALK_SETTING = "publishDoctorTalkSetting";
	// 发表话吧动态
	private static final String METHOD_PUBLISHDOCTORTALK = "publishDoctorTalk";

	// 话题的删除
	private static final String METHOD_DELETE_DOCTOR_TALK = "deleteDoctorTalk";

	/**
	 * Action posted by getHealthRecordList. person_id is sent only when it is non-empty.
	 */
	private static final String METHOD_GET_HEALTH_RECORD_LIST = "getHealthRecordList";

	/**
	 * Action posted by hospitalDepartmentExpertDoctorWeekSchedule with department_id and operation
	 * all.
	 */
	private static final String METHOD_HOSPITALDEPARTMENTEXPERTDOCTORWEEKSCHEDULE = "hospitalDepartmentExpertDoctorWeekSchedule";
	/**
	 * Action posted by doGetDoctorInfo with doctor_guid. getDoctorInfo sends doctorGuid to a
	 * different action instead.
	 */
	private static final String METHOD_PATIENTGETDOCTORINFO = "patientGetDoctorInfo";

	/**
	 * Action posted by registerAppointmentCreatePT. That method builds exactly the same keys as
	 * registerAppointmentCreate and differs only in posting here.
	 */
	private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT_PT = "registerAppointmentCreateByTimeSlotPT";
	/**
	 * Action posted by registerAppointmentCreate, with optional startTime, endTime and
	 * timeSlotSeq.
	 */
	private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT = "registerAppointmentCreateByTimeSlot";

	// 获取我的挂号列表进行中
	private static final String METHOD_HOSPITALREGISTRATIONPENDINGARRAY = "hospitalRegistrationPendingArray";

	// 获取我的挂号列表完成
	private static final String METHOD_HOSPITALREGISTRATIONFINISHEDARRAY = "hospitalRegistrationFinishedArray";

	/**
	 * Action posted by hospitalRegisterAppointmentPendingArray with an empty params object.
	 */
	private static final String METHOD_HOSPITALREGISTERAPPOINTMENTPENDINGARRAY = "hospitalRegisterAppointmentPendingArray";

	/**
	 * Action posted by hospitalRegisterAppointmentFinishedArray with an empty params object.
	 */
	private static final String METHOD_HOSPITALREGISTERAPPOINTMENTFINISHEDARRAY = "hospitalRegisterAppointmentFinishedArray";

	/**
	 * Action posted by registerAppointmentDefaultCardGet with doctor_guid. The PT constant further
	 * down holds the variant used by registerSpecialAppointmentDefaultCardGet.
	 */
	private static final String METHOD_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGet";

	// 添加就诊人
	private static final String METHOD_ADD_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardAdd";

	/**
	 * Action posted by refreshRegistrationPeople with a single person_id.
	 */
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_REFRESH_V1 = "hospitalRegistrationCardRefreshV1";

	/**
	 * Action posted by doQueryRegistrationCardListById with card_id.
	 */
	private static final String METHOD_QUERY_REGISTRATION_CARDS_BY_CARD_ID = "registrationCardQueryByCardId";

	/**
	 * Action posted by doRefreshHospitalRegistrationCard with card_id.
	 */
	private static final String METHOD_REFRESH_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardRefresh";

	// 发送短信验证码
	private static final String METHOD_SEND_REGISTRATION_CARD_CONFIRM_CODE = "registrationCardConfirmCodeSend";
	/**
	 * Holds the same text as METHOD_GET_PAY_DEPOSIT_DETAIL. Both getPayDepositDetail and
	 * getSupplementDepositInfo post to it, but only the latter sends showType as a bare number.
	 */
	private static final String METHOD_GET_SUPPLEMENT_DEPOSIT_INFO = "getSupplementDepositInfo";

	// 创建患者挂号信息
	private static final String METHOD_GET_CREATE_PATIENT_REGISTRATION = "createPatientRegistration";

	/**
	 * Action posted by the three-argument doHospitalDetail. The four-argument overload posts
	 * getHospital instead.
	 */
	private static final String METHOD_GETHOSPITAL = "hospitalInfo";
	/**
	 * Action posted by getConfigInfo with config_id and hospital_guid.
	 */
	private static final String METHOD_GET_HOSPITAL_CONFIG_INFO = "getHospitalConfigInfo";

	/**
	 * Action posted by getSecondaryDepartmentList with parent_id.
	 */
	private static final String METHOD_GET_HOSPITAL_SECONDARYDEPARTMENT_LIST = "getHospitalSecondaryDepartmentList";

	/**
	 * Action posted by setDefaultRegistrationCardV1. That method parses card_id to an Integer
	 * before encoding.
	 */
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_DEFAULT_V1 = "hospitalRegistrationCardDefaultV1";

	/**
	 * Action posted by addRegistrationPeopleV1, which sends every field unconditionally.
	 */
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_ADD_V1 = "hospitalRegistrationCardAddV1";

	/**
	 * Action posted by getServiceArray with hospitalGuid, pageIndex and pageSize in camel case.
	 */
	private static final String METHOD_GET_SERVICE_ARRAY = "getServiceArray";
	/**
	 * Action posted by getSettingItems without params.
	 */
	private static final String METHOD_GET_SETTING_ITEMS = "getSettingItems";
	/**
	 * Action posted by get114AppointmentRecord with doctorGuid, pageNo and pageSize.
	 */
	private static final String METHOD_114_APPOINTMENT_FUNCTION_GETLIST = "BJRegisterList";
	/**
	 * Action posted by get114AppointmentDetail with orderId.
	 */
	private static final String METHOD_114_APPOINTMENT_FUNCTION_GET_DETAIL = "BJRegisterDetail";
	/**
	 * Action posted by cancel114Appointment with orderId.
	 */
	private static final String METHOD_114_APPOINTMENT_FUNCTION_CANCEL = "cancelBJRegister";
	/**
	 * Action posted by getDrugOrderList with type, page_no and page_size as decimal text.
	 */
	private static final String METHOD_GET_DRUG_ORDER_LIST = "getDrugOrderList";
	/**
	 * Action posted by getDrugOrderDetails with order_id.
	 */
	private static final String METHOD_GET_DRUG_ORDER_DETAILS = "getDrugOrderDetails";
	/**
	 * Action posted by doGroupMessageGroup with an empty params object.
	 */
	private static final String METHOD_GROUPMESSAGELIST = "groupMessageList";
	/**
	 * Action posted by doGroupMessageSent. Its params come from encodeParamMapForGroupSend so that
	 * contacts stays a JSON array.
	 */
	private static final String METHOD_GROUPMESSAGESENDTEXT = "groupMessageSendText";

	/**
	 * Action posted by getFamilyDoctorProctocol without params.
	 */
	private static final String METHOD_SIGN_FAMILY_DOCTOR_AGREEMENT = "signFamilyDoctorAgreement";
	/**
	 * Action posted by searchDoctorForFamilyDoctor with keyword.
	 */
	private static final String METHOD_SIGN_FAMILY_DOCTOR_ARRAY = "signFamilyDoctorArray";
	/**
	 * Action posted by signFamilyDoctor with patient_guid and doctor_guid.
	 */
	private static final String METHOD_SIGN_FAMILY_DOCTOR = "signFamilyDoctor";
	/**
	 * Action posted by getCommnetDoctorContent with service_id.
	 */
	private static final String METHOD_SIGN_FAMILY_DOCTOR_EVALUATE_INFO = "signFamilyDoctorEvaluateInfo";
	/**
	 * Action posted by commnetDoctor with evaluate_level, evaluate_content and service_id.
	 */
	private static final String METHOD_SIGN_FAMILY_DOCTOR_EVALUATE = "signFamilyDoctorEvaluate";
	/**
	 * Action posted by getChatSetting. That method sends xbkp_user and the current hospital guid
	 * from AppSharedPreferencesHelper.
	 */
	private static final String METHOD_DOCTOR_MAIN_INFO = "getUserMainInfo";
	/**
	 * Action posted by getDoctorMedalList with doctor_guid.
	 */
	private static final String METHOD_DOCTOR_MEDAL = "doctorMedal";

	/**
	 * Action posted by signOn without params.
	 */
	private static final String METHOD_SIGNON = "signOn";
	/**
	 * Action posted by signOnInfo without params.
	 */
	private static final String METHOD_SIGNONINFO = "signOnInfo";

	// 登陆
	private static final String METHOD_LOGIN = "login";
	// 登出
	private static final String METHOD_LOGOUT = "logout";

	// 注册
	private static final String METHOD_REGISTER = "register";

	/**
	 * Action posted by doSetPassword. oldPassword and confirm_code are each sent only when
	 * non-empty.
	 */
	private static final String METHOD_RESET = "resetPassword";

	/**
	 * Action posted by queryFavorate. Its pageIndex argument is sent under page_no.
	 */
	private static final String METHOD_QUERY_FAVORATE = "queryFavorate";

	/**
	 * Action posted by confCall with the order guid under the key guid.
	 */
	private static final String METHOD_CONF_CALL = "confCall";

	/**
	 * Action posted by doGetRegistrationCardList. The V1 constant below holds the list action used
	 * by getRegistrationPeople.
	 */
	private static final String METHOD_GET_REGISTRATIONCARD_ARRAY = "hospitalRegistrationCardList";

	/**
	 * Action posted by getRegistrationPeople without params.
	 */
	private static final String METHOD_GET_REGISTRATION_PEOPLE = "hospitalRegistrationCardListV1";

	/**
	 * Action posted by delFavorate with the int id as decimal text.
	 */
	private static final String METHOD_DELETE_FAVORATE = "delFavorate";

	/**
	 * Action addAsk posts to when no person_id is given.
	 */
	private static final String METHOD_ADD_ASK = "addAsk";

	/**
	 * Action posted by queryAsk with page_no and page_size.
	 */
	private static final String METHOD_QUERY_ASK = "queryAsk";

	// 获取可会诊的医生
	private static final String METHOD_QUERY_CONSULTANT_DOCTORS = "queryConsultantDoctors";

	/**
	 * Action posted by doQuickReplyUpdate. reply_id arrives as the decimal text of a long.
	 */
	public static final String METHOD_QUICKREPLYUPDATE = "quickReplyUpdate";

	// 插入快速回复
	private static final String METHOD_QUICKREPLYADD = "quickReplyAdd";

	// 获取医生资料
	private static final String METHOD_GET_DOCTOR = "getDoctor";

	/**
	 * Action posted by doQueryRegistrationCardListByInfo.
	 */
	private static final String METHOD_QUERY_REGISTRATION_CARDS_BY_INFO = "registrationCardQueryByInfo";

	/**
	 * Action posted by doAddRegistrationCard, with the listener passed straight to the post.
	 */
	private static final String METHOD_ADD_REGISTRATION_CARD = "registrationCardAdd";

	/**
	 * Action posted by doRetrieveConfirmCode with an empty token, so it can run before any login.
	 */
	private static final String METHOD_GET_PIN = "retrieveConfirmCode";

	/**
	 * Action posted by doBindRegistrationCard with card_id and card_no.
	 */
	private static final String METHOD_BIND_REGISTRATION_CARD = "registrationCardBind";

	// 发送挂号卡确认码
	private static final String METHOD_REGISTRATIONCARDCONFIRMCODESEND = "registrationCardConfirmCodeSend";

	/**
	 * Action posted by doHospitalList with paging, operation and province_id.
	 */
	private static final String METHOD_GETHOSPITALARRAY = "getHospitalArray";

	/**
	 * Action posted by doGetHospitalDepartment with src. doGetHospitalDepartmentOld posts
	 * getHospitalDepartment instead.
	 */
	private static final String METHOD_GETHOSPITALDEPARTMENT = "hospitalDepartment";

	/**
	 * Action posted by searchDoctorArray, which always puts keyword, even when empty.
	 */
	private static final String METHOD_HOSPITALDOCTORSEARCH = "hospitalDoctorSearch";

	/**
	 * Action posted by doGetHosIntroduction with an empty params object.
	 */
	private static final String METHOD_HOSPITALINTRODUCTION = "hospitalIntroduction";

	/**
	 * Action posted by doGalberexNewsArray with only paging keys.
	 */
	private static final String METHOD_HOSPITALNEWSARRAY = "hospitalNewsArray";

	/**
	 * Action posted by doPatientFirstPage with an empty params object and userguid as the token
	 * argument.
	 */
	private static final String METHOD_PATIENTFIRSTPAGE = "patientFirstPage";

	/**
	 * Action posted by checkRegistrable without params.
	 */
	public static final String METHOD_CHECK_REGISTRABLE = "checkRegistrable";

	// 获取处方信息
	private static final String METHOD_GET_PRESCRIPTIONMSG = "getPrescriptionMsg";

	/**
	 * Action posted by doDoctorArray. That method sends all seven filter keys, so any null
	 * argument becomes the text null.
	 */
	private static final String METHOD_GETDOCTORARRAY = "getDoctorArray";

	// 获取健康知识列表
	private static final String METHOD_GET_HEALTH_KNOWLEDGE_ARRAY = "getHealthKnowledgeArray";

	/**
	 * Action posted by getGuideArray with hospitalGuid, pageIndex and pageSize.
	 */
	private static final String METHOD_GET_GUIDE_ARRAY = "getGuideArray";

	// 获取新闻类型列表
	private static final String METHOD_GET_NEWS_TYPE_ARRAY = "getNewsTypeArray";

	// 获取未读消息数
	public static final String METHOD_GET_UNREAD_NEWS_NUMBER = "getUnreadNewsNumber";

	/**
	 * Action posted by doGroupMessageClean with an empty params object.
	 */
	public static final String METHOD_GROUPMESSAGECLEAN = "groupMessageClean";

	// 获取地址列表
	private static final String METHOD_GETAREAARRAY = "getAreaArray";

	/**
	 * Key billId, sent by getBillDetailById and by getInPatientBillDetailById.
	 */
	private static final String BILL_DETAIL_ID = "billId";
	private static final String EMPTY_TYPE = "";
	private static final String EMPTY_UID = "";
	/**
	 * This key and PROTOCOL_KEY_DOCTOR_GUID_V2 and PROTOCOL_KEY_DOCTORGUID all hold doctorGuid.
	 * Editing one of them does not change the others.
	 */
	private static final String METHOD_114_APPOINTMENT_KEY_DOCTOR_ID = "doctorGuid";
	private static final String METHOD_114_APPOINTMENT_KEY_ORDER_ID = "orderId";
	/**
	 * get114AppointmentRecord puts pageNo and pageSize as Integer objects. encodeParamMap still
	 * sends them as quoted decimal text.
	 */
	private static final String METHOD_114_APPOINTMENT_KEY_PAGE_NO = "pageNo";
	private static final String METHOD_114_APPOINTMENT_KEY_PAGE_SIZE = "pageSize";
	/**
	 * Action posted by getAppointmentNotice with a single type.
	 */
	public static final String METHOD_APPOINTMENT_NOTICE = "appointmentNotice";
	/**
	 * Action posted by getSimpleInformation with the caller's operation value.
	 */
	private static final String METHOD_COMMON_NAME_AND_URL_PAIR = "commonNameAndURLPair";
	/**
	 * Action posted by getHospitalState with person_id.
	 */
	private static final String METHOD_CONFIRM_INPATIENT_STATUS = "confirmInpatientStatus";
	/**
	 * Action posted by doContactGroup without params. The name says contact group, but the text is
	 * the feedback notice action.
	 */
	private static final String METHOD_CONTACT_GROUP = "getFeedbackNotice";
	/**
	 * Action posted by doDeleteHospitalRegistrationCard with card_id.
	 */
	private static final String METHOD_DELETE_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardDelete";
	/**
	 * Action posted by doDeleteRegistrationCard with card_id.
	 */
	private static final String METHOD_DELETE_REGISTRATION_CARD = "registrationCardDelete";
	/**
	 * Action posted by deleteRegistrationCards. That method sends card_list as one quoted string,
	 * not as an array.
	 */
	private static final String METHOD_DELETE_REGISTRATION_CARDS = "deleteRegistrationCard";
	/**
	 * Action posted by the three-argument doGetDoctorSchdule. The overload that also takes a
	 * department and a service class posts doctorSchedulePT.
	 */
	private static final String METHOD_DOCTORSCHEDULE = "doctorSchedule";
	/**
	 * Action posted by getFamilyAndStarDoctors with patient_guid.
	 */
	private static final String METHOD_DOCTOR_TOP_5 = "doctorTop5";
	/**
	 * Action posted by generatePayDepositOrder with card_id and cost.
	 */
	private static final String METHOD_GENERATE_PAY_DEPOSIT_ORDER = "createInHospitalRegistration";
	/**
	 * Action posted by doGetHospitalDepartmentOld with hospital_guid.
	 */
	public static final String METHOD_GETHOSPITALDEPARTMENT_GE = "getHospitalDepartment";
	/**
	 * Action posted by the four-argument doHospitalDetail with hospital_guid and operation.
	 */
	private static final String METHOD_GETHOSPITAL_OLD = "getHospital";
	public static final String METHOD_GET_CONTACTARRAY = "getContactArray";
	public static final String METHOD_GET_DOCTOR_FRIEND = "getDoctorFriendData";
	/**
	 * Action posted by getInPatientBascInfo. That method sends person_id, inPatientNo,
	 * depositFlowNo, mobile, queryType and cardNo unconditionally.
	 */
	private static final String METHOD_GET_IN_PATIENT_BASC_INFO = "getInPatientBascInfoV1";
	/**
	 * Action posted by getInPatientBillDetailById with billId.
	 */
	private static final String METHOD_GET_IN_PATIENT_BILL_DETAIL_BY_ID = "getInPatientBillDetailById";
	/**
	 * Action posted by getInpatientDepositLogList, whose start and end arguments go out under
	 * startDate and endDate.
	 */
	private static final String METHOD_GET_IN_PATIENT_DEPOSIT_LOG_LIST = "getInpatientDepositLogList";
	/**
	 * getInPatientList posts here when its onlyShowCard flag is true, and to the V1 action below
	 * otherwise.
	 */
	private static final String METHOD_GET_IN_PATIENT_LIST = "getInPatientList";
	private static final String METHOD_GET_IN_PATIENT_LIST_V1 = "getInPatientListV1";
	/**
	 * Action posted by doPatientArray. That method leaves out paging when pageNo is -1.
	 */
	private static final String METHOD_GET_PATIENTARRAY = "getPatientArray";
	/**
	 * Action posted by getPatientHealthRecordDetail with id and type.
	 */
	private static final String METHOD_GET_PATIENT_HEALTH_RECORD_DETAIL = "getPatientHealthRecordDetail";
	/**
	 * getPaymentList and getPaymentListV2 build identical params and differ only by posting to
	 * this action or the V2 one.
	 */
	private static final String METHOD_GET_PAYMENT_LIST = "getPaymentList";
	private static final String METHOD_GET_PAYMENT_LIST_V2 = "getPaymentListV2";
	/**
	 * Action posted by getPayDepositAmount without params.
	 */
	private static final String METHOD_GET_PAY_DEPOSIT_AMOUNT = "getSupplementPayInfo";
	/**
	 * Same text as METHOD_GET_SUPPLEMENT_DEPOSIT_INFO; getPayDepositDetail posts it with person_id
	 * only.
	 */
	private static final String METHOD_GET_PAY_DEPOSIT_DETAIL = "getSupplementDepositInfo";
	/**
	 * Action posted by getWaitingQueueInfo without params.
	 */
	public static final String METHOD_GET_PUBLIC_QUEUE_INFO = "getPublicQueueInfo";
	/**
	 * Action posted by searchWaitingQueueDepartmentList, which sends the department name under the
	 * key query.
	 */
	private static final String METHOD_GET_QUEUE_DEPARTMENT_SEARCH_RESULT = "getQueueDepartmentSearchResult";
	/**
	 * Action posted by getRedPointInfo without params. The listener is both registered and passed
	 * to the post.
	 */
	public static final String METHOD_GET_RED_POINTINFO = "getRedPointInfo";
	/**
	 * Action shared by both go2ConsultPayForm overloads. The longer overload adds consult_type.
	 */
	private static final String METHOD_GO_2_CONSULT_PAY_FORM = "go2ConsultPayForm";
	/**
	 * Action posted by doDepartmentDoctorArray with department_id.
	 */
	private static final String METHOD_HOSPITALDEPARTMENTDOCTORARRAY = "hospitalDepartmentDoctorArray";
	/**
	 * Action posted by hospitalDepartmentDoctorArraySortByTitle, with type only when non-empty.
	 */
	private static final String METHOD_HOSPITALDEPARTMENTDOCTORARRAYSORTBYTITLE = "hospitalDepartmentDoctorArraySortByTitle";
	/**
	 * Action posted by getHospitalDoctorColleagueArray, which reads hospital_guid from
	 * AppSharedPreferencesHelper.
	 */
	private static final String METHOD_HOSPITAL_DOCTOR_COLLEAGUE_ARRAY = "hospitalDoctorColleagueArray";
	/**
	 * Action posted by getHospitalDoctorColleagueSearch, which also reads hospital_guid from
	 * AppSharedPreferencesHelper.
	 */
	private static final String METHOD_HOSPITAL_DOCTOR_COLLEAGUE_SEARCH = "hospitalDoctorColleagueSearch";
	/**
	 * Action posted by both doGetHospitalDoctorDepartment overloads.
	 */
	private static final String METHOD_HOSPITAL_DOCTOR_DEPARTMENT = "hospitalDoctorDepartment";
	/**
	 * Action posted by doHospitalDetailV2, which never calls encodeParamMap.
	 */
	private static final String METHOD_HOSPITAL_INFO_V2 = "hospitalInfoV2";
	/**
	 * Action posted by addRegistrationPeopleV2 with type and person_id added to the V1 fields,
	 * minus confirm_code.
	 */
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_ADD_V2 = "hospitalRegistrationCardAddV2";
	/**
	 * Action posted by setDefaultRegistrationCard with card_id as text. The V1 action parses the
	 * id to an Integer first.
	 */
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_DEFAULT = "hospitalRegistrationCardDefault";
	/**
	 * Action posted by getHospitalRegistrationCardGetDefault without params.
	 */
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_GET_DEFAULT = "hospitalRegistrationCardGetDefault";
	/**
	 * Action posted by getInpatientAppoinmentBasicInfo with type. Action names are matched as
	 * exact text, so keep this text unchanged.
	 */
	private static final String METHOD_INPATIENT_APPOINMENT_BASIC_INFO = "inpatientAppoinmentBasicInfo";
	/**
	 * Action posted by createInpatientAppoinment. Its confirmation code key is confirmCode in
	 * camel case, not confirm_code.
	 */
	private static final String METHOD_INPATIENT_APPOINMENT_CREATE = "inpatientAppoinmentCreate";
	/**
	 * Action posted by getInpatientAppoinmentExamBasicInfo. That method fixes type 1 and adds the
	 * optional lookup keys.
	 */
	private static final String METHOD_INPATIENT_APPOINMENT_EXAM_BASIC_INFO = "inpatientAppoinmentExamBasicInfo";
	/**
	 * Action posted by inpatientAppointmentList with pageIndex and pageSize.
	 */
	private static final String METHOD_INPATIENT_APPOINTMENT_LIST = "inpatientAppoinmentList";
	/**
	 * medicineDealInfo and medicineDealInfoV2 build identical params and differ only by posting to
	 * this action or the V2 one.
	 */
	private static final String METHOD_MEDICINE_DEAL_INFO = "medicineDealInfo";
	private static final String METHOD_MEDICINE_DEAL_INFO_V2 = "medicineDealInfoV2";
	/**
	 * Action posted by medicineDealPayment with channel_id and order_id.
	 */
	private static final String METHOD_MEDICINE_DEAL_PAYMENT = "medicineDealPayment";
	/**
	 * Action posted by dealDeliveryInfo. The receiver fields go out only when operation is put.
	 */
	private static final String METHOD_MEDICINE_DELIVERY_INFO = "medicineDeliveryInfo";
	/**
	 * Action posted by dealDeliveryInfoV2, which always sends operation get.
	 */
	private static final String METHOD_MEDICINE_DELIVERY_INFO_V2 = "medicineDeliveryInfoV2";
	/**
	 * Action posted by listCommonRemark without params.
	 */
	private static final String METHOD_MEDICINE_LIST_COMMON_REMARK = "listCommonRemark";
	/**
	 * Action posted by remarkDel through encodeParamMapForRemarkDelete, so ids is spliced in as
	 * raw JSON.
	 */
	private static final String METHOD_MEDICINE_REMARK_DEL = "remarkDel";
	/**
	 * Action posted by remarkSubmit with a single remark.
	 */
	private static final String METHOD_MEDICINE_REMARK_SUBMIT = "remarkSubmit";
	/**
	 * Action posted by remarkUpdate with id and remark.
	 */
	private static final String METHOD_MEDICINE_REMARK_UPDATE = "remarkUpdate";
	/**
	 * Action posted by medicineSuggestedSubmit through encodeParamMapForSuggestedSubmit, so
	 * suggest is spliced in as raw JSON.
	 */
	private static final String METHOD_MEDICINE_SUGGESTED_SUBMIT = "medicineSuggestedSubmit";
	/**
	 * Action posted by medicineSuggestedUserInfo with xbkp_user.
	 */
	private static final String METHOD_MEDICINE_SUGGESTED_USERINFO = "medicineSuggestedUserInfo";
	/**
	 * Action posted by myAppointmentHospitalDoctorArray with paging only.
	 */
	private static final String METHOD_MYAPPOINTMENTHOSPITALDOCTORARRAY = "myAppointmentHospitalDoctorArray";
	/**
	 * Action posted by doMyFollowHospitalDoctorArray, with keyword only when non-empty.
	 */
	private static final String METHOD_MYFOLLOWHOSPITALDOCTORARRAY = "myFollowHospitalDoctorArray";
	/**
	 * Action posted by the doGetDoctorSchdule overload that adds deptIdFromHIS and
	 * regServiceClass.
	 */
	private static final String METHOD_NO_SPECIFIC_DOCTOR_DOCTORSCHEDULE = "doctorSchedulePT";
	/**
	 * Action posted by getDoctorInfo with doctorGuid in camel case.
	 */
	private static final String METHOD_PATIENTGETDOCTOR_INFO = "patientGetDoctorDetailInfo";
	/**
	 * Action posted by doGetDoctorServiceList with doctorGuid.
	 */
	private static final String METHOD_PATIENTGETDOCTOR_SERVICE_LIST = "getTreatServiceInfo";
	/**
	 * Action posted by discovery with an empty params object.
	 */
	private static final String METHOD_PATIENT_DISCOVERY = "patientDiscoveryPageInfo";
	/**
	 * Action posted by getConsultationDetail with order_id.
	 */
	private static final String METHOD_PATIENT_GET_CONSULTATION_DETAIL = "patientGetDealInfo";
	/**
	 * Action posted by getConsultationList with page_no and page_size.
	 */
	private static final String METHOD_PATIENT_GET_CONSULTATION_LIST = "patientGetConsultationList";
	/**
	 * Action posted by patientMedalClick with xbkp_doctor_guid.
	 */
	private static final String METHOD_PATIENT_MEDAL_CLICK = "patientMedalClick";
	/**
	 * Action posted by patientMedalStatus with xbkp_doctor_guid.
	 */
	private static final String METHOD_PATIENT_MEDAL_STATUS = "patientMedalStatus";
	/**
	 * Action posted by doQuickReplyDelete with reply_id.
	 */
	private static final String METHOD_QUICKREPLYDELETE = "quickReplyDelete";
	/**
	 * Action posted by doQuickReplyList with an empty params object.
	 */
	private static final String METHOD_QUICKREPLYLIST = "quickReplyList";
	/**
	 * Action posted by searchDrugOrderList with mobile and paging.
	 */
	private static final String METHOD_SEARCH_DRUG_ORDER = "searchDrugOrder";

    /*
     * Holds the method names, request parameter keys and agreed parameter values used when building
     * requests to the server. It only adds string constants to HttpRequestUtil and has no behaviour of
     * its own.
     */
    //controller,Service名称（method）===========================================================================================
    private static final String METHOD_SYS_CONFIG = "systemConfig";
    /**
     * Action posted by doNewsStatusUpdate with news_id, hospital_guid and operation read.
     */
    public static final String METHOD_UPDATENEWSSTATUS = "updateNewsStatus";
    /**
     * Action posted by doUpdateAppointment. That method sends all eight fields, so any null
     * argument becomes the text null.
     */
    private static final String METHOD_UPDATEAPPOINTMENTSTATUS = "updateAppointment";
    /**
     * Action posted by smsConfirmCodeValidate with mobile, confirm_code and sms_type.
     */
    private static final String METHOD_SMS_CONFIRM_CODE_VALIDATE = "smsConfirmCodeValidate";
    /**
     * Action shared by postPushClientId, doUpdateAvatar, doUpdateApproval, both doUpdateProfile
     * overloads and doUpdateProfileBaseForHos. The operation value in each request tells the
     * server which fields to read.
     */
    private static final String METHOD_UPDATE_USER = "updateUser";
    /**
     * Action posted by thirdPartyPay with out_trade_no, resultStatus and total_fee.
     */
    private static final String METHOD_THIRD_PARTY_PAY = "thirdPartyPay";
    /**
     * Action posted by doSystemEcho with an empty token and no params.
     */
    public static final String METHOD_SYS_ECHO = "echo";
    /**
     * Action posted by getSignOnHistoryList with a single time value.
     */
    public static final String METHOD_SIGN_ON_HISTORY_LIST = "signOnHistoryList";
    /**
     * Action posted by postUpdatePushToken, whose client id goes out under the key token.
     */
    private static final String METHOD_UPDATE_PUSH_TOKEN = "updatePushToken";
    /**
     * Action posted by updateShowMobileStatus, whose int argument goes out under status as decimal
     * text.
     */
    private static final String METHOD_UPDATE_SHOW_MOBILE_STATUS = "updateShowMobileStatus";
    /**
     * Action posted by checkVideoChat. That method sends xbid and an order_id that is empty text
     * when no order is given.
     */
    private static final String METHOD_VIDEO_CALL_MO = "videoCallMo";
    /**
     * Action posted by reportVideoTreatmentStatus with type, order_id, channel_id and account.
     */
    private static final String METHOD_VIDEO_CHANNEL_ID_REPORT = "videoChannelIdReport";
    /**
     * Action posted by updateInfoStatus with type, the long id and operation read.
     */
    private static final String METHOD_UPDATE_INFO_STATUS = "updateInfoStatus";
    /**
     * Action posted by registerSpecialAppointmentDefaultCardGet. It takes the same doctor_guid as
     * the non-PT action.
     */
    private static final String METHOD_SPECIAL_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGetPT";
    /**
     * Action posted by doUserAgreement with an empty token.
     */
    private static final String METHOD_USER_AGREEMENT = "userAgreement";
    /**
     * Action posted by syncPrescribeTextInfo with doctor_guid. The constant name and the action
     * text differ.
     */
    private static final String METHOD_SYNC_PRESCRIBE_TEXT_INFO = "prescriptionPageInfo";
    /**
     * Action posted by updateGroupChatUserSetting with group_id, setting_key and setting_value.
     */
    private static final String METHOD_UPDATE_GROUP_CHAT_USER_SETTING = "updateGroupChatUserSetting";
    /**
     * Action posted by verifyPatientIdentityInfo with a single name.
     */
    private static final String METHOD_VERIFY_PATIENT_IDENTITY_INFO = "verifyPatientIdentityInfo";
    /**
     * Action shared by startDiagnosisService, endDiagnosisService and acceptDiagnosisService.
     * These methods send the operation values start, end and accept respectively.
     */
    private static final String METHOD_SIGN_FAMILY_DOCTOR_SERVICE = "signFamilyDoctorService";
    /**
     * Action posted by tiJianInfo without params.
     */
    private static final String METHOD_TIJIAN_INFO = "tiJianInfo";
    /**
     * Action posted by updateReferral with patient_guid and referral.
     */
    private static final String METHOD_UPDATE_REFERRAL = "updateReferral";
    /**
     * Action posted by getUserInfoByNimId, which sends the other party's id under mo_accid.
     */
    private static final String METHOD_VIDEO_CALL_MT = "videoCallMt";
    /**
     * Action posted by getWaitingRoomInfo with an empty params object.
     */
    private static final String METHOD_VIDEO_DIAGNOSIS_WAITING_ROOM_INFO = "waitingRoomDetailInfo";
    /**
     * Action posted by updateWaitingRoomInfo with orderId. The constant name and the action text
     * differ.
     */
    private static final String METHOD_VIDEO_DIAGNOSIS_WAITING_ROOM_INFO_UPDATE = "callMeAgain";

    //参数名称（key）===========================================================================================
    public static final String PROTOCOL_KEY_URL = "url";
    /**
     * parseDataObject looks for this member at the top level of a response and returns it as a
     * JSONObject.
     */
    public static final String PROTOCOL_KEY_DATA = "data";
    public static final String PROTOCOL_KEY_TIME = "time";
    /**
     * Key doFriendOption uses for its timestamp; any value of zero or less is sent as 0.
     */
    public static final String PROTOCOL_KEY_TIMESTAMP = "timestamp";
    public static final String PROTOCOL_KEY_ARRAY = "array";
    public static final String PROTOCOL_KEY_PROVINCE_ID = "province_id";
    public static final String PROTOCOL_KEY_KEYWORDS = "keyword";
    /**
     * Snake-case paging key. Other actions expect pageNo or pageIndex instead, so reuse the key
     * the target action already receives.
     */
    public static final String PROTOCOL_KEY_PAGE_NO = "page_no";
    public static final String PROTOCOL_KEY_PAGE_SIZE = "page_size";
    /**
     * This key, PROTOCOL_KEY_PAGESIZE and METHOD_114_APPOINTMENT_KEY_PAGE_SIZE all hold pageSize.
     */
    private static final String PROTOCOL_KEY_PAGE_SIZE_WITHOUT_UNDERLINE = "pageSize";
    /**
     * PROTOCOL_KEY_ID and PROTOCOL_ID both hold id.
     */
    public static final String PROTOCOL_KEY_ID = "id";
    public static final String PROTOCOL_ID = "id";
    /**
     * Same text as PROTOCOL_KEY_PRESCRIPTION_ID. discardPrescription instead sends the camel-case
     * prescriptionId held by PROTOCOL_KEY_PRESCRIPTION_ID_SUITABLE.
     */
    public static final String PROTOCOL_KEY_PRESCRIPTIONID = "prescription_id";
    /**
     * Key under which doUpdateAppointment sends one of the PROTOCOL_EVENT_ values or any other
     * event text.
     */
    public static final String PROTOCOL_KEY_EVENT = "event";
    public static final String PROTOCOL_KEY_FROM_GUID = "from_guid";
    public static final String PROTOCOL_KEY_FROM_ROLE = "from_role";
    public static final String PROTOCOL_KEY_TO_GUID = "to_guid";
    public static final String PROTOCOL_KEY_TO_ROLE = "to_role";
    public static final String PROTOCOL_DESCRIPTION = "description";
    public static final String PROTOCOL_KEY_STATUS = "status";
    public static final String PROTOCOL_KEY_APPLY_ID = "apply_id";
    /**
     * The generic type key. Callers put a String, an int or a long under it, and encodeParamMap
     * turns each into quoted text.
     */
    public static final String PROTOCOL_KEY_TYPE = "type";
    public static final String PROTOCOL_KEY_MEDAL_POINT = "medal_point";
    public static final String PROTOCOL_KEY_NEWS_ID = "news_id";
    public static final String PROTOCOL_KEY_CONTENT = "content";
    public static final String PROTOCOL_KEY_IS_SEND_TODAY = "is_send_today";
    public static final String PROTOCOL_KEY_REPLY_ID = "reply_id";
    public static final String PROTOCOL_KEY_PERSON_ID = "person_id";
    public static final String PROTOCOL_KEY_TXT = "txt";
    public static final String PROTOCOL_KEY_FILES = "files";
    public static final String PROTOCOL_KEY_SRC = "src";
    public static final String PROTOCOL_KEY_DOCTOR_XBKP_USER = "doctor_xbkp_user";
    public static final String PROTOCOL_KEY_MEMBER_XBKP_USERS = "member_xbkp_users";
    /**
     * Key read by the server to pick a sub-operation. PROTOCOL_KEY_UPDATE_INFO_STATU_OPERATION
     * holds the same text.
     */
    public static final String PROTOCOL_KEY_OPERATION = "operation";
    public static final String PROTOCOL_KEY_TIME_SLOT = "time_slot";
    public static final String PROTOCOL_KEY_DOCTOR_GUID = "doctor_guid";
    /**
     * PROTOCOL_KEY_XBKP_USERS and PROTOCOL_KEY_XBKQ_USER hold the same xbkp_user text.
     */
    public static final String PROTOCOL_KEY_PATIENT_XBID = "xbkp_user";
    public static final String PROTOCOL_KEY_NAME = "name";
    public static final String PROTOCOL_KEY_PARAMS = "params";
    public static final String PROTOCOL_KEY_DEPARTMENT_DATE = "date";
    public static final String PROTOCOL_KEY_DEPARTMENT_ID = "department_id";
    /**
     * Key shared by the registration card methods and several payment methods.
     * MY_BILL_LIST_CARD_ID holds the same text.
     */
    public static final String PROTOCOL_KEY_CARD_ID = "card_id";
    /**
     * Key for the schedule entry id, sent by doGetDoctorSchduleTime, the appointment creators and
     * createPatientRegistration.
     */
    public static final String PROTOCOL_KEY_INFO_ID = "infoId";
    public static final String PROTOCOL_KEY_ORDER_ID = "order_id";
    public static final String PROTOCOL_KEY_AGE = "age";
    public static final String PROTOCOL_KEY_SEX = "sex";
    /**
     * Key card_no, used for registration card numbers and prescription patients. The identity-card
     * queries use PROTOCOL_KEY_IDENTITY_CARD, which holds cardNo.
     */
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
     * PROTOCOL_KEY_DOCTOR_DEPT_ID holds the same deptIdFromHIS text.
     */
    public static final String PROTOCOL_KEY_DEPT_ID_FROMHIS = "deptIdFromHIS";
    public static final String PROTOCOL_KEY_INTRODUCTION = "introduction";
    public static final String PROTOCOL_KEY_SKILL = "skill";
    /**
     * Key every group chat method uses for the group identifier.
     */
    private static final String PROTOCOL_KEY_GROUP_ID = "group_id";
    public static final String PROTOCOL_KEY_TIME_SLOT_SEQ = "timeSlotSeq";
    public static final String PROTOCOL_KEY_USER_GUID = "user_guid";
    public static final String PROTOCOL_KEY_HOSPITAL_GUID = "hospital_guid";
    public static final String PROTOCOL_KEY_START_TIME = "startTime";
    public static final String PROTOCOL_KEY_IM_USERS = "users";
    public static final String PROTOCOL_KEY_END_TIME = "endTime";
    /**
     * PROTOCOL_KEY_CUSTOMER_SERVICE holds the same customer_service text.
     */
    private static final String PROTOCOL_CUSTOMER_SERVICE_NAME = "customer_service";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTACT = "contact";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTENT = "content";
    public static final String PROTOCOL_KEY_CURRTIME = "currTime";
    /**
     * Operation value sent by getPatientCommunicaiton; dealDeliveryInfoV2 sends the same text as a
     * literal.
     */
    private static final String PROTOCOL_GET = "get";
    private static final String PROTOCOL_KEY_ACCOUNT = "account";
    private static final String PROTOCOL_KEY_FROM = "from";
    public static final String PROTOCOL_KEY_GROUP_NAME = "group_name";
    private static final String PROTOCOL_KEY_VIP_CARD_TYPE = "vipcard_type";
    private static final String PROTOCOL_KEY_SRC_ID = "src_id";
    /**
     * src_type and src_id are sent together by getOutTradeNo to name what the trade number is for.
     */
    private static final String PROTOCOL_KEY_SRC_TYPE = "src_type";
    private static final String PROTOCOL_KEY_CHANNEL_TYPE = "channel_type";
    /**
     * Key under which the payment and video methods send a channel id.
     */
    public static final String PROTOCOL_CHANNEL_ID = "channel_id";
    private static final String PROTOCOL_KEY_SETTING_KEY = "setting_key";
    private static final String PROTOCOL_KEY_SETTING_VALUE = "setting_value";
    /**
     * Key sent by getInpatientDepositLogList together with inPatientNo.
     */
    private static final String PROTOCOL_KEY_PATIENT_ID_FROM_HIS = "patientIdFromHIS";
    private static final String PROTOCOL_KEY_CHANNEL = "channel";
    public static final String PROTOCOL_KEY_ORDER_TYPE = "order_type";
    /**
     * Key doAddHospitalRegistrationCard fills from its cardNo argument when that argument is
     * non-empty.
     */
    private static final String PROTOCOL_KEY_HIS_CARD = "his_card";
    /**
     * Key doAddHospitalRegistrationCard fills from its hospitalCardNo argument when that argument
     * is non-empty.
     */
    private static final String PROTOCOL_KEY_RELATION_CODE = "relation_code";
    private static final String PROTOCOL_KEY_EVALUATE_CONTENT = "evaluate_content";
    private static final String PROTOCOL_KEY_EVALUATE_LEVEL = "evaluate_level";
    public static final String PROTOCOL_KEY_ID_CARD = "id_card";
    /**
     * Key under which the inpatient query methods send the identity card number.
     */
    private static final String PROTOCOL_KEY_IDENTITY_CARD = "cardNo";
    /**
     * postPushClientId uses this text both as the operation value and as the key holding the push
     * client id.
     */
    public static final String PROTOCOL_KEY_PUSH_TOKEN = "android_token";
    public static final String PROTOCOL_KEY_ALERT = "alert";
    /**
     * Same text as PROTOCOL_KEY_DOCTORGUID on the next line.
     */
    public static final String PROTOCOL_KEY_DOCTOR_GUID_V2 = "doctorGuid";
    private static final String PROTOCOL_KEY_DOCTORGUID = "doctorGuid";
    /**
     * Camel-case page index key, sent by the guide, knowledge, service, bill and payment list
     * methods.
     */
    private static final String PROTOCOL_KEY_PAGE_INDEX = "pageIndex";
    private static final String PROTOCOL_KEY_SERVICE_ID = "service_id";
    private static final String PROTOCOL_KEY_QUESTION_ID = "question_id";
    private static final String PROTOCOL_KEY_FILTER = "filter";
    public static final String PROTOCOL_KEY_REASON = "reason";
    public static final String PROTOCOL_OLD_PASSWORD = "oldPassword";
    public static final String PROTOCOL_KEY_APPOINTMENT_GUID = "appointment_guid";
    /**
     * Camel-case confirmation code key used only by createInpatientAppoinment. Other methods send
     * confirm_code.
     */
    private static final String PROTOCOL_KEY_CONFIRM_CODE = "confirmCode";
    private static final String PROTOCOL_KEY_MEDICINE = "medicine";
    private static final String PROTOCOL_KEY_DIAGNOSIS = "diagnosis";
    private static final String PROTOCOL_KEY_TITLE = "title";
    private static final String PROTOCOL_KEY_REFERRAL = "referral";
    public static final String PROTOCOL_KEY_CONTACTS = "contacts";
    /**
     * Key sent by the doGetDoctorSchdule overload that targets doctorSchedulePT.
     */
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
     * Key guid, under which confCall sends the order guid.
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
     * Same text as PROTOCOL_KEY_PRESCRIPTIONID.
     */
    private static final String PROTOCOL_KEY_PRESCRIPTION_ID = "prescription_id";
    private static final String PROTOCOL_KEY_DEPT_IDS = "deptIds";
    private static final String PROTOCOL_KEY_PARENT_ID = "parent_id";
    private static final String PROTOCOL_KEYWORD = "keyword";
    public static final String PROTOCOL_EXTEND_PARAM = "extend_param";
    private static final String PROTOCOL_KEY_DEAL_SRC = "deal_src";
    private static final String PROTOCOL_KEY_DEAL_TYPE = "deal_type";
    /**
     * Camel-case paging keys sent by getDoctorTalks and the 114 methods.
     */
    public static final String PROTOCOL_KEY_PAGENO = "pageNo";
    public static final String PROTOCOL_KEY_PAGESIZE = "pageSize";
    private static final String PROTOCOL_KEY_XBKP_USERS = "xbkp_user";
    private static final String PROTOCOL_KEY_PATIENT_XBKP_ID = "patient_xbkp";
    private static final String PROTOCOL_KEY_XBKP_DOCTOR_GUID = "xbkp_doctor_guid";
    private static final String PROTOCOL_KEY_DOCTOR_XBKP = "doctor_xbkp";
    private static final String PROTOCOL_KEY_XBKQ_USER = "xbkp_user";
    /**
     * Key for the patient guid. doImportantPatient, doFriendOption and several others send it.
     */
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
    /**
     * parseSavedFileName reads this member from the top level of the response, not from the data
     * member.
     */
    private static final String PROTOCOL_KEY_FILE_SAVED_NAME = "fileFieldStorageFileName";
    /**
     * encodeParamMapForSupplementDepositInfo writes the value under this key without quotes.
     * getSupplementDepositInfo's int 2 therefore becomes "showType":2.
     */
    private static final String PROTOCOL_KEY_SHOW_TYPE = "showType";
    /**
     * encodeParamMapForPublishArticle splices the value under this key in raw. The caller must
     * pass valid JSON text.
     */
    private static final String PROTOCOL_KEY_SCOPES = "scopes";
    private static final String PROTOCOL_KEY_DOCTOR_DEPT_ID = "deptIdFromHIS";
    private static final String PROTOCOL_KEY_RESULT_STATUS = "resultStatus";
    /**
     * encodeParamMapForSuggestedSubmit splices the value under this key in raw. The caller must
     * pass valid JSON text.
     */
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
    /**
     * encodeParamMapForRemarkDelete splices the value under this key in raw. An ids argument of
     * [3,7] becomes "ids":[3,7].
     */
    private static final String PROTOCOL_KEY_IDS = "ids";
    private static final String PROTOCOL_KEY_DEPOSIT_FLOW_NO = "depositFlowNo";
    private static final String PROTOCOL_KEY_CONFIG_ID = "config_id";
    /**
     * The two operation values that getDepartmentInfo and searchDepartmentListByName send to the
     * same department action.
     */
    private static final String PROTOCOL_OPERATION_VALUE_GET_BY_ID = "get_by_id";
    private static final String PROTOCOL_OPERATION_VALUE_SEARCH_BY_NAME = "search_by_name";
    private static final String PROTOCOL_KEY_CURRENT_STATUS = "current_status";
    /**
     * Operation value generateMembershipCardOrder sends to orderInfo.
     */
    private static final String PROTOCOL_OPERATION_VALUE_VIP_CARD = "vipcard_order_info";
    /**
     * Same avatar text as PROTOCOL_KEY_AVATAR and PROTOCOL_OPERATION_AVATAR. doUpdateAvatar uses
     * the text both as the operation and as the key holding the URL.
     */
    private static final String PROTOCOL_KEY_CHANGE_AVATAR = "avatar";
    private static final String PROTOCOL_KEY_UPDATE_INFO_STATU_OPERATION = "operation";
    /**
     * Holds the same text as the action getVideoChatHwEncoderBlackList posts to, although its name
     * calls it a key.
     */
    private static final String PROTOCOL_KEY_GET_HARD_CODED_BLACK_LIST = "reportVideoHardCodedBlackList";

    //与服务器请求参数值约定===========================================================================================
    public static final String PROTOCOL_OPERATION_AMBULANCE = "inpatient_appoinment_ambulance";
    public static final String PROTOCOL_OPERATION_VALUE_NURSE_RESERVATION = "inpatient_appoinment_nurse";
    public static final String PROTOCOL_OPERATION_EXAM = "inpatient_appoinment_exam";
    public static final String PROTOCOL_OPERATION_BED = "inpatient_appoinment_bed";
    public static final String PROTOCOL_OPERATION_ONLINE_PAYMENT = "online_payment";
    public static final String PROTOCOL_OPERATION_DRUG_ORDER_PAYMENT = "drugorder_payment";
    /**
     * PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL holds the same text.
     */
    public static final String PROTOCOL_OPERATION_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    /**
     * Same text as the register action used by doRegister, but here it is an operation value.
     */
    public static final String PROTOCOL_OPERATION_REGISTER = "register";
    public static final String PROTOCOL_OPERATION_PATIENT_UNFOLLOW_HOSPITAL = "patient_unfollow_hospital";
    public static final String PROTOCOL_OPERATION_APPLY = "apply";
    public static final String PROTOCOL_OPERATION_FIRST_PAGE_DATA = "first_page_data";
    public static final String PROTOCOL_OPERATION_ACCEPT = "accept";
    /**
     * PROTOCOL_OPERATION_FRIEND_REJECT holds the same reject text.
     */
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
    public static final String PROTOCOL_OPERATION_IM_USER = "from_easemob";
    public static final String PROTOCOL_OPERATION_READ_APPLY_ARRAY = "read_apply_array";
    public static final String PROTOCOL_OPERATION_FRIEND_APPLY_ARRAY = "apply_array";
    public static final String PROTOCOL_OPERATION_FRIEND_REJECT = "reject";
    public static final String PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    public static final String PROTOCOL_OPERATION_DOCTOR_ADD_PATIENT_REMARK = "doctor_add_patient_remark";
    public static final String PROTOCOL_OPERATION_DOCTOR_GET_PATIENT_FRIEND = "doctor_get_patient_friend";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_FRIEND = "patient_get_doctor_friend";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_IN_XBKP = "patient_get_doctor_in_xbkp";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR = "patient_get_doctor";
    public static final String PROTOCOL_OPERATION_PATIENT_AUDIT = "patient_audit";

    /**
     * Event values callers can pass to doUpdateAppointment; that method sends whatever event text
     * it receives.
     */
    public static final String PROTOCOL_EVENT_CONSULTATION = "CONSULTATION";
    public static final String PROTOCOL_EVENT_FIRST_CONSULTATION = "FIRST_CONSULTATION";
    public static final String PROTOCOL_EVENT_OTHER = "OTHER";
    //协议相关常量
    private static final String PROTOCOL_HTTP = "http";

    //订单相关常量
    public static final String ORDER_STATE_WAITE_PAY = "0";    //待支付
    public static final String ORDER_STATE_WAITE_CONFIRM = "1";    //待确认
    public static final String ORDER_STATE_WAITE_SERVER = "2";    //待服务
    public static final String ORDER_STATE_CANNCELED = "3";    //已取消
    public static final String ORDER_STATE_REFUNDED_REFUSE = "4";    //已退款（拒绝）
    public static final String ORDER_STATE_REFUNDED_OTHER = "5";    //已退款（其它）
    public static final String ORDER_STATE_COMPLETED = "6";    //已完成
    /**
     * Order state 9. It follows 6 directly in this list, so a switch over these constants never
     * sees 7 or 8.
     */
    public static final String ORDER_STATE_SERVED = "9";    //已服务
    //我的账单列表
    private static final String MY_BILL_LIST_CARD_ID = "card_id";

    public static final String PROTOCOL_OPERATION_VIDEO_DIAGNOSIS_PAYMENT = "videodiagnosis_payment";
    public static final String PROTOCOL_OPERATION_VIPCARD_PAYMENT = "vipcard_payment";

    /**
     * Operation value with a hyphen, unlike the underscore style of the other operation values.
     */
    public static final String PROTOCOL_PROVINCE_CITY = "province-city";
    /**
     * Key under which smsConfirmCodeValidate sends the code type.
     */
    public static final String PROTOCOL_SMS_TYPE = "sms_type";

    /**
     * Key under which getPaymentVoucher sends the phone number. Most other methods use mobile
     * instead.
     */
    public static final String PROTOCOL_TELEPHONE = "telephone";
    /**
     * Snake-case confirmation code key, used by doRegister, doSetPassword, the card methods and
     * the payment methods.
     */
    public static final String PROTOCOL_PIN_CODE = "confirm_code";
    /**
     * Key under which doRegister, doLogin and doSetPassword send the password. doSetPassword puts
     * the new password here.
     */
    public static final String PROTOCOL_PASSWORD = "password";
    /**
     * Same order_id text as PROTOCOL_KEY_ORDER_ID.
     */
    public static final String PROTOCOL_ORDER_ID = "order_id";
    public static final String PROTOCOL_PROVINCE = "province";
    /**
     * doRegister sends this key only when the referral is non-empty, while updateReferral always
     * sends it.
     */
    public static final String PROTOCOL_REFERRAL = "referral";

    /**
     * Role values in upper case, for callers that fill from_role and to_role in doFriendOption.
     */
    public static final String PROTOCOL_ROLE_PATIENT = "PATIENT";
    public static final String PROTOCOL_ROLE_DOCTOR = "DOCTOR";

    public static final String PROTOCOL_TYPE_VALUE_PHONE_BOOK = "phonebook";

    /**
     * Operation values endDiagnosisService and startDiagnosisService send as literals.
     */
    private static final String PROTOCOL_VALUE_END = "end";
    /**
     * Value getAnswerList sends under the key from, so that getQuestionList returns the caller's
     * own answers.
     */
    private static final String PROTOCOL_VALUE_MYSELF_ANSWERS = "myself_answers";
    private static final String PROTOCOL_VALUE_START = "start";
    /**
     * The switch values are inverted relative to common 1-means-on habits: on is 0 and off is 1.
     * setConsultingSwitchSate follows this, turning true into 0.
     */
    private static final String PROTOCOL_VALUE_SWITCH_OFF = "1";
    private static final String PROTOCOL_VALUE_SWITCH_ON = "0";

    /**
     * Operation value savePatientCommunicaiton sends to patientCommunication.
     */
    private static final String PROTOCOL_SAVE = "save";
    /**
     * Camel-case orderId key, used by go2ConsultPayForm, updateWaitingRoomInfo and the 114 detail
     * and cancel methods.
     */
    private static final String PROTOCOL_PAYMENT_VOUCHER_ORDER_ID = "orderId";

    /**
     * Result code as an int, unlike the string order states above.
     */
    public static final int RESPONSE_SUC_CODE = 0;

    /**
     * Same func text that getMethodKey returns as a literal.
     */
    private static final String URL_METHOD_KEY = "func";

    /**
     * Log tag, EvtarioHttpRequestUtil, shared by the static parse helpers and the push callbacks.
     */
    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();

    /**
     * Single-result callback used by postPushClientId and postUpdatePushToken. It receives
     * isResponseOkay's verdict on success and false on failure.
     */
    public interface BooleanResult {
        void onBooleanResult(boolean result);
    }

    /**
     * Passes the Android Context to HttpRequestUtil. No request tag is set here.
     */
    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    /**
     * Sets the request tag only for a non-empty requestTag. A null or empty tag leaves the one
     * HttpRequestUtil set in super(context) untouched.
     */
    public EvtarioHttpRequestUtil(Context context, String requestTag) {
        super(context);
        if (!TextUtils.isEmpty(requestTag)) {
            setRequestTag(requestTag);
        }
    }

    @Override
    public String getBaseUrl() {
        // The base URL is the host text with api appended directly, with no separator added. Any
        // slash must already end the host value.
        return SystemFunction.getEvtarioHost() + "api";
    }

    @Override
    protected String getMethodKey() {
        // Returns the same func text held by URL_METHOD_KEY, as the name HttpRequestUtil uses for
        // the method key.
        return "func";
    }

    /**
     * Shorthand for encodeParamMap with empty role and userGuid. No user_guid is added, so the
     * token passed to the post is the only user hint.
     */
    private void encodeParamMap(Map paramMap) {
        encodeParamMap(paramMap, "", "");
    }

    /**
     * @param userGuid 业务表-id（模拟登陆），userGuid为空表示当前用户
     */
    public void encodeParamMap(Map paramMap, String role, String userGuid) {
        // A null map puts nothing. An empty map still puts the two-character text {} under params.
        if (paramMap != null) {
            // The caller's map is changed in place. Putting before serialising is what makes
            // user_guid part of the output, and it replaces any user_guid the caller already set.
            if (!TextUtils.isEmpty(userGuid)) {
                paramMap.put("user_guid", userGuid);//模拟登陆时用,注册和登陆时为空
            }
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            // The separator starts empty and becomes a comma after the first pair. This yields
            // {"a":"1","b":"2"} with no leading or trailing comma.
            String separator = "";
            char quotation = '"';
            char colon = ':';
            // The raw Map is viewed through generics, so values may really be Long, Integer or
            // JSONArray. Keys are assigned to String, so a non-String key throws
            // ClassCastException.
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                // Keys are written between quotes without escaping. They must not contain a quote
                // or a backslash, which holds for the literal keys used in this class.
                sb.append(separator).append(quotation).append(key).append(quotation).append(colon)
                        .append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                separator = ",";
            }
            sb.append('}');

            // The whole JSON object goes in as one string value under params, rather than as
            // separate request fields.
            put("params", sb.toString());
        }
    }


    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForSupplementDepositInfo(Map paramMap, String userguid) {
        // Serialises like encodeParamMap, except that values under contacts and showType are
        // appended with no quoting. Callers control those two keys' types.
        if (paramMap != null) {
            if (!TextUtils.isEmpty(userguid)) {
                // This changes the caller's map in place, and runs only for a non-empty userguid.
                // getSupplementDepositInfo passes an empty string, so no user_guid is added from
                // there.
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
                if ("contacts".equals(key)) {
                    // StringBuilder.append(Object) uses toString, so a JSONArray lands as its JSON
                    // array text and a null as the bare word null.
                    sb.append(paramMap.get(key));
                } else if ("showType".equals(key)) {
                    // getSupplementDepositInfo puts an int here. Appending it unquoted yields a
                    // JSON number such as 2, where the default branch would have produced "2".
                    sb.append(paramMap.get(key));
                } else {
                    // Every other key is quoted and escaped as in encodeParamMap. person_id,
                    // inPatientNo and cardNo therefore stay strings, and a null among them becomes
                    // "null".
                    sb.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                separator = ",";
            }
            sb.append('}');

            // The result replaces params just as encodeParamMap's would, so call only one encoder
            // per request.
            put("params", sb.toString());
        }
    }

    /**
     * @param userguid 业务表-id（模拟登陆），userguid为空表示当前用户
     */
    private void encodeParamMapForPublishArticle(Map paramMap, String userguid) {
        // Serialises like encodeParamMap, but the scopes value is copied in as raw JSON so that
        // the server receives an array or object rather than a string.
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
                if ("scopes".equals(key)) {
                    // publishDoctorTalk passes its privilegeSettings string here unchanged. That
                    // string must already be valid JSON text, for example [1,2]; plain words would
                    // leave the params text unparseable.
                    sb.append(paramMap.get(key));
                } else {
                    // title and content take the escaped path, so quotes or newlines in user text
                    // cannot break the object.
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
        // Serialises like encodeParamMap, but contacts is copied in raw. doGroupMessageSent passes
        // a fastjson JSONArray, whose toString gives JSON array text.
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
                if ("contacts".equals(key)) {
                    // A JSONArray holding ids a and b lands as "contacts":["a","b"]. Through
                    // encodeParamMap it would have become one quoted, escaped string instead.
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
        // Serialises like encodeParamMap, but suggest is copied in raw. medicineSuggestedSubmit's
        // suggeststr must therefore already be JSON text.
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
                if ("suggest".equals(key)) {
                    // Nothing here checks that the text is valid JSON. Whatever the caller passes
                    // is what the server receives between the key and the next comma.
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
        // Serialises like encodeParamMap, but ids is copied in raw. remarkDel's ids string must
        // therefore be JSON text, such as an array of ids.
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
                if ("ids".equals(key)) {
                    // With ids equal to [3,7], the params become {"ids":[3,7]}. A value like 3,7
                    // would instead produce two bare tokens after the colon.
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
        // Returns null when the response has no url or an empty data object, since getString on a
        // missing key yields null.
        String url = null;
        // Malformed response text is parsed by fastjson inside parseDataObject and is not caught
        // here, so a JSONException can reach the caller.
        JSONObject data = parseDataObject(responseStr);
        if (data != null) {
            url = data.getString("url");
            if (!TextUtils.isEmpty(url)) {
                if (!url.toLowerCase(Locale.getDefault()).contains("http") || url.startsWith("/")) {
                    url = SystemFunction.getEvtarioHost() + url;
                }
            }
        }
        // Logs the raw response together with the result at verbose level, so the whole response
        // body appears in the log.
        Logger.v(TAG, "parseValidUrl, from " + responseStr + " to " + url);
        return url;
    }

    /**
     * Unlike parseValidUrl, reads fileFieldStorageFileName from the top level and prefixes it with
     * the photo prefix instead of the host.
     */
    public static String parseSavedFileName(String responseStr) {
        String savedPhotoName = null;
        try {
            // Only JSONException is caught. A parse failure therefore yields null plus an error
            // log, and a missing key also yields null because getFullAvatarUrl returns empty input
            // unchanged.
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
     * Returns null or empty input as given. Otherwise applies the same http or leading-slash test
     * as parseValidUrl, but prepends SystemFunction.getEvtarioPhotoPrefix().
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
        // Reads SSO_URL_PREFIX from data and passes it to SystemFunction.setEvtarioPhotoPrefix.
        // getFullAvatarUrl reads its prefix from the same class, so run this before building
        // avatar URLs that should use it.
        try {
            JSONObject data = parseDataObject(responseStr);
            if (data != null) {
                String urlPrefix = data.getString("SSO_URL_PREFIX");
                // A missing or empty prefix, or one not starting with http in any case, is
                // ignored. The previous prefix then stays in place.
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
     * Parses text with fastjson and unwraps data. Malformed text throws JSONException, which
     * parseConfiguration catches and parseValidUrl does not.
     */
    public static JSONObject parseDataObject(String responseStr) {
        JSONObject resp = JSONObject.parseObject(responseStr);
        return parseDataObject(resp);
    }

    public static JSONObject parseDataObject(JSONObject responseObj) {
        JSONObject data;
        // A null response, or one without a data member, yields a new empty JSONObject, so callers
        // usually get a non-null object to query. A data member that is present but JSON null
        // makes getJSONObject return null, which is why callers still null-check.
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
        // Registers the listener before the params are built. preset must not be null, because
        // both callbacks call it unconditionally.
        setRequestCallBack(new HttpRequestListener() {

            @Override
            public void onSuccess(String result) {
                // Success means the HTTP call completed. isResponseOkay then judges the body, so a
                // delivered error reply still reaches preset as false.
                boolean isSuc = isResponseOkay(result);
                preset.onBooleanResult(isSuc);
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                // Logs the push client id and the failure message, then reports false. Returning
                // true hands that value back to HttpRequestUtil's failure handling.
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " +msg);
                preset.onBooleanResult(false);
                return true;
            }

        });

        Map paramMap = new HashMap();
        // Uses the same text as both the operation value and the key carrying the id, so the
        // server finds the id under android_token.
        paramMap.put("operation", "android_token");
        paramMap.put("android_token", pushClientId);
        // A non-empty userGuid adds user_guid to the params. An empty one leaves the request tied
        // to the mobileToken argument only.
        encodeParamMap(paramMap, roleType, userGuid);

        doAsyncRequestPost("updateUser", mobileToken);
    }

    /**
     * Uploads the push token
     */
    public void postUpdatePushToken(final String pushClientId, String mobileToken, final BooleanResult preset) {
        // Uses the same success and failure reporting as postPushClientId, but posts to
        // updatePushToken with the id under token and without any user_guid.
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
        // Sends the phone number under mobile together with confirm_code and password. The token
        // argument is empty, and userGuid is added only when non-empty.
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("mobile", telephone);
        paramMap.put(PROTOCOL_PIN_CODE, pinCode);
        paramMap.put(PROTOCOL_PASSWORD, password);

        // referral is sent only when non-empty. Otherwise a null would turn into the text null
        // during encoding.
        if (!TextUtils.isEmpty(referral)) {
            paramMap.put(PROTOCOL_REFERRAL, referral);
        }
        encodeParamMap(paramMap, "", userGuid);
        doAsyncRequestPost("register", "");
    }

    /**
     * 登录
     */
    public void doLogin(String name, String password, String userguid,
                        HttpRequestListener listener) {
        // The name argument is sent under mobile, so callers pass the login phone number as name.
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
        // Puts the new password under password. oldPassword and the PIN are each added only when
        // non-empty, so a PIN-based reset can omit the old password.
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("mobile", telephone);
        paramMap.put(PROTOCOL_PASSWORD, newPassword);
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
        // Sends an empty params object, or only user_guid when userGuid is non-empty. The token
        // argument is empty.
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        encodeParamMap(paramMap, "", userGuid);
        doAsyncRequestPost("userAgreement", "");
    }

    /**
     * 获取91toogoo首页
     */
    public void doDoctorFirstPage(String role, String userguid, HttpRequestListener listener) {
        // Posts doctorFirstPageV4 with userguid in the token position and an empty params object.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorFirstPageV4", userguid);
    }

    /**
     * 获取91toogoo首页
     */
    public void doPatientFirstPage(String hospital_guid, String role, String userguid, HttpRequestListener listener) {
        // Posts patientFirstPage with userguid in the token position and an empty params object.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientFirstPage", userguid);
    }

    /**
     * 获取医生通讯录列表（包括同事或好友）
     */
    public void doDoctorContacts(String userguid, String userToken, HttpRequestListener listener) {
        // Posts doctorContact with only an optional user_guid. doGetDoctorColleagues hits the same
        // action with paging and a type filter.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap, "", userguid);
        doAsyncRequestPost("doctorContact", userToken);
    }

    /**
     * 获取医生同事
     */
    public void doGetDoctorColleagues(String userguid, String userToken, String type, final int pageNO, final int pageSize, HttpRequestListener listener) {
        // Same action as doDoctorContacts. It adds page_no and page_size as decimal text and the
        // caller's type, with user_guid added when userguid is non-empty.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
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
        // Posts getDoctor91QRCode with an empty params object and userguid as the token argument.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctor91QRCode", userguid);
    }

    /**
     * 增加快捷回复
     */
    public void doQuickReplyAdd(String content, String userguid, HttpRequestListener listener) {
        // Posts quickReplyAdd with the reply text under content. The encoder escapes quotes in
        // that text.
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
        // Posts quickReplyDelete with the given reply_id string.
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
        // Posts quickReplyList with an empty params object.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("quickReplyList", userguid);
    }

    /**
     * 修改快捷回复
     */
    public void doQuickReplyUpdate(String content, long replyId, String userguid, HttpRequestListener listener) {
        // Turns the long replyId into decimal text before encoding, for example 15 becomes "15".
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
        // Posts groupMessageClean with an empty params object.
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("groupMessageClean", userguid);
    }

    /**
     * doctorInfo获取群消息分组
     */
    public void doGroupMessageGroup(String currentGuid, HttpRequestListener listener) {
        // Posts groupMessageList with an empty params object and currentGuid as the token
        // argument.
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
        // Uses a raw-typed Map because contacts holds a JSONArray. encodeParamMapForGroupSend then
        // keeps that value as a JSON array while content is quoted.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("content", message);
        paramMap.put("contacts", contacts);
        // Passes an empty userguid so that no user_guid is added. The user is conveyed only
        // through the token argument of the post.
        encodeParamMapForGroupSend(paramMap, "");
        doAsyncRequestPost("groupMessageSendText", userguid);
    }

    /**
     * 更新头像
     */
    public void doUpdateAvatar(String fullUrl, String userGuid,
                               HttpRequestListener listener) {
        // Sends operation avatar with the full URL under the same avatar key. Build the URL with
        // getFullAvatarUrl first if a relative path came back from an upload.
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
        // Maps true to "1" and false to "0" under accept. The operation value accept tells
        // updateUser which field to change.
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", "accept");
        paramMap.put("accept", String.valueOf(isApprovalNeeded ? 1 : 0));
        encodeParamMap(paramMap);

        doAsyncRequestPost("updateUser", userGuid);
    }

    /**
     * Puts all seven fields unconditionally. Any null argument is therefore sent as the text null,
     * whereas the overload below leaves empty optional fields out.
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

        // Always sends operation and name. id_card, avatar, birthdate, gender and introduction are
        // added only when non-empty, so empty inputs leave those server fields untouched.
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
        // Sends one caller-chosen key with operation basic. A key of operation would overwrite
        // basic, so callers must pick another field name.
        setRequestCallBack(listener);
        Map paramMap = new HashMap();
        paramMap.put("operation", "basic");
        paramMap.put(key, value);
        encodeParamMap(paramMap);

        doAsyncRequestPost("updateUser", userGuid);
    }


    /**
     * Sends operation, paging, patient_guid, hospital_guid, department_id and keyword
     * unconditionally. Unused filters should be passed as empty strings rather than null.
     */
    public void doDoctorArray(String operation, int pageNO, int pageSize, String patientGuid, String hospitalGuid,
                              String departmentId, String keyword, String userToken,
                              HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);
        paramMap.put("page_no", String.valueOf(pageNO));
        paramMap.put("page_size", String.valueOf(pageSize));
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("department_id", departmentId);
        paramMap.put("keyword", keyword);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctorArray", userToken);
    }

	/**
	 * 获取我已关注医院医生列表
	 * 
	 * @param searchWords
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doMyFollowHospitalDoctorArray(String searchWords, int pageNo,
			int pageSize, String currentUserToken,
			HttpRequestListener requestListener) {
		// keyword is sent only when non-empty, so a blank search returns the unfiltered followed
		// list.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		if (!TextUtils.isEmpty(searchWords)) {
			paramMap.put("keyword", searchWords);
		}
		encodeParamMap(paramMap);
		doAsyncRequestPost("myFollowHospitalDoctorArray", currentUserToken);
	};

	/**
	 * 搜索医院医生列表
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param keywords
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void searchDoctorArray(int pageNo, int pageSize, String keywords,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends keyword even when null. The encoder then turns it into the text null.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("keyword", keywords);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDoctorSearch", currentUserToken);
	};

	/**
	 * 搜索同事
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param keywords
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void getHospitalDoctorColleagueSearch(int pageNo, int pageSize,
			String keywords, String currentUserToken,
			HttpRequestListener requestListener) {
		// Reads hospital_guid from AppSharedPreferencesHelper at call time, so the search follows
		// whichever hospital is current when the method runs.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("hospital_guid",
				AppSharedPreferencesHelper.getCurrentHospitalGuid());
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("keyword", keywords);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDoctorColleagueSearch", currentUserToken);
	};

	/**
	 * 获取科室医生列表
	 * 
	 * @param departmentId
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doDepartmentDoctorArray(String departmentId,
			String currentUserToken, HttpRequestListener requestListener) {

		// Sends only department_id and posts hospitalDepartmentDoctorArray.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("department_id", departmentId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartmentDoctorArray", currentUserToken);
	};

	/**
	 * 获取同事列表(科室同事)
	 * 
	 * @param departmentId
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void getHospitalDoctorColleagueArray(int departmentId, int pageNo,
			int pageSize, String currentUserToken,
			HttpRequestListener requestListener) {
		// Also reads hospital_guid from AppSharedPreferencesHelper. The int departmentId becomes
		// decimal text before encoding.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("hospital_guid",
				AppSharedPreferencesHelper.getCurrentHospitalGuid());
		paramMap.put("department_id", String.valueOf(departmentId));
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDoctorColleagueArray", currentUserToken);
	};

	/**
	 * 获取预约列表
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param status
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doAppointmentList(int pageNo, int pageSize, String status,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends paging and status and posts getAppointmentArray.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("status", status);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getAppointmentArray", currentUserToken);
	};

	/**
	 * 获取医院列表
	 * 
	 * @param operation
	 * @param pageNo
	 * @param pageSize
	 * @param provinceId
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doHospitalList(String operation, int pageNo,
			int pageSize, String provinceId, String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends paging, operation and province_id and posts getHospitalArray.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("operation", operation);
		paramMap.put("province_id", provinceId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getHospitalArray", currentUserToken);
	};

	public void doRetrieveConfirmCode(String phone, String operation,
			HttpRequestListener requestListener) {
		// Posts with an empty token, so no login is needed. The operation value tells the server
		// what the code is for.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("mobile", phone);
		paramMap.put("operation", operation);
		encodeParamMap(paramMap);
		doAsyncRequestPost("retrieveConfirmCode", "");
	}

	/**
	 * @param pageNo
	 * @param pageSize
	 * @param hospitalGuid
	 * @param newsType
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doNewsArray(int pageNo, int pageSize, String hospitalGuid,
			String newsType, String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends paging, hospital_guid and the news type under type.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("type", newsType);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getNewsArray", currentUserToken);
	}

	/**
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGalberexNewsArray(int pageNo, int pageSize,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends paging only and posts hospitalNewsArray.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalNewsArray", currentUserToken);
	}

	/**
	 * @param noticeId
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doNewsStatusUpdate(long noticeId, String hospitalGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		// Puts the long noticeId directly. The encoder writes it as quoted decimal text, for
		// example "88".
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("news_id", noticeId);
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("operation", "read");
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateNewsStatus", currentUserToken);
	}

	/**
	 * @param operation
	 * @param pageNo
	 * @param pageSize
	 * @param keywords
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doPatientArray(String operation, int pageNo, int pageSize,
			String keywords, String currentUserToken,
			HttpRequestListener requestListener) {
		// A pageNo of -1 leaves out both page_no and page_size, which asks for the list unpaged.
		// Any other value, including 0, sends both.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// 页码为 -1 时不分页
		if (pageNo != -1) {
			paramMap.put("page_no", String.valueOf(pageNo));
			paramMap.put("page_size", String.valueOf(pageSize));
		}
		paramMap.put("operation", operation);
		paramMap.put("keyword", keywords);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getPatientArray", currentUserToken);
	}

	/**
	 * 获取医院信息
	 * 
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doHospitalDetail(String hospitalGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends an empty params object and posts hospitalInfo.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalInfo", currentUserToken);
	};

	/**
	 * 获取医院信息
	 * 
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doHospitalDetailV2(String currentUserToken,
			HttpRequestListener requestListener) {
		// Posts hospitalInfoV2 without calling any encoder, so this method itself puts no params.
		setRequestCallBack(requestListener);
		doAsyncRequestPost("hospitalInfoV2", currentUserToken);
	};

	/**
	 * @param patientId
	 * @param important
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doImportantPatient(String patientId, boolean important,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends operation single with patient_guid, and important as "1" for true or "0" for
		// false.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("operation", "single");
		paramMap.put("patient_guid", patientId);
		paramMap.put("important", important ? String.valueOf(1) : String
				.valueOf(0));
		encodeParamMap(paramMap);
		doAsyncRequestPost("setImportantPatient", currentUserToken);
	}

	/**
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetHosIntroduction(String hospitalGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends an empty params object and posts hospitalIntroduction.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalIntroduction", currentUserToken);
	}

	/**
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetDoctorInfo(String doctorGuid, String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends doctor_guid in snake case to patientGetDoctorInfo.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientGetDoctorInfo", currentUserToken);
	};

	/**
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetDoctorServiceList(String doctorGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends doctorGuid in camel case to getTreatServiceInfo.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctorGuid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getTreatServiceInfo", currentUserToken);
	};

	/**
	 * 获取医生详情
	 * 
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void getDoctorInfo(String doctorGuid, String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends doctorGuid in camel case to patientGetDoctorDetailInfo. It has the same inputs as
		// doGetDoctorInfo but a different action and key.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctorGuid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientGetDoctorDetailInfo", currentUserToken);
	};

	/**
	 * Does not call setRequestCallBack; the listener goes straight to the post. The token argument
	 * is empty.
	 */
	public void doDeleteUser(String username,
			HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		paramMap.put("mobile", username);
		encodeParamMap(paramMap);
		doAsyncRequestPost("deleteUser", "", httpRequestListener);
	}

	public void doSystemEcho(HttpRequestListener httpRequestListener) {
		// Posts echo with no params and an empty token.
		doAsyncRequestPost("echo", "", httpRequestListener);
	}

	public void doSystemConfig(boolean isDevelop,
			HttpRequestListener httpRequestListener) {
		// Posts systemConfig with an empty token and no params; the reply can be handed to
		// parseConfiguration.
		doAsyncRequestPost("systemConfig", "", httpRequestListener);
	}

	// 好友操作
	public void doFriendOption(String operation, String fromGuid,
			String toGuid, String fromRole, String toRole, String reason,
			String applyId, String patientGuid, String hospitalGuid,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		// Fills timeStamp with -1, which the full overload sends as "0", then delegates.
		doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason,
				applyId, patientGuid, hospitalGuid, -1, currentUserToken,
				httpRequestListener);
	}

	public void doFriendOption(String operation, String fromGuid,
			String toGuid, String fromRole, String toRole, String reason,
			String applyId, String patientGuid, String hospitalGuid,
			long timeStamp, String currentUserToken,
			HttpRequestListener httpRequestListener) {
		// Fills an empty remark, which the full overload sends as an empty string, then delegates.
		doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason,
				applyId, patientGuid, hospitalGuid, timeStamp, "",
				currentUserToken, httpRequestListener);
	}

	public void doFriendOption(String operation, String fromGuid,
			String toGuid, String fromRole, String toRole, String reason,
			String applyId, String patientGuid, String hospitalGuid,
			long timeStamp, String remark, String currentUserToken,
			HttpRequestListener httpRequestListener) {
		// Builds the full friend request. The nine string fields go in unconditionally, so a null
		// in any of them is sent as the text null.
		HashMap paramMap = new HashMap();
		paramMap.put("operation", operation);
		paramMap.put("from_guid", fromGuid);
		paramMap.put("to_guid", toGuid);
		paramMap.put("from_role", fromRole);
		paramMap.put("to_role", toRole);
		paramMap.put("reason", reason);
		paramMap.put("apply_id", applyId);
		paramMap.put("patient_guid", patientGuid);
		paramMap.put("hospital_guid", hospitalGuid);
		// Only a positive timeStamp is sent as its digits. Zero or negative values, including the
		// -1 default, become "0".
		if (timeStamp > 0)
			paramMap.put("timestamp", String.valueOf(timeStamp));
		else
			paramMap.put("timestamp", "0");
		// A null or empty remark becomes an empty string. This keeps the literal text null out of
		// the request.
		if (TextUtils.isEmpty(remark))
			paramMap.put("remark", "");
		else
			paramMap.put("remark", remark);
		encodeParamMap(paramMap);
		doAsyncRequestPost("friend", currentUserToken, httpRequestListener);
	}

	public void doGetPatientInfo(String operation, String patientGuid,
			String currentUserToken,
			HttpRequestListener httpRequestListener) {
		// Sends patient_guid and operation unconditionally and posts getPatient.
		HashMap paramMap = new HashMap();
		paramMap.put("patient_guid", patientGuid);
		paramMap.put("operation", operation);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
	}

	/*
	 * patient_guid|【目标患者guid】
	 */
	public void doGetPatientInfo(String operation, String doctorGuid,
			String patientGuid, String patientXbId, String currentUserToken,
			HttpRequestListener httpRequestListener) {

		// Always sends doctor_guid and operation. patient_guid and xbkp_user are added only when
		// non-empty, so the caller can identify the patient by either one.
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("operation", operation);
		if (!TextUtils.isEmpty(patientGuid))
			paramMap.put("patient_guid", patientGuid);
		if (!TextUtils.isEmpty(patientXbId))
			paramMap.put("xbkp_user", patientXbId);
		encodeParamMap(paramMap);

		doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
	}

	public void doGetDoctor(String operation, String uid,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		// Delegates with an empty doctorXbId, which the full overload sends as an empty
		// doctor_xbkp_user.
		doGetDoctor(operation, uid, "", currentUserToken, httpRequestListener);
	}

	public void doGetDoctor(String operation, String uid, String doctorXbId,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		paramMap.put("operation", operation);
		// Null or empty ids become empty strings rather than the text null. Both doctor_guid and
		// doctor_xbkp_user are therefore always present.
		if (TextUtils.isEmpty(uid))
			paramMap.put("doctor_guid", "");
		else
			paramMap.put("doctor_guid", uid);
		if (TextUtils.isEmpty(doctorXbId))
			paramMap.put("doctor_xbkp_user", "");
		else
			paramMap.put("doctor_xbkp_user", doctorXbId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getDoctor", currentUserToken, httpRequestListener);
	}

	/*
	 * doctor_easemob_user 【目标医生环信用户名】
	 */
	public void doGetImDoctor(String imId, String appToken,
			HttpRequestListener httpRequestListener) {
		// Looks the doctor up by IM user name with a fixed operation value and posts getDoctor
		// with appToken.
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_easemob_user", imId);
		paramMap.put("operation", "patient_get_doctor_in_im");
		encodeParamMap(paramMap);
		doAsyncRequestPost("getDoctor", appToken, httpRequestListener);
	}

	/*
	 * 更新预约信息
	 */
	public void doUpdateAppointment(String doctorGuid, String appointmentGuid,
			String event, String patientGuid, String address, String time,
			String memo, String operation, String currentUserToken,
			HttpRequestListener httpRequestListener) {

		// Sends all eight appointment fields unconditionally. A null in any of them becomes the
		// text null.
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("appointment_guid", appointmentGuid);
		paramMap.put("event", event);
		paramMap.put("patient_guid", patientGuid);
		paramMap.put("address", address);
		paramMap.put("time", time);
		paramMap.put("memo", memo);
		paramMap.put("operation", operation);
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateAppointment", currentUserToken,
				httpRequestListener);
	}

	public void doGetHospitalDepartmentOld(String hospitalId,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		// Sends hospital_guid to getHospitalDepartment.
		HashMap paramMap = new HashMap();
		paramMap.put("hospital_guid", hospitalId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getHospitalDepartment", currentUserToken,
				httpRequestListener);
	}

	public void doGetHospitalDepartment(String src, String currentUserToken,
			HttpRequestListener httpRequestListener) {
		// Sends src, the department list source, to hospitalDepartment.
		HashMap paramMap = new HashMap();
		paramMap.put("src", src);// 科室列表来源
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartment", currentUserToken,
				httpRequestListener);
	}

	public void doGetAreaArray(String operation, String provinceId,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		// Sends operation and province_id to getAreaArray.
		HashMap paramMap = new HashMap();
		paramMap.put("operation", operation);
		paramMap.put("province_id", provinceId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getAreaArray", currentUserToken, httpRequestListener);
	}

	/**
	 * 获取医生排班信息
	 * 
	 * @param doctorGuid
	 * @param type
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetDoctorSchdule(String doctorGuid, String type,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends doctor_guid and, only when non-empty, type; posts doctorSchedule.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		if (!TextUtils.isEmpty(type))
			paramMap.put("type", type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorSchedule", currentUserToken);
	}

	public void doGetDoctorSchdule(String doctorGuid, String type,
			String departmentId, String regServiceClass,
			String currentUserToken, HttpRequestListener requestListener) {
		// Adds deptIdFromHIS and regServiceClass to the doctor_guid and optional type of the
		// overload above, and posts doctorSchedulePT instead.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		if (!TextUtils.isEmpty(type))
			paramMap.put("type", type);
		paramMap.put("deptIdFromHIS", departmentId);
		paramMap.put("regServiceClass", regServiceClass);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorSchedulePT", currentUserToken);
	}

	public void doGetDoctorSchduleTime(String infoId,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends the schedule infoId to doctorAppointmentTime.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("infoId", infoId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorAppointmentTime", currentUserToken);
	}

	/**
	 * 获取就诊卡校验码
	 * 
	 * @param type
	 * @param cardId
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doregistrationCardConfirmCodeSend(String type, String cardId,
			String currentUserToken, HttpRequestListener requestListener) {
		// Sends the code type as operation and card_id to registrationCardConfirmCodeSend.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("operation", type);
		paramMap.put("card_id", cardId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardConfirmCodeSend",
				currentUserToken);
	}

	/**
	 * 按时段挂号
	 * 
	 * @param deptId
	 * @param doctorId
	 * @param cardId
	 * @param time
	 * @param timeSlot
	 * @param startTime
	 * @param endTime
	 * @param timeslotSeq
	 * @param infoId
	 * @param confirmCode
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void registerAppointmentCreate(String deptId, String doctorId,
			String cardId, String time, String timeSlot, String startTime,
			String endTime, String timeslotSeq, String infoId,
			String confirmCode, String currentUserToken,
			HttpRequestListener requestListener) {
		// Always sends department, doctor, card, time, slot, infoId and confirm_code. startTime,
		// endTime and timeSlotSeq are added only when non-empty.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("deptIdFromHIS", deptId);
		paramMap.put("doctor_guid", doctorId);
		paramMap.put("card_id", cardId);
		paramMap.put("time", time);
		paramMap.put("time_slot", timeSlot);
		// Skipping empty optional fields keeps the text null out of the request when a slot has no
		// start, end or sequence.
		if (!TextUtils.isEmpty(startTime))
			paramMap.put("startTime", startTime);
		if (!TextUtils.isEmpty(endTime))
			paramMap.put("endTime", endTime);
		if (!TextUtils.isEmpty(timeslotSeq))
			paramMap.put("timeSlotSeq", timeslotSeq);
		paramMap.put("infoId", infoId);
		paramMap.put("confirm_code", confirmCode);
		encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentCreateByTimeSlot", currentUserToken);
	}

	/**
	 * @param deptId
	 * @param doctorId
	 * @param cardId
	 * @param time
	 * @param timeSlot
	 * @param startTime
	 * @param endTime
	 * @param timeslotSeq
	 * @param infoId
	 * @param confirmCode
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void registerAppointmentCreatePT(String deptId, String doctorId,
			String cardId, String time, String timeSlot, String startTime,
			String endTime, String timeslotSeq, String infoId,
			String confirmCode, String currentUserToken,
			HttpRequestListener requestListener) {
		// Builds exactly the same keys as registerAppointmentCreate and posts
		// registerAppointmentCreateByTimeSlotPT.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("deptIdFromHIS", deptId);
		paramMap.put("doctor_guid", doctorId);
		paramMap.put("card_id", cardId);
		paramMap.put("time", time);
		paramMap.put("time_slot", timeSlot);
		if (!TextUtils.isEmpty(startTime))
			paramMap.put("startTime", startTime);
		if (!TextUtils.isEmpty(endTime))
			paramMap.put("endTime", endTime);
		if (!TextUtils.isEmpty(timeslotSeq))
			paramMap.put("timeSlotSeq", timeslotSeq);
		paramMap.put("infoId", infoId);
		paramMap.put("confirm_code", confirmCode);
		encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentCreateByTimeSlotPT", currentUserToken);
	}

	/**
	 * @param department_id
	 * @param type
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void hospitalDepartmentDoctorArraySortByTitle(String department_id,
			String type, String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends department_id and, only when non-empty, type.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("department_id", department_id);
		if (!TextUtils.isEmpty(type))
			paramMap.put("type", type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartmentDoctorArraySortByTitle",
				currentUserToken);
	}

	/**
	 * @param department_id
	 * @param date
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void hospitalDepartmentDoctorArrayFilterBySchedule(
			String department_id, String date, String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends department_id and, only when non-empty, date; posts doctorResgistration4Days.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("department_id", department_id);
		if (!TextUtils.isEmpty(date))
			paramMap.put("date", date);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorResgistration4Days",
				currentUserToken);
	}

	/**获取预约列表
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void myAppointmentHospitalDoctorArray(int pageNo,
			int pageSize,String currentUserToken,
			HttpRequestListener requestListener) {
		// Sends page_no and page_size to myAppointmentHospitalDoctorArray.
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("myAppointmentHospitalDoctorArray", currentUserToken);
	}

    /*
     * Each method builds a fresh parameter map, hands it to encodeParamMap and then posts to a named
     * server action. No method keeps request state of its own, so every call stands alone.
     */
	// 挂号卡服务
	public void doGetRegistrationCardList(String userToken,HttpRequestListener listener) {
		// Sends an empty params object to hospitalRegistrationCardList.
		this.setRequestCallBack(listener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardList", userToken);
	}

	public void doQueryRegistrationCardListByInfo(String hospitalGuid,String name,
												  String idCard,String phone,String confirmCode,String userToken,HttpRequestListener listener) {
		// Always sends hospital_guid, name and id_card. mobile and confirm_code are added only
		// when Utils.isNotBlank accepts them.
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("name", name);
		paramMap.put("id_card", idCard);

		if (Utils.isNotBlank(phone)){
			paramMap.put("mobile", phone);
		}

		if (Utils.isNotBlank(confirmCode)){
			paramMap.put("confirm_code", confirmCode);
		}

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardQueryByInfo", userToken);
	}

	/**
	 * Sends card_id to registrationCardQueryByCardId.
	 */
	public void doQueryRegistrationCardListById(String cardId,String userToken,HttpRequestListener listener) {
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardQueryByCardId", userToken);
	}
	
	public void doAddRegistrationCard(String hospitalGuid,String name,
			String idCard,String sex,String phone,String cardNo,
			String confirmCode,String userToken,HttpRequestListener listener) {
		// Does not call setRequestCallBack; the listener goes to the post. mobile and card_no are
		// optional, but confirm_code is always put.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("name", name);
		paramMap.put("id_card", idCard);
		paramMap.put("gender", sex);
		if(Utils.isNotBlank(phone)){
			
			paramMap.put("mobile", phone);
		}
		
		if(Utils.isNotBlank(cardNo)){
			
			paramMap.put("card_no", cardNo);
		}
		
		paramMap.put("confirm_code", confirmCode);
		
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardAdd", userToken, listener);
	}
	
	public void doDeleteRegistrationCard(String cardId,
			String userToken,HttpRequestListener listener) {
		// Sends card_id to registrationCardDelete, with the listener passed to the post.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardDelete", userToken, listener);
	}
	
	public void doAddHospitalRegistrationCard(String cardName, String cardNumber, String sex, String phone, String confirmCode,
											  String cardNo, String hospitalCardNo,   //医院就诊卡  和就诊卡卡号
											  String userToken, HttpRequestListener listener) {
		// Sends name, id_card, gender and confirm_code. mobile is added when not blank, and
		// his_card and relation_code only when non-empty.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("name", cardName);
		paramMap.put("id_card", cardNumber);
		paramMap.put("gender", sex);
		if(Utils.isNotBlank(phone)){

			paramMap.put("mobile", phone);
		}

		paramMap.put("confirm_code", confirmCode);
		if (!TextUtils.isEmpty(cardNo)){
			paramMap.put("his_card", cardNo);
		}
		if (!TextUtils.isEmpty(hospitalCardNo)){
			paramMap.put("relation_code", hospitalCardNo);
		}
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardAdd", userToken, listener);
	}

	public void doDeleteHospitalRegistrationCard(String cardId,String userToken, HttpRequestListener listener){
		// Sends card_id to hospitalRegistrationCardDelete.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardDelete", userToken, listener);
	}

	public void doRefreshHospitalRegistrationCard(String cardId, String userToken, HttpRequestListener listener){
		// Sends card_id to hospitalRegistrationCardRefresh.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardRefresh", userToken, listener);
	}

	public void setDefaultRegistrationCard(String cardId, String userToken, HttpRequestListener listener){
		// Sends card_id as text to hospitalRegistrationCardDefault. The V1 method parses it to an
		// Integer first.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardDefault", userToken, listener);
	}

	public void doBindRegistrationCard(String cardId, String cardNo,
									   String userToken, HttpRequestListener listener){
		// Sends card_id and card_no to registrationCardBind.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		paramMap.put("card_no", cardNo);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardBind", userToken, listener);
	}

	/**
	 * 发送动态密码
	 * @param mode
	 * @param cardId
	 * @param cardNo
	 * @param userToken
	 * @param listener
     */
	public void doSendRegistrationCardConfirmCode(String mode,String cardId,String cardNo,String userToken,HttpRequestListener listener) {
		// Sends the mode as operation and card_id, and posts registrationCardConfirmCodeSend.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("operation", mode);
		paramMap.put("card_id", cardId);

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardConfirmCodeSend", userToken, listener);
	}
	
	// 挂号预约
	public void hospitalRegisterAppointmentPendingArray(String userToken,HttpRequestListener listener) {
		// Sends an empty params object to the pending appointment list action.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegisterAppointmentPendingArray", userToken, listener);
	}
	
	public void hospitalRegisterAppointmentFinishedArray(String userToken,HttpRequestListener listener) {
		// Sends an empty params object to the finished appointment list action.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegisterAppointmentFinishedArray", userToken, listener);
	}
	
	public void hospitalRegistrationPendingArray(String userToken,HttpRequestListener listener) {
		// Sends an empty params object to the pending registration list action.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationPendingArray", userToken, listener);
	}
	
	public void hospitalRegistrationFinishedArray(String userToken,HttpRequestListener listener) {
		// Sends an empty params object to the finished registration list action.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationFinishedArray", userToken, listener);
	}
	
	public void registerAppointmentDefaultCardGet(String doctorGuid,String userToken,HttpRequestListener listener) {
		// Sends doctor_guid to registerAppointmentDefaultCardGet.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentDefaultCardGet", userToken, listener);
	}

	public void registerSpecialAppointmentDefaultCardGet(String doctorGuid,String userToken,HttpRequestListener listener) {
		// Same doctor_guid as the non-PT method, sent to registerAppointmentDefaultCardGetPT.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentDefaultCardGetPT", userToken, listener);
	}

	public void getAppointmentNotice(String type,String userToken,HttpRequestListener listener) {
		// Sends a single type to appointmentNotice.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("type",type);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("appointmentNotice", userToken, listener);
	}
	 // 就医指南
    public void getGuideArray(String hospitalGuid, int pageIndex, int pageSize, String userToken, HttpRequestListener listener){
        // Uses camel-case hospitalGuid, pageIndex and pageSize, unlike the snake-case keys of most
        // other list methods.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("getGuideArray", userToken, listener);
    }

    //健康科普
    public void getHealthKnowledgeArray(String hospitalGuid, int pageIndex, int pageSize, String userToken, String type, HttpRequestListener listener){
        // Same keys as getGuideArray plus type. It posts getHealthKnowledgeArray.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        paramMap.put("type", type);
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("getHealthKnowledgeArray", userToken, listener);
    }

    //其他服务
    public void getServiceArray(String hospitalGuid, int pageIndex, int pageSize, String userToken, HttpRequestListener listener){
        // Same keys as getGuideArray; posts getServiceArray.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("getServiceArray", userToken, listener);
    }


    //改变状态 票据/消息
    public void updateInfoStatus(String statusType, long id, String userToken, HttpRequestListener listener){
        // Puts the long id directly; the encoder writes it as quoted decimal text. operation is
        // fixed to read.
        HashMap paramMap = new HashMap();
        paramMap.put("type", statusType);
        paramMap.put("id", id);
        paramMap.put("operation", "read");
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("updateInfoStatus", userToken, listener);
    }


	/**
	 * 反馈意见
	 * @param feedbackInfo
	 * @param contact
	 * @param userToken
	 * @param listener
     */
	public void doFeedback(String feedbackInfo, String contact, String userToken, HttpRequestListener listener) {
		// Sends contact and content and posts createFeedback.
		HashMap paramMap = new HashMap();
		paramMap.put("contact", contact);
		paramMap.put("content", feedbackInfo);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("createFeedback", userToken, listener);
	}

	/**
	 * 获取反馈联系信息
	 * @param userToken
	 * @param listener
     */
	public void doContactGroup(String userToken, HttpRequestListener listener){
		// Posts getFeedbackNotice without building params.
		this.doAsyncRequestPost("getFeedbackNotice", userToken, listener);
	}


	//选票据
	/**
	 * 选择票据默认传个2
	 * @param userToken
	 * @param listener
     */
	public void getBillStatus(String cardId, String userToken, HttpRequestListener listener){
		// card_id is sent only when non-empty. type, pageIndex and pageSize are fixed to 2, 0 and
		// 20, so this always asks for the first page of twenty.
		HashMap paramMap = new HashMap();
		if (!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		paramMap.put("type", "2");
		paramMap.put("pageIndex", "0");
		paramMap.put("pageSize", "20");
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getBillList", userToken, listener);
	}

	/** 获取票据列表信息
	 */
	public void getBillList(String cardId, String type, String pageIndex, String pageSize, String userToken, HttpRequestListener httpRequestListener){
		// Same shape as getBillStatus, but type, pageIndex and pageSize come from the caller as
		// strings.
		HashMap paramMap = new HashMap();
		if (!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		paramMap.put("type", type);
		paramMap.put("pageIndex", pageIndex);
		paramMap.put("pageSize", pageSize);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getBillList", userToken, httpRequestListener);
	}

	public void pay(String type, String confirmCode, String sourceId, String cardId,  String userToken, HttpRequestListener httpRequestListener){
		// Sends type, confirm_code, sourceId under id, and card_id to pay.
		HashMap paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("confirm_code", confirmCode);
		paramMap.put("id", sourceId);
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("pay", userToken, httpRequestListener);
	}

	/** 获取票据详细信息
	 */
	public void getBillDetailById(String billId, String userToken, HttpRequestListener httpRequestListener){
		// Sends billId to getBillDetailById.
		HashMap paramMap = new HashMap();
		paramMap.put("billId", billId);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getBillDetailById", userToken, httpRequestListener);
	}

    //可以挂号
	public void checkRegistrable(String userToken, HttpRequestListener listener){
        // Posts checkRegistrable without params.
        this.doAsyncRequestPost("checkRegistrable", userToken, listener);
    }

    /**
     * 在线帮助欢迎语
     * @param name
     * @param userToken
     * @param listener
     */
    public void doOnlineHelpWelcome(String name, String userToken, HttpRequestListener listener) {
        // Sends the name under customer_service to onlineHelpWelcome.
        HashMap paramMap = new HashMap();
        paramMap.put("customer_service", name);
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("onlineHelpWelcome", userToken, listener);
    }

	/**
	 * 获取专家医生时间表
	 *
	 * @param departmentId
	 * @param userToken
	 * @param listener
	 */
	public void hospitalDepartmentExpertDoctorWeekSchedule(String departmentId, String userToken, HttpRequestListener listener) {
		// Sends department_id with operation fixed to all.
		HashMap paramMap = new HashMap();
		paramMap.put("department_id",departmentId);
		paramMap.put("operation", "all");
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartmentExpertDoctorWeekSchedule", userToken, listener);
	}

	public void getPaymentList(int type, int page, int size, String userToken, HttpRequestListener listener){
		// Puts three ints directly; the encoder quotes them, so page 1 goes out as "1". Posts
		// getPaymentList.
		HashMap paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("pageIndex", page);
		paramMap.put("pageSize", size);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getPaymentList", userToken, listener);
	}

	public void getPaymentListV2(int type, int page, int size, String userToken, HttpRequestListener listener){
		// Identical params to getPaymentList, posted to getPaymentListV2.
		HashMap paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("pageIndex", page);
		paramMap.put("pageSize", size);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getPaymentListV2", userToken, listener);
	}

	/**
	 * 获取支付订单号
	 * @param channel
	 * @param srcType
	 * @param srcId
	 * @param cardId
	 * @param userToken
	 * @param listener
     */
	public void getOutTradeNo(String channel, String srcType, String srcId, String cardId, String userToken, HttpRequestListener listener){
		// Sends channel, src_type, src_id and card_id to getOutTradeNo.
		HashMap paramMap = new HashMap();
		paramMap.put("channel", channel);
		paramMap.put("src_type", srcType);
		paramMap.put("src_id", srcId);
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getOutTradeNo", userToken, listener);
	}

	/**
	 * 缴费完毕反馈第三方
	 * @param outTradeNo
	 * @param resultStatus
	 * @param totalFee
	 * @param userToken
	 * @param listener
     */
	public void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee, String userToken, HttpRequestListener listener){
		// Sends out_trade_no, resultStatus and total_fee to thirdPartyPay.
		HashMap paramMap = new HashMap();
		paramMap.put("out_trade_no", outTradeNo);
		paramMap.put("resultStatus", resultStatus);
		paramMap.put("total_fee", totalFee);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("thirdPartyPay", userToken, listener);
	}



	/**
	 * 获取分享APP配置信息
	 *
	 * @param listener
     */
	public void getShareAppConfig(HttpRequestListener listener) {
		// Registers the listener and posts shareApp with an empty token and no params.
		this.setRequestCallBack(listener);
		
		this.doAsyncRequestPost("shareApp", "");
	}
	
	/**
	 * 获取分享医生配置信息
	 *
	 */
	public void getShareDoctorConfig(String userToken, HttpRequestListener listener) {
		// Registers the listener and posts shareDoctor91QRCode with the user token and no params.
		this.setRequestCallBack(listener);
		
		this.doAsyncRequestPost("shareDoctor91QRCode", userToken);
	}

	/**
	 * 获取医院医生科室信息数组
	 *
	 * @param hospitalGuid 医院编号
	 * @param userToken    用户口令
	 * @param listener     回调函数
     */
	public void doGetHospitalDoctorDepartment(String hospitalGuid,String userToken,HttpRequestListener listener) {
		// Delegates with an empty index type, so no type key is sent.
		this.doGetHospitalDoctorDepartment(hospitalGuid, userToken, "", listener);
	}

	/**
	 * 获取医院医生科室信息数组
	 *
	 * @param hospitalGuid 医院编号
	 * @param userToken    用户口令
	 * @param listener     回调函数
     */
	public void doGetHospitalDoctorDepartment(String hospitalGuid, String userToken, String index_type, HttpRequestListener listener) {
		// Sends hospital_guid, and type only when index_type is non-empty; posts
		// hospitalDoctorDepartment.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		if (!TextUtils.isEmpty(index_type)){
			paramMap.put("type", index_type);
		}
		this.encodeParamMap(paramMap);
		
		doAsyncRequestPost("hospitalDoctorDepartment", userToken, listener);
	}

	/**
	 * 获取聊天设置
	 * @param doctorId
	 * @param httpRequestListener
     */
	public void getChatSetting(String doctorId, String userToken, HttpRequestListener httpRequestListener) {
		// Sends xbkp_user and the current hospital guid read from AppSharedPreferencesHelper;
		// posts getUserMainInfo.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("xbkp_user", doctorId);
		paramMap.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
		this.encodeParamMap(paramMap);

		this.doAsyncRequestPost("getUserMainInfo", userToken, httpRequestListener);
	}

	public void getInPatientBillDetailById(String billId, String userToken, HttpRequestListener listener){
		// Registers the listener and also passes it to the post. It sends billId to
		// getInPatientBillDetailById.
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("billId", billId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getInPatientBillDetailById", userToken, listener);
	}

	public void getInPatientBascInfo(String personId, String inPatientNo, String depositFlowNo, String mobile, String identityCard,
									 String queryType, String userToken, HttpRequestListener listener){
		// Sends all six lookup fields unconditionally. Any null among them becomes the text null.
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("person_id", personId);
		paramMap.put("inPatientNo", inPatientNo);
		paramMap.put("depositFlowNo", depositFlowNo);
		paramMap.put("mobile", mobile);
		paramMap.put("queryType", queryType);
		paramMap.put("cardNo", identityCard);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getInPatientBascInfoV1", userToken, listener);
	}

	/**
	 * 获取住院病患病例信息
	 *
	 * @param onlyShowCard    为真时请求 getInPatientList，否则请求 getInPatientListV1
	 * @param queryType       住院病例类型
	 * @param card_id         就诊卡id
	 * @param person_id       住院病例人员id
	 * @param inPatientNo     住院病例id
	 * @param depositFlowNo   住院病例流水号
	 * @param mobile          手机号码
	 * @param identityCard    证件号码
	 * @param billDate        账单日期
	 * @param pageIndex       页码
	 * @param pageSize        页大小
	 * @param userToken       用户口令
	 * @param httpRequestListener 回调函数
     */
	public void getInPatientList(boolean onlyShowCard, String queryType, String card_id, String person_id, String inPatientNo,
								 String depositFlowNo, String mobile, String identityCard, String billDate, int pageIndex, int pageSize,
								 String userToken, HttpRequestListener httpRequestListener) {
		// queryType, billDate, mobile and paging are always sent. card_id, person_id, inPatientNo,
		// depositFlowNo and cardNo are added only when non-empty.
		this.setRequestCallBack(httpRequestListener);
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("queryType", queryType);
		if (!TextUtils.isEmpty(card_id)){
			paramMap.put("card_id", card_id);
		}
		if (!TextUtils.isEmpty(person_id)){
			paramMap.put("person_id", person_id);
		}
		if (!TextUtils.isEmpty(inPatientNo)){
			paramMap.put("inPatientNo", inPatientNo);
		}
		if (!TextUtils.isEmpty(depositFlowNo)){
			paramMap.put("depositFlowNo", depositFlowNo);
		}
		if (!TextUtils.isEmpty(identityCard)){
			paramMap.put("cardNo", identityCard);
		}
		paramMap.put("billDate", billDate);
		paramMap.put("mobile", mobile);
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));

		this.encodeParamMap(paramMap);
		// onlyShowCard picks the action, getInPatientList or getInPatientListV1; the params stay
		// the same either way.
		if (onlyShowCard){
			this.doAsyncRequestPost("getInPatientList", userToken,httpRequestListener);
		}else{
			this.doAsyncRequestPost("getInPatientListV1", userToken, httpRequestListener);
		}
	}

	public void doHospitalDetail(String operation, String hospitalGuid, String userToken, HttpRequestListener listener) {
		// Sends hospital_guid and operation to getHospital. The three-argument doHospitalDetail
		// posts hospitalInfo with no fields instead.
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("operation", operation);

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getHospital", userToken);
	}

	/**
	 * 获取默认就诊卡
	 *
	 * @param userToken    用户令牌
	 * @param listener     回调函数
     */
	public void getHospitalRegistrationCardGetDefault(String userToken,HttpRequestListener listener) {
		// Registers the listener, also passes it to the post, and posts
		// hospitalRegistrationCardGetDefault without params.
		this.setRequestCallBack(listener);
		doAsyncRequestPost("hospitalRegistrationCardGetDefault", userToken,listener);
	}

	/**
	 * 创建群聊
	 *
	 * @param name
	 * @param members
	 * @param userToken
	 * @param listener
     */
	public void doCreateGroupChat(String name, String members, String userToken, HttpRequestListener listener) {
		// Sends group_name and the members text under member_xbkp_users. The members are one
		// quoted string, not an array.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_name", name);
		paramMap.put("member_xbkp_users", members);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("createGroupChat", userToken, listener);
	}

	/**
	 * 获取群聊详细信息
	 *
	 * @param groupId
	 * @param userToken
	 * @param listener
     */
	public void getGroupChatDetail(String groupId, String userToken, HttpRequestListener listener) {
		// Sends group_id to getGroupChatDetail.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getGroupChatDetail", userToken, listener);
	}

	/**
	 * 邀请他人进群聊
	 *
	 * @param groupId
	 * @param members
	 * @param userToken
	 * @param listener
     */
	public void joinGroupChat(String groupId, String members, String userToken, HttpRequestListener listener) {
		// Sends group_id and the members text to joinGroupChat.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		paramMap.put("member_xbkp_users", members);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("joinGroupChat", userToken, listener);
	}

	/**
	 * 退群聊
	 *
	 * @param groupId
	 * @param xbkp
	 * @param userToken
	 * @param listener
     */
	public void quitGroupChat(String groupId, String xbkp, String userToken, HttpRequestListener listener) {
		// Sends group_id and the xbkp_user leaving the group.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		paramMap.put("xbkp_user", xbkp);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("quitGroupChat", userToken, listener);
	}

	/**
	 * 重命名群聊
	 *
	 * @param groupId
	 * @param groupName
	 * @param userToken
	 * @param listener
     */
	public void renameGroupChat(String groupId, String groupName, String userToken, HttpRequestListener listener) {
		// Sends group_id and the new group_name to renameGroupChat.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		paramMap.put("group_name", groupName);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("renameGroupChat", userToken, listener);
	}

	public void updateGroupChatUserSetting(String groupId,String settingKey,String settingValue,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends group_id, setting_key and setting_value to updateGroupChatUserSetting.
		HashMap<String,String> paramMap=new HashMap<String, String>();
		paramMap.put("group_id",groupId);
		paramMap.put("setting_key",settingKey);
		paramMap.put("setting_value",settingValue);
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateGroupChatUserSetting",currentUserToken,httpRequestListener);
	}

	public void dismissGroupChat(String groupId,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends group_id to dismissGroupChat.
		HashMap<String,String> paramMap=new HashMap<String, String>();
		paramMap.put("group_id",groupId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("dismissGroupChat",currentUserToken,httpRequestListener);
	}

	public void doGetGroupChat(String filter,String currentUserToken,HttpRequestListener httpRequestListener){
		HashMap<String,String> paramMap=new HashMap<String, String>();
		// filter is added only when StringUtil.isEmpty reports it as non-empty. Otherwise the
		// params object is empty.
		if(!StringUtil.isEmpty(filter)){
			paramMap.put("filter",filter);
		}
		encodeParamMap(paramMap);
		doAsyncRequestPost("listUserGroupChat", currentUserToken,httpRequestListener);
	}

	/**
	 * 获取各个通知红点数量
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getRedPointInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		// Registers the listener, passes it to the post as well, and posts getRedPointInfo without
		// params.
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("getRedPointInfo",currentUserToken,httpRequestListener);
	}

	/**
	 * 病人15分钟内未咨询
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void fifteenNoAnswer(String doctorIMId,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends the doctor IM id under customer_service to fifteenNoAnswer.
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("customer_service",doctorIMId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("fifteenNoAnswer",currentUserToken,httpRequestListener);   
	}

	/**
	 * 获取扫描二维码后的信息
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getQRCodeInfo(String code,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends the scanned code under info to getQRCodeInfo.
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("info",code);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getQRCodeInfo",currentUserToken,httpRequestListener);
	}

	/**
	 * 更新病人医生绑定关系
	 * @param patientGuid
	 * @param referral
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void updateReferral(String patientGuid,String referral,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends patient_guid and referral to updateReferral, registering the listener and also
		// passing it to the post.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("patient_guid",patientGuid);
		paramMap.put("referral",referral);
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateReferral",currentUserToken,httpRequestListener);

	}

	/**
	 * 获取当前用户是否弹出奖牌
	 * @param xbkpDoctorGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void patientMedalStatus(String xbkpDoctorGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends xbkp_doctor_guid to patientMedalStatus.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("xbkp_doctor_guid",xbkpDoctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientMedalStatus",currentUserToken,httpRequestListener);
	}

	/**
	 * 获取勋章列表
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getDoctorMedalList(String doctorGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends doctor_guid to doctorMedal.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("doctor_guid",doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorMedal",currentUserToken,httpRequestListener);
	}

	/**
	 * 埋点
	 */
	public void patientMedalClick(String xbkpDoctorGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends xbkp_doctor_guid to patientMedalClick.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("xbkp_doctor_guid",xbkpDoctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientMedalClick",currentUserToken,httpRequestListener);
	}
	
	/**
	 * 关注
	 */
	public void queryFavorate(String keyword, int pageIndex, int pageSize, String currentUserToken,HttpRequestListener httpRequestListener){
		
		// Sends keyword and paging. pageIndex goes out under page_no.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("keyword",keyword);
		paramMap.put("page_no",String.valueOf(pageIndex));
		paramMap.put("page_size",String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("queryFavorate",currentUserToken,httpRequestListener);
		
	}
	
	/**
	 * 删除关注
	 */
	public void delFavorate(int id,String currentUserToken,HttpRequestListener httpRequestListener){
		
		// Sends the int id as decimal text to delFavorate.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("id",String.valueOf(id));
		encodeParamMap(paramMap);
		doAsyncRequestPost("delFavorate",currentUserToken,httpRequestListener);
		
	}
	
	// 体检信息
	public void tiJianInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		// Posts tiJianInfo without params.
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("tiJianInfo",currentUserToken,httpRequestListener);
	}
	
	
	/**
	 * 获取群二维码
	 * @param groupId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getGroupChatQRCode(String groupId,String groupName,String currentUserToken,HttpRequestListener httpRequestListener){
		// String.valueOf on these String arguments leaves them as they are, except that a null
		// becomes the text null before encoding.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("group_id",String.valueOf(groupId));
		paramMap.put("group_name", String.valueOf(groupName));
		encodeParamMap(paramMap);
		doAsyncRequestPost("getGroupChatQRCode",currentUserToken,httpRequestListener);
	}

	/**
	 * Sends page_no and page_size to doctorDiscover.
	 */
	public void getDoctorDiscover(int PageNo, int pageSize, String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorDiscover", currentUserToken);
	}

	/**
	 * 获取家庭医生和推荐医生
	 * @param patientGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getFamilyAndStarDoctors(String patientGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends patient_guid to doctorTop5.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("patient_guid",patientGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorTop5",currentUserToken,httpRequestListener);
	}

	/**
	 * 获得新闻类型分类
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getNewsTypeArray(String hospitalGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends hospital_guid to getNewsTypeArray.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("hospital_guid",hospitalGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getNewsTypeArray",currentUserToken);
	}

	/**
	 * 是否显示手机号
	 * @param showMobile
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void updateShowMobileStatus(int showMobile,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends the int showMobile as decimal text under status.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("status", String.valueOf(showMobile));
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateShowMobileStatus", currentUserToken);
	}

	/**
	 * 获得订单列表
	 * @param doctorGuid
	 * @param orderType
	 * @param PageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getOrderList(String doctorGuid,int orderType,int PageNo,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends doctor_guid, order_type and paging, with ints as decimal text; posts
		// doctorGetConsultationList.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("order_type", String.valueOf(orderType));
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorGetConsultationList", currentUserToken);
	}

	/**
	 * Sends the deal id under order_id to doctorGetOrderDetail.
	 */
	public void doctorGetDealInfo(String dealId,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("order_id", dealId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorGetOrderDetail", currentUserToken);
	}
	/**
	 * 呼叫患者
	 */
	public void confCall(String orderGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends the order guid under guid to confCall.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("guid",orderGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("confCall", currentUserToken);
	}

	/**
	 * 获得专家推荐医生列表
	 * @param pageNo
	 * @param pageSize	
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void queryConsultantDoctors(int pageNo,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends page_no and page_size to queryConsultantDoctors.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page_no",String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("queryConsultantDoctors", currentUserToken);
	}

	/**
	 * 获取患者的缴费订单信息
	 * @param orderNo
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void go2ConsultPayForm(String orderNo,String doctorGuid, String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends orderId in camel case and doctor_guid to go2ConsultPayForm.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderId",orderNo);
		paramMap.put("doctor_guid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("go2ConsultPayForm", currentUserToken);
	}

	/**
	 * Same as the overload above, with consult_type added.
	 */
	public void go2ConsultPayForm(String orderNo,String doctorGuid, String consult_type,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderId",orderNo);
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("consult_type",consult_type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("go2ConsultPayForm", currentUserToken);
	}

	/**
	 * 患者咨询的缴费凭证
	 * @param doctorGuid
	 * @param consult_type
	 * @param description
	 * @param telephone
	 * @param channelId
	 * @param orderId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getPaymentVoucher(String doctorGuid,String consult_type, String description,String telephone,String channelId,String orderId,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends six fields unconditionally and posts orderAdvice. A null in any of them becomes
		// the text null.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("description", description);
		paramMap.put("telephone", telephone);
		paramMap.put("channel_id", channelId);
		paramMap.put("order_id", orderId);
		paramMap.put("consult_type", consult_type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("orderAdvice", currentUserToken);
	}

	/**
	 * 获取咨询记录列表
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getConsultationList(int PageNo,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends page_no and page_size to patientGetConsultationList.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientGetConsultationList", currentUserToken);
	}

	/**
	 * 获取某条咨询记录详情
	 * @param orderId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getConsultationDetail(String orderId, String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends order_id to patientGetDealInfo.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("order_id", orderId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientGetDealInfo", currentUserToken);
	}

	/**
	 * 获得个人常用语
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getPatientCommunicaiton(int pageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends operation get with paging to patientCommunication.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("operation", "get");
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientCommunication", currentUserToken);
	}

	/**
	 * 设置个人常用语
	 * @param content
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void savePatientCommunicaiton(String content,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends operation save with content to patientCommunication.
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("operation", "save");
		paramMap.put("content", content);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientCommunication", currentUserToken);
	}

	/**
	 * 提交后台提问，有 person_id 时按病人提交
	 * @param cardId
	 * @param person_id
	 * @param content
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void addAsk(String cardId,String person_id, String content,String currentUserToken,HttpRequestListener httpRequestListener) {
		// card_id and person_id are each added only when non-empty; content is always sent.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		if(!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		if(!TextUtils.isEmpty(person_id)){
			paramMap.put("person_id", person_id);
		}
		paramMap.put("content", content);
		encodeParamMap(paramMap);
		// An empty person_id posts addAsk, and a non-empty one posts addAskByPatient. For example,
		// person_id 12 goes to addAskByPatient carrying person_id "12".
		if(TextUtils.isEmpty(person_id)){
			doAsyncRequestPost("addAsk",currentUserToken);
		}else{
			doAsyncRequestPost("addAskByPatient",currentUserToken);
		}
	}

	/**
	 * 医生查看后台提问列表
	 * @param PageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void queryAsk(int PageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends page_no and page_size to queryAsk.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("queryAsk",currentUserToken);
	}

	/**
	 * 认领后台提问
	 * @param questionId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void doctorClaimQuestion(String questionId,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends question_id to doctorClaimQuestion.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("question_id",questionId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorClaimQuestion",currentUserToken);
	}

	// 获取医院的问题列表
	public void getQuestionList(String hospitalGuid,int PageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		// Sends hospital_guid and paging to getQuestionList.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("hospital_guid",hospitalGuid);
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("getQuestionList",currentUserToken);
	}

	/**
	 * 获得我回答的问题列表
	 * @param PageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getAnswerList(int PageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		// Adds from=myself_answers with no hospital_guid, which narrows getQuestionList to the
		// caller's own answers.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("from","myself_answers");
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("getQuestionList",currentUserToken);
	}


	/**
	 * 获取住院预约基本信息
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getInpatientAppoinmentBasicInfo(String type,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends type to inpatientAppoinmentBasicInfo.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("type",type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentBasicInfo",currentUserToken);
	}

	/**
	 * 获取检查预约基本信息
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getInpatientAppoinmentExamBasicInfo(String cardId,String inPatientNo,String depositFlowNo,String mobile,String queryType,String currentUserToken,HttpRequestListener httpRequestListener){
		// Always sends type 1 and queryType. card_id, inPatientNo, depositFlowNo and mobile are
		// added only when non-empty.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("type","1");
		if(!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		if(!TextUtils.isEmpty(inPatientNo)){
			paramMap.put("inPatientNo", inPatientNo);
		}
		if(!TextUtils.isEmpty(depositFlowNo)){
			paramMap.put("depositFlowNo", depositFlowNo);
		}
		if(!TextUtils.isEmpty(mobile)){
			paramMap.put("mobile", mobile);
		}
		paramMap.put("queryType",queryType);
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentExamBasicInfo",currentUserToken);
	}

	/**
	 * 申请住院或检查
	 * @param type
	 * @param inPatientNo
	 * @param name
	 * @param mobile
	 * @param confirmCode
	 * @param timeSlot
	 * @param examId
	 * @param comment
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void createInpatientAppoinment(String type,String inPatientNo,String name,String mobile,String confirmCode,String timeSlot,String examId,String comment,String currentUserToken,HttpRequestListener httpRequestListener){
		// type, name, mobile and confirmCode are always sent. inPatientNo, timeSlot, examId and
		// comment are added only when non-empty.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("type",type);
		if(!TextUtils.isEmpty(inPatientNo)){
			paramMap.put("inPatientNo", inPatientNo);
		}
		paramMap.put("name",name);
		paramMap.put("mobile", mobile);
		paramMap.put("confirmCode", confirmCode);
		if(!TextUtils.isEmpty(timeSlot)){
			paramMap.put("timeSlot", timeSlot);
		}
		if(!TextUtils.isEmpty(examId)){
			paramMap.put("examId", examId);
		}
		if(!TextUtils.isEmpty(comment)){
			paramMap.put("comment", comment);
		}
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentCreate",currentUserToken);
	}

	/**
	 * 获取住院或检查预约列表
	 * @param pageIndex
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void inpatientAppointmentList(int pageIndex,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends pageIndex and pageSize in camel case to inpatientAppoinmentList.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentList",currentUserToken);
	}


	/**
	 * 获取医院配置信息
	 * @param configId
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getConfigInfo(String configId,String hospitalGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends config_id and hospital_guid to getHospitalConfigInfo.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("config_id", configId);
		paramMap.put("hospital_guid", hospitalGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getHospitalConfigInfo",currentUserToken);
	}

	/**
	 * 向后台发送登出请求
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void logout(String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends an empty params object to logout with the current token.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		encodeParamMap(paramMap);
		doAsyncRequestPost("logout",currentUserToken);
	}

	/**
	 * 发现
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void discovery(String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends an empty params object to patientDiscoveryPageInfo.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientDiscoveryPageInfo",currentUserToken);
	}

	/**
	 * 病人进入一对一聊天
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void pregnantToIM(String src,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends src to pregnantToIM.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("src",src);
		encodeParamMap(paramMap);
		doAsyncRequestPost("pregnantToIM",currentUserToken);
	}

	/**
	 * 获取咨询价格设置
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getAdvicePriceInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		// Posts getAdvicePriceInfo without params.
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("getAdvicePriceInfo",currentUserToken);
	}

	public void setAdvicePriceInfo(String facePrice, String callPrice, String videoPrice,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends facePrice, callPrice and videoPrice as the caller's text.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("facePrice",facePrice);
		paramMap.put("callPrice",callPrice);
		paramMap.put("videoPrice",videoPrice);
		encodeParamMap(paramMap);
		doAsyncRequestPost("setAdvicePriceInfo",currentUserToken);
	}

	/**
	 * Posts getLabelInfo without params.
	 */
	public void getLabelInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("getLabelInfo",currentUserToken);
	}

	public void setLabelInfo(String labelOne, String labelTwo,String currentUserToken,HttpRequestListener httpRequestListener){
		// Sends labelOne and labelTwo to setLabelInfo.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("labelOne",labelOne);
		paramMap.put("labelTwo",labelTwo);
		encodeParamMap(paramMap);
		doAsyncRequestPost("setLabelInfo",currentUserToken);
	}


    /**
     * 处理订单操作
     */
    public void dealOperator(String orderId,String dealType,String currentStatus,String currentUserToken,HttpRequestListener httpRequestListener) {
        // Sends order_id, deal_type and current_status to dealOperator.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("order_id", orderId);
        paramMap.put("deal_type", dealType);
        paramMap.put("current_status", currentStatus);
        encodeParamMap(paramMap);
 
        doAsyncRequestPost("dealOperator", currentUserToken);
    }

    public void prescribeDetailInfo(String operation, String patientXBKPId, String name, String diagnosis, JSONArray medicine, String remark, int pageNo, int pageSize, String prescriptionId, int type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // Uses a raw HashMap because it holds a JSONArray and an int alongside strings.
        // encodeParamMapForPrescribeInfo then keeps medicine as a JSON array.
        HashMap paramMap = new HashMap();
        paramMap.put("operation", operation);
        // Only doctor_prescribe sends the patient, diagnosis, medicine, remark and type fields.
        // The int type is quoted by the encoder, so 1 goes out as "1".
        if (TextUtils.equals("doctor_prescribe", operation)) {
            paramMap.put("patient_xbkp", patientXBKPId);
            paramMap.put("name", name);
            paramMap.put("diagnosis", diagnosis);
            paramMap.put("medicine", medicine);
            paramMap.put("remark", remark);
            paramMap.put("type", type);
        }

        // The two list operations add page_no and page_size. Other operations send no paging.
        if ((TextUtils.equals("doctor_all_prescriptions", operation)) || (TextUtils.equals("patient_all_prescriptions", operation))) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }

        // The two single-prescription operations add prescription_id. prescribeInfo passes null
        // here, so reaching these operations through it sends the text null.
        if ((TextUtils.equals("doctor_get_prescription", operation)) || (TextUtils.equals("patient_get_prescription", operation))) {
            paramMap.put("prescription_id", prescriptionId);
        }
        // operation is always sent. An operation matching none of the branches produces a params
        // object holding only operation.
        encodeParamMapForPrescribeInfo(paramMap);
        doAsyncRequestPost("prescribeInfo", currentUserToken);
    }

    public void prescribeInfo(String operation, String patientXBKPId, String name, String diagnosis, JSONArray medicine, String remark, int pageNo, int pageSize, int type, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Delegates with a null prescriptionId. This is enough for doctor_prescribe and the list
        // operations, which never read it.
        prescribeDetailInfo(operation, patientXBKPId, name, diagnosis, medicine, remark, pageNo, pageSize, null, type, currentUserToken, httpRequestListener);
    }

    public void medicineSearch(int pageNo, int pageSize, String keyword, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends page_no, page_size and keyword to medicineSearch.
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
        // Builds params like encodeParamMap, with medicine appended unquoted and no user_guid
        // step. A JSONArray becomes array text through toString, and a missing or null medicine
        // leaves the key out or writes bare null.
        String key;
        if (paramMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('{');
            String preChar = "";
            char yinhao = '"';
            char maohao = ':';
            // Walks the entries with an explicit Iterator over the raw set. Each entry is cast to
            // Map.Entry with String keys, and values are fetched with get, so non-String values
            // are never cast.
            Set set = paramMap.entrySet();
            Iterator i = set.iterator();
            while (i.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) i.next();
                key = entry.getKey();
                // Opens the key with a quote literal and closes it with yinhao, which holds the
                // same character, so each key comes out as "key":.
                stringBuilder.append(preChar).append('"').append(key).append(yinhao).append(maohao);
                if ("medicine".equals(key)) {
                    stringBuilder.append(paramMap.get(key));
                } else {
                    // quoted and escaped as a JSON string
                    stringBuilder.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }
                preChar = ",";
            }
            stringBuilder.append('}');
            put("params", stringBuilder.toString());
        }
    }

    /**
     * prescription_pay adds prescription_id, delivery_id and cost, and prescription_list adds
     * paging. Any other operation sends operation alone.
     */
    public void medicineDealInfo(String operation, String prescriptionId, String deliveryId,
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
        doAsyncRequestPost("medicineDealInfo", currentUserToken);

    }

    /**
     * Same branching as medicineDealInfo, posted to medicineDealInfoV2.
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
        // The receiver fields are sent only for operation put. Any other operation, such as a
        // read, sends operation alone.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("operation", operation);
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
        // Always sends operation get to medicineDeliveryInfoV2.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("operation", "get");
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDeliveryInfoV2", currentUserToken);
    }

    public void medicineDealPayment(String channelId, String orderId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends channel_id and order_id to medicineDealPayment.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("channel_id", channelId);
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineDealPayment", currentUserToken);
    }

    public void getDeptsAndDocsWithSymptom(String deptIds, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // Sends deptIds as one quoted string, so a comma-separated list stays text rather than
        // becoming an array.
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("deptIds", deptIds);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDeptsAndDocsWithSymptomPT", currentUserToken);
    }

    public void getRegistrationPeople(String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts hospitalRegistrationCardListV1 without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("hospitalRegistrationCardListV1", currentUserToken);
    }

    public void deleteRegistrationCards(String cardList, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // Sends card_list through encodeParamMap, so the list arrives as one quoted string. For
        // example, 1,2 goes out as "1,2".
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("card_list", cardList);
        encodeParamMap(paramMap);
        doAsyncRequestPost("deleteRegistrationCard", currentUserToken);
    }

    public void addRegistrationPeopleV1(String name, String gender, String relationCode, String idCard, String mobile, String confirmCode, String hisCard, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends all seven person fields unconditionally. A null among them becomes the text null.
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
        // Sends the V1 person fields minus confirm_code, plus type and person_id, to
        // hospitalRegistrationCardAddV2.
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
        // Sends person_id to hospitalRegistrationCardRefreshV1.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardRefreshV1", currentUserToken);
    }

    public void setDefaultRegistrationCardV1(String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        // Integer.valueOf throws NumberFormatException for null or non-numeric text. Because
        // encodeParamMap stringifies the result again, 0012 goes out as "12".
        paramMap.put("card_id", Integer.valueOf(cardId));
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardDefaultV1", currentUserToken);
    }

    public void getSpecialDepartmentList(String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts getSpecialDepartmentInfo without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getSpecialDepartmentInfo", currentUserToken);
    }

    public void searchDepartmentListByName(String deptName, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends dept_name with operation search_by_name to getDepartmentAndDoctorInfo.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("dept_name", deptName);
        paramMap.put("operation", "search_by_name");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDepartmentAndDoctorInfo", currentUserToken);
    }

    public void getDepartmentInfo(String deptId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends dept_id with operation get_by_id to the same action as the name search.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("dept_id", deptId);
        paramMap.put("operation", "get_by_id");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDepartmentAndDoctorInfo", currentUserToken);
    }

    public void getSecondaryDepartmentList(String parentId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends parent_id to getHospitalSecondaryDepartmentList.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("parent_id", parentId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospitalSecondaryDepartmentList", currentUserToken);
    }

    public void registerAppointmentCreateByTimeSlotV1(String doctorGuid, String cardId, String time, String timeSlot, String deptIdFromHIS, String infoId, String address, String event, String type, String memo, String confirmCode, String startTime, String endTime, String timeSlotSeq, String token, HttpRequestListener listener) {
        // Puts all fourteen appointment fields unconditionally. Unlike registerAppointmentCreate,
        // a null startTime, endTime or timeSlotSeq becomes the text null instead of being left
        // out.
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

    public void dealPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                            String confirmCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends six payment fields unconditionally to dealPayment.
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

    public void getPaymentResultInfo(String orderId, String dealSrc, String channelType, String cost, String payStatus,
                                     String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends the pay status under pay_status_arg along with order, source, channel and cost.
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

    public void getChannelInfoList(String dealSrc, String orderId, String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends deal_src, card_id and order_id to getChannelInfoList.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("deal_src", dealSrc);
        paramMap.put("card_id", cardId);
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getChannelInfoList", currentUserToken);
    }



    public void getSignOnHistoryList(String time, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends a single time to signOnHistoryList.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("time", time);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signOnHistoryList", currentUserToken);
    }

    public void signOn(String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts signOn without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOn", currentUserToken);
    }


    public void signOnInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts signOnInfo without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOnInfo", currentUserToken);
    }

    public void prescribeGetPatientInfo(String operation, String doctorGuid, String patientXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends operation, doctor_guid and patient_xbkp to operatePrescriptionPatientInfo.
        // prescribeSavePatientInfo uses the same action with more fields.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("patient_xbkp", patientXbkp);
        encodeParamMap(paramMap);
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);
    }

    public void prescribeSavePatientInfo(String operation, String doctorGuid, String patientName,
                                         String patientGender, String birthdate, String cardNo, String address,
                                         String patientXbkp, String mobile, String hasChronicDisease,
                                         String chronicDisease, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends all eleven fields unconditionally to the action prescribeGetPatientInfo reads
        // from. The operation value separates saving from reading.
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
        // Posts getPublicQueueInfo without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getPublicQueueInfo", currentUserToken);
    }

    public void searchWaitingQueueDepartmentList(String deptName, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends the department name under query to getQueueDepartmentSearchResult.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("query", deptName);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getQueueDepartmentSearchResult", currentUserToken);
    }

    public void addPatient(String patientName,String pingCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends its first argument under mobile and the PIN under confirm_code. doctor_guid is
        // read from AppSharedPreferencesHelper.getCurrentUid at call time.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", patientName);
        paramMap.put("confirm_code", pingCode);
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientRegisterByDoctor", currentUserToken);
    }

    public void addPatientV2(String mobile, String name, String sex, String age,String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends mobile, name, sex and age, with doctor_guid again read from
        // AppSharedPreferencesHelper.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("name", name);
        paramMap.put("sex", sex);
        paramMap.put("age", age);
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorAddPatients", currentUserToken);
    }

    public void getReceiptNotPrintList(String personId, int pageNo, int pageSize, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends person_id and paging to getReceiptNotPrintList.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getReceiptNotPrintList", currentUserToken);
    }

    public void syncPrescribeTextInfo(String doctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends doctor_guid to prescriptionPageInfo.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("prescriptionPageInfo", currentUserToken);
    }

    public void createPatientRegistration(String infoId, String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends infoId and card_id to createPatientRegistration.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("infoId", infoId);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createPatientRegistration", currentUserToken);
    }

    public void getPrescriptionMsg(String orderId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends order_id to getPrescriptionMsg.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPrescriptionMsg", currentUserToken);
    }

    public void refundPrescription(String orderId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends order_id to refundPrescription.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("refundPrescription", currentUserToken);
    }

    public void getHospitalState(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends person_id to confirmInpatientStatus.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("person_id", personId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("confirmInpatientStatus", currentUserToken);
    }

    public void getConsultingSwitchSate(String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts getDoctorConsultInfo without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getDoctorConsultInfo", currentUserToken);
    }

    public void setConsultingSwitchSate(boolean needConsult, boolean needVideoConsul, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // Maps true to "0" and false to "1" for both switches, matching PROTOCOL_VALUE_SWITCH_ON
        // and OFF. Enabling both therefore sends need_consult "0" and need_video_consult "0".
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

    public void smsConfirmCodeValidate(String mobile, String confirmCode, String smsType, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends mobile, confirm_code and sms_type to smsConfirmCodeValidate.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);//手机号
        paramMap.put("confirm_code", confirmCode);//验证码
        paramMap.put("sms_type", smsType);//验证码类型
        encodeParamMap(paramMap);
        doAsyncRequestPost("smsConfirmCodeValidate", currentUserToken);
    }

    public void getPatientMedicalRecord(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends person_id to getPatientMedicalRecord.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);//患者的ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientMedicalRecord", currentUserToken);
    }

    public void verifyPatientIdentityInfo(String name, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends name to verifyPatientIdentityInfo.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("name", name);//用于校验的姓名
        encodeParamMap(paramMap);
        doAsyncRequestPost("verifyPatientIdentityInfo", currentUserToken);
    }

    public void getHealthRecordList(int pageNo, int pageSize, String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // person_id is sent only when non-empty. Paging is always sent as decimal text.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(personId)) {
            paramMap.put("person_id", personId);
        }
        paramMap.put("page_no", String.valueOf(pageNo));//当前页码
        paramMap.put("page_size", String.valueOf(pageSize));//每页显示的项目数
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHealthRecordList", currentUserToken);
    }

    public void getPatientHealthRecordDetail(String id, String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends id and type to getPatientHealthRecordDetail.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);//健康档案的ID
        paramMap.put("type", type);//健康档案的类型
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientHealthRecordDetail", currentUserToken);
    }

    public void startDiagnosisService(String patientXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends patient_xbkp with operation start to signFamilyDoctorService.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbId);//发送请求的患者的ID
        paramMap.put("operation", "start");//开始服务
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    public void endDiagnosisService(String patientXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends patient_xbkp with operation end to the same action as startDiagnosisService.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbId);//需要结束服务的患者用户id
        paramMap.put("operation", "end");//结束服务
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    public void acceptDiagnosisService(String serviceId, String doctorXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends service_id and doctor_xbkp with operation accept to signFamilyDoctorService.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);//服务ID
        paramMap.put("doctor_xbkp", doctorXbId);//家庭医生的用户ID
        paramMap.put("operation", "accept");//接受服务
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    public void commnetDoctor(String level, String content, String serviceId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends evaluate_level, evaluate_content and service_id to signFamilyDoctorEvaluate.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("evaluate_level", level);//评价等级
        paramMap.put("evaluate_content", content);//评价内容
        paramMap.put("service_id", serviceId);//服务ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluate", currentUserToken);
    }

    public void getCommnetDoctorContent(String serviceId, String currentUserToken, HttpRequestListener httpRequestListener){
        // Sends service_id to signFamilyDoctorEvaluateInfo.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);//服务ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluateInfo", currentUserToken);
    }

    public void signFamilyDoctor(String patientGuid, String doctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends patient_guid and doctor_guid to signFamilyDoctor.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_guid", patientGuid);//患者的用户ID
        paramMap.put("doctor_guid", doctorGuid);//面签医生的用户ID
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctor", currentUserToken);
    }

    public void searchDoctorForFamilyDoctor(String keyWord, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends keyword to signFamilyDoctorArray.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", keyWord);//家庭医生关键字
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorArray", currentUserToken);
    }

    public void getFamilyDoctorProctocol(String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts signFamilyDoctorAgreement without params.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signFamilyDoctorAgreement", currentUserToken);
    }

    public void getSimpleInformation(String operation, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends the caller's operation to commonNameAndURLPair.
        setRequestCallBack(httpRequestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("commonNameAndURLPair", currentUserToken);
    }




    ////////////////////补充住院押金///////////////


    public void getPayDepositDetail(String peopleId, String token, HttpRequestListener requestListener) {
        // A null or empty peopleId becomes an empty string before it is put, so person_id never
        // goes out as the text null.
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
        // Posts getSupplementPayInfo without params.
        setRequestCallBack(requestListener);
        doAsyncRequestPost("getSupplementPayInfo", token);
    }

    public void generatePayDepositOrder(String cardId, String amount, String token, HttpRequestListener requestListener) {
        // Sends card_id and the amount under cost to createInHospitalRegistration.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("card_id", cardId);
        paramMap.put("cost", amount);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createInHospitalRegistration", token);
    }


    public void medicineSuggestedSubmit(String xbid, String suggeststr, String token, HttpRequestListener requestListener) {
        // Sends xbkp_user quoted and suggest raw through encodeParamMapForSuggestedSubmit.
        // suggeststr must therefore already be JSON text.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", xbid);
        paramMap.put("suggest", suggeststr);
        encodeParamMapForSuggestedSubmit(paramMap, "");
        doAsyncRequestPost("medicineSuggestedSubmit", token);
    }

    public void medicineSuggestedUserInfo(String xbid, String token, HttpRequestListener requestListener) {
        // Sends xbkp_user through the plain encoder to medicineSuggestedUserInfo.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", xbid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineSuggestedUserInfo", token);
    }


    public void listCommonRemark( String token, HttpRequestListener requestListener){
        // Posts listCommonRemark without params.
        setRequestCallBack(requestListener);
        doAsyncRequestPost("listCommonRemark",token);
    }

    public void remarkUpdate(String id, String remark, String token, HttpRequestListener requestListener){
        // Sends id and remark to remarkUpdate.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        paramMap.put("remark", remark);//备注
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkUpdate", token);
    }

    public  void remarkSubmit(String remark, String token, HttpRequestListener requestListener){
        // Sends remark to remarkSubmit.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("remark", remark);//备注
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkSubmit", token);
    }

    public  void remarkDel(String ids, String token, HttpRequestListener requestListener){
        // Sends ids raw through encodeParamMapForRemarkDelete. The ids string must be JSON text
        // such as [3,7].
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ids", ids);//备注ID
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
        // Sends the fixed operation vipcard_order_info plus six caller values, each put
        // unconditionally, to orderInfo.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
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
        // Sends showType as a bare JSON number through encodeParamMapForSupplementDepositInfo,
        // while person_id, inPatientNo and cardNo stay quoted.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", person_id);
        paramMap.put("inPatientNo", patientID);
        paramMap.put("cardNo", cardNo);
        paramMap.put("showType", showType);
        encodeParamMapForSupplementDepositInfo(paramMap, "");
        doAsyncRequestPost("getSupplementDepositInfo", token);
    }

    // 住院押金记录列表
    public void getInpatientDepositLogList(String patientIdFromHIS, String inPatientNo, String startTimestamp, String endTimestamp, String type,
                                           String token, HttpRequestListener requestListener) {
        // The start and end timestamps are sent under startDate and endDate, together with
        // patientIdFromHIS, inPatientNo and type.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("patientIdFromHIS", patientIdFromHIS);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("startDate", startTimestamp);
        paramMap.put("endDate", endTimestamp);
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInpatientDepositLogList", token);
    }

    // 医生 删除成员
    public void deletePatient(String patient_guid, String token, HttpRequestListener requestListener){
        // Sends patient_guid to doctorDelPatient.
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
        // Sends the doctor id under xbid. A null or empty orderId becomes an empty order_id, so
        // the key is always present and never the text null.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbid", doctorID);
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
        // Sends the other party's account under mo_accid to videoCallMt.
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
        // Posts reportVideoHardCodedBlackList without params.
        setRequestCallBack(requestListener);
        doAsyncRequestPost("reportVideoHardCodedBlackList", token);
    }

    public void getSettingItems(String token, HttpRequestListener requestListener) {
        // Posts getSettingItems without params.
        setRequestCallBack(requestListener);
        doAsyncRequestPost("getSettingItems", token);
    }

    /**
     * 视频结束、超时、异常时报告服务器
     * @param type （1=结束  2= 超时  3= 异常)
     */
    public void reportVideoTreatmentStatus(String type, String orderId,  String chatId, String account, String token, HttpRequestListener requestListener) {
        // type is sent as given, for example 2. A missing orderId becomes an empty order_id, and
        // channel_id and account are always sent.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);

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
        // Posts publishDoctorTalkSetting without params.
        setRequestCallBack(requestListener);
        doAsyncRequestPost("publishDoctorTalkSetting", token);
    }

    public void publishDoctorTalk(String title, String content, String privilegeSettings, String token, HttpRequestListener requestListener) {
        // Sends title and content quoted and scopes raw through encodeParamMapForPublishArticle.
        // privilegeSettings must therefore be JSON text.
        setRequestCallBack(requestListener);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("title", title);
        paramMap.put("content", content);
        paramMap.put("scopes", privilegeSettings);
        encodeParamMapForPublishArticle(paramMap, "");
        doAsyncRequestPost("publishDoctorTalk", token);
    }

    public void getDoctorTalks(String roleType, String doctorId, int pageNo, int perPageNumber, String token, HttpRequestListener requestListener) {
        // Sends roleType and doctorGuid with camel-case pageNo and pageSize, where the ints become
        // decimal text.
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
        // Sends the article id under talkId to deleteDoctorTalk.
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
        // Sends type, page_no and page_size as decimal text to getDrugOrderList.
        setRequestCallBack(requestListener);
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
        // Sends mobile and paging to searchDrugOrder.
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
        // Sends the drug order id under order_id to getDrugOrderDetails.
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
        // Sends prescriptionId in camel case to discardPrescription.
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
        // Paging is turned into text here, while type is put as an int. Both reach the server as
        // quoted text after encoding.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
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
        // Sends page_no and page_size to doctorGetSchedulingInfo.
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
        // Sends order_id to doctorGetVideoDiagnosisDetail.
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
        // Sends order_id to completeVideoService.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("completeVideoService", token);
    }


    // 请求获取排班事件列表信息
    public void doctorGetCalendarInfo(String token, HttpRequestListener httpRequestListener) {
        // Sends an empty params object to doctorGetCalendarInfo.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetCalendarInfo", token);
    }

    // 获取候诊室信息
    public void getWaitingRoomInfo(String token, HttpRequestListener requestListener){
        // Sends an empty params object to waitingRoomDetailInfo.
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("waitingRoomDetailInfo", token);
    }

    // 再次呼叫
    public void updateWaitingRoomInfo(String orderId, String token, HttpRequestListener requestListener) {
        // Sends orderId in camel case to callMeAgain.
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("orderId",orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("callMeAgain", token);
    }

    // 检查视频服务状态
    public void checkVideoServiceStatus(String orderId, String token, HttpRequestListener requestListener) {
        // Sends order_id in snake case to checkVideoServiceStatus.
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("order_id",orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("checkVideoServiceStatus", token);

    }

    // 请求114 医院预约列表
    public void get114AppointmentRecord(String token, String doctorId, int pageNo, int itemPerPage, HttpRequestListener requestListener){
        // Puts doctorGuid and the int pageNo and pageSize directly. The encoder quotes them, so
        // page 1 of 20 goes out as "1" and "20".
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("doctorGuid",doctorId);
        paramMap.put("pageNo",pageNo);
        paramMap.put("pageSize", itemPerPage);

        encodeParamMap(paramMap);
        doAsyncRequestPost("BJRegisterList", token);
    }

    // 请求114 医院预约详情
    public void get114AppointmentDetail(String token, String orderId, HttpRequestListener requestListener) {
        // Sends orderId to BJRegisterDetail.
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("orderId",orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("BJRegisterDetail", token);
    }

    //114 医院取消预约
    public void cancel114Appointment(String token, String orderId, HttpRequestListener requestListener) {
        // Sends orderId to cancelBJRegister.
        setRequestCallBack(requestListener);
        Map paramMap = new HashMap<>();
        paramMap.put("orderId", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("cancelBJRegister", token);
    }
}
