package com.seldavio.http;

import com.seldafen.http.HttpRequestUtil;

// String constants naming the remote service methods and request keys used by the HTTP helper.
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

	private static final String METHOD_REQUEST_HOSPITAL_DEPARTMENT_TYPE = "src";

	/**
	 * Public, so other classes can reach it. Changing the string changes the remote method called
	 * from outside this class.
	 */
	public static final String METHOD_ADD_ASK_BY_PATIENT = "addAskByPatient";

	private static final String METHOD_FIFTEEN_NO_ANSWER = "fifteenNoAnswer";

	private static final String METHOD_PREGNANT_TO_IM = "pregnantToIM";

	private static final String METHOD_GET_OUT_TRADE_NO = "getOutTradeNo";

	/**
	 * Public. The string value is what the server receives, so it must match the remote method
	 * name exactly.
	 */
	public static final String METHOD_DEAL_PAYMENT = "dealPayment";

	/**
	 * Public. Only the string value goes over the wire; the constant name does not.
	 */
	public static final String METHOD_ORDER_ADVICE = "orderAdvice";
	private static final String METHOD_DEAL_OPERATOR = "dealOperator";
	/**
	 * Public. It names a list request, so the reply is expected to hold a collection.
	 */
	public static final String METHOD_GET_CHANNEL_INFO_LIST = "getChannelInfoList";

	private static final String METHOD_DELETE_USER = "deleteUser";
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

	private static final String METHOD_DOCTOR_DISCOVER = "doctorDiscover";

	private static final String METHOD_DOCTOR_CLAIM_QUESTION = "doctorClaimQuestion";

	private static final String METHOD_GET_RECEIPT_NOT_PRINT_LIST = "getReceiptNotPrintList";

	private static final String METHOD_MY_BILL_LIST = "getBillList";

	// bill detail
	private static final String METHOD_BILL_EDTAIL = "getBillDetailById";

	private static final String METHOD_IMPORTANT_PATIENT = "setImportantPatient";

	// 创建患者
	private static final String METHOD_ADD_PATIENT = "patientRegisterByDoctor";

	private static final String METHOD_DOCTOR_DEL_PATIENT = "doctorDelPatient";

	private static final String METHOD_DOCTOR_ADD_PATIENTS = "doctorAddPatients";

	private static final String METHOD_PATIENT_COMMUNICAITON = "patientCommunication";

	// 首页
	private static final String METHOD_DOCTORFIRSTPAGE_V3 = "doctorFirstPageV3";
	// 放号日历和预约信息
	private static final String METHOD_DOCTOR_GET_CALENDAR_INFO = "doctorGetCalendarInfo";
	// 设置预约时间
	private static final String METHOD_DOCTOR_APPOINTMENT_TIME = "doctorAppointmentTime";
	private static final String METHOD_DOCTOR_GET_CONSULTATION_LIST = "doctorGetConsultationList";
	/**
	 * The remote name is "doctorGetOrderDetail", not a "deal info" method. Go by the string, not
	 * the constant name.
	 */
	private static final String METHOD_DOCTOR_GET_DEAL_INFO = "doctorGetOrderDetail";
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
	 * The remote name keeps the spelling "Resgistration". Correcting it here would call a
	 * different remote method.
	 */
	private static final String METHOD_DOCTOR_RESGISTRATION4DAYS = "doctorResgistration4Days";
	private static final String METHOD_PRESCRIBE_SEARCH = "medicineSearch";
	private static final String METHOD_PRESCRIBE_INFO = "prescribeInfo";

	/**
	 * The string holds "91" as part of the remote method name. Keep it exactly as the server
	 * expects.
	 */
	private static final String METHOD_DOCTOR_QR_CODE = "getDoctor91QRCode";
	private static final String METHOD_SHARE_DOCTOR_QR_CODE = "shareDoctor91QRCode";
	private static final String METHOD_SHARE_APP = "shareApp";

	private static final String METHOD_ORDER_INFO = "orderInfo";
	private static final String METHOD_PAY = "pay";
	private static final String METHOD_GET_SPECIAL_DEPARTMENT_INFO = "getSpecialDepartmentInfo";
	private static final String METHOD_GET_APPOINTMENT_ARRAY = "getAppointmentArray";
	/**
	 * The remote name ends in "PT", which sets it apart from other department and doctor lookups.
	 */
	private static final String METHOD_GET_DEPTS_AND_DOCS_WITH_SYMPTOM = "getDeptsAndDocsWithSymptomPT";
	private static final String METHOD_GET_DEPARTMENT_AND_DOCTOR_INFO = "getDepartmentAndDoctorInfo";
	private static final String METHOD_GET_LABEL_INFO = "getLabelInfo";
	private static final String METHOD_SET_LABEL_INFO = "setLabelInfo";
	private static final String METHOD_GET_DOCTOR_CONSULT_INFO = "getDoctorConsultInfo";
	private static final String METHOD_SET_DOCTOR_CONSULT_INFO = "setDoctorConsultInfo";
	private static final String METHOD_GET_ADVICE_PRICE_INFO = "getAdvicePriceInfo";
	private static final String METHOD_SET_ADVICE_PRICE_INFO = "setAdvicePriceInfo";
	private static final String METHOD_GET_QRCODE_INFO = "getQRCodeInfo";
	private static final String METHOD_ONLINE_HELP_WELCOME = "onlineHelpWelcome";
	private static final String METHOD_GET_NEWS_ARRAY = "getNewsArray";
	private static final String METHOD_GET_QUESTION_LIST = "getQuestionList";
	/**
	 * This is the V1 timeslot registration call. Two more variants sit further down, with "PT" and
	 * without a suffix, each under its own remote name.
	 */
	private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIME_SLOT_V1 = "registerAppointmentCreateByTimeSlotV1";
	private static final String METHOD_GET_PAYMENT_RESULT_INFO = "getPaymentResultInfo";
	private static final String METHOD_GET_PATIENT_MEDICAL_RECORD = "getPatientMedicalRecord";

	// 请求话吧列表
	private static final String METHOD_GET_DOCTOR_TALKS = "getDoctorTalks";
	private static final String METHOD_LISTUSERGROUPCHAT = "listUserGroupChat";

	private static final String METHOD_FRIEND = "friend";

	private static final String METHOD_PUBLISH_DOCTOR_TALK_SETTING = "publishDoctorTalkSetting";
	// 发表话吧动态
	private static final String METHOD_PUBLISHDOCTORTALK = "publishDoctorTalk";

	// 话题的删除
	private static final String METHOD_DELETE_DOCTOR_TALK = "deleteDoctorTalk";

	private static final String METHOD_GET_HEALTH_RECORD_LIST = "getHealthRecordList";

	private static final String METHOD_HOSPITALDEPARTMENTEXPERTDOCTORWEEKSCHEDULE = "hospitalDepartmentExpertDoctorWeekSchedule";
	private static final String METHOD_PATIENTGETDOCTORINFO = "patientGetDoctorInfo";

	/**
	 * This differs from the next constant only by the "PT" suffix. Keep both strings distinct so
	 * each request reaches its own remote method.
	 */
	private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT_PT = "registerAppointmentCreateByTimeSlotPT";
	private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT = "registerAppointmentCreateByTimeSlot";

	// 获取我的挂号列表进行中
	private static final String METHOD_HOSPITALREGISTRATIONPENDINGARRAY = "hospitalRegistrationPendingArray";

	// 获取我的挂号列表完成
	private static final String METHOD_HOSPITALREGISTRATIONFINISHEDARRAY = "hospitalRegistrationFinishedArray";

	private static final String METHOD_HOSPITALREGISTERAPPOINTMENTPENDINGARRAY = "hospitalRegisterAppointmentPendingArray";

	private static final String METHOD_HOSPITALREGISTERAPPOINTMENTFINISHEDARRAY = "hospitalRegisterAppointmentFinishedArray";

	private static final String METHOD_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGet";

	// 添加就诊人
	private static final String METHOD_ADD_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardAdd";

	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_REFRESH_V1 = "hospitalRegistrationCardRefreshV1";

	private static final String METHOD_QUERY_REGISTRATION_CARDS_BY_CARD_ID = "registrationCardQueryByCardId";

	private static final String METHOD_REFRESH_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardRefresh";

	// 发送短信验证码
	private static final String METHOD_SEND_REGISTRATION_CARD_CONFIRM_CODE = "registrationCardConfirmCodeSend";
	/**
	 * Same string as METHOD_GET_PAY_DEPOSIT_DETAIL. Editing one alone would split what is now a
	 * single remote call.
	 */
	private static final String METHOD_GET_SUPPLEMENT_DEPOSIT_INFO = "getSupplementDepositInfo";

	// 创建患者挂号信息
	private static final String METHOD_GET_CREATE_PATIENT_REGISTRATION = "createPatientRegistration";

	/**
	 * The constant says "GETHOSPITAL", but the remote name is "hospitalInfo".
	 * METHOD_GETHOSPITAL_OLD holds "getHospital" and METHOD_HOSPITAL_INFO_V2 holds
	 * "hospitalInfoV2".
	 */
	private static final String METHOD_GETHOSPITAL = "hospitalInfo";
	private static final String METHOD_GET_HOSPITAL_CONFIG_INFO = "getHospitalConfigInfo";

	private static final String METHOD_GET_HOSPITAL_SECONDARYDEPARTMENT_LIST = "getHospitalSecondaryDepartmentList";

	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_DEFAULT_V1 = "hospitalRegistrationCardDefaultV1";

	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_ADD_V1 = "hospitalRegistrationCardAddV1";

	private static final String METHOD_GET_SERVICE_ARRAY = "getServiceArray";
	private static final String METHOD_GET_SETTING_ITEMS = "getSettingItems";
	/**
	 * The "114" constants use remote names with a "BJ" prefix. The remote name is the string, not
	 * the constant name.
	 */
	private static final String METHOD_114_APPOINTMENT_FUNCTION_GETLIST = "BJRegisterList";
	private static final String METHOD_114_APPOINTMENT_FUNCTION_GET_DETAIL = "BJRegisterDetail";
	private static final String METHOD_114_APPOINTMENT_FUNCTION_CANCEL = "cancelBJRegister";
	private static final String METHOD_GET_DRUG_ORDER_LIST = "getDrugOrderList";
	private static final String METHOD_GET_DRUG_ORDER_DETAILS = "getDrugOrderDetails";
	private static final String METHOD_GROUPMESSAGELIST = "groupMessageList";
	private static final String METHOD_GROUPMESSAGESENDTEXT = "groupMessageSendText";

	private static final String METHOD_SIGN_FAMILY_DOCTOR_AGREEMENT = "signFamilyDoctorAgreement";
	private static final String METHOD_SIGN_FAMILY_DOCTOR_ARRAY = "signFamilyDoctorArray";
	private static final String METHOD_SIGN_FAMILY_DOCTOR = "signFamilyDoctor";
	private static final String METHOD_SIGN_FAMILY_DOCTOR_EVALUATE_INFO = "signFamilyDoctorEvaluateInfo";
	private static final String METHOD_SIGN_FAMILY_DOCTOR_EVALUATE = "signFamilyDoctorEvaluate";
	/**
	 * The remote name is the general "getUserMainInfo", even though the constant names a doctor.
	 */
	private static final String METHOD_DOCTOR_MAIN_INFO = "getUserMainInfo";
	private static final String METHOD_DOCTOR_MEDAL = "doctorMedal";

	private static final String METHOD_SIGNON = "signOn";
	private static final String METHOD_SIGNONINFO = "signOnInfo";

	// 登陆
	private static final String METHOD_LOGIN = "login";
	// 登出
	private static final String METHOD_LOGOUT = "logout";

	// 注册
	private static final String METHOD_REGISTER = "register";

	private static final String METHOD_RESET = "resetPassword";

	/**
	 * The remote name keeps the spelling "Favorate", as METHOD_DELETE_FAVORATE does. Both must
	 * match the server.
	 */
	private static final String METHOD_QUERY_FAVORATE = "queryFavorate";

	private static final String METHOD_CONF_CALL = "confCall";

	private static final String METHOD_GET_REGISTRATIONCARD_ARRAY = "hospitalRegistrationCardList";

	private static final String METHOD_GET_REGISTRATION_PEOPLE = "hospitalRegistrationCardListV1";

	private static final String METHOD_DELETE_FAVORATE = "delFavorate";

	private static final String METHOD_ADD_ASK = "addAsk";

	private static final String METHOD_QUERY_ASK = "queryAsk";

	// 获取可会诊的医生
	private static final String METHOD_QUERY_CONSULTANT_DOCTORS = "queryConsultantDoctors";

	/**
	 * Public, unlike the other quick-reply constants (add, delete, list), which stay private.
	 */
	public static final String METHOD_QUICKREPLYUPDATE = "quickReplyUpdate";

	// 插入快速回复
	private static final String METHOD_QUICKREPLYADD = "quickReplyAdd";

	// 获取医生资料
	private static final String METHOD_GET_DOCTOR = "getDoctor";

	private static final String METHOD_QUERY_REGISTRATION_CARDS_BY_INFO = "registrationCardQueryByInfo";

	private static final String METHOD_ADD_REGISTRATION_CARD = "registrationCardAdd";

	private static final String METHOD_GET_PIN = "retrieveConfirmCode";

	private static final String METHOD_BIND_REGISTRATION_CARD = "registrationCardBind";

	// 发送挂号卡确认码
	private static final String METHOD_REGISTRATIONCARDCONFIRMCODESEND = "registrationCardConfirmCodeSend";

	private static final String METHOD_GETHOSPITALARRAY = "getHospitalArray";

	private static final String METHOD_GETHOSPITALDEPARTMENT = "hospitalDepartment";

	private static final String METHOD_HOSPITALDOCTORSEARCH = "hospitalDoctorSearch";

	private static final String METHOD_HOSPITALINTRODUCTION = "hospitalIntroduction";

	private static final String METHOD_HOSPITALNEWSARRAY = "hospitalNewsArray";

	private static final String METHOD_PATIENTFIRSTPAGE = "patientFirstPage";

	/**
	 * Public, so code outside this class can name the registrability check directly.
	 */
	public static final String METHOD_CHECK_REGISTRABLE = "checkRegistrable";

	// 获取处方信息
	private static final String METHOD_GET_PRESCRIPTIONMSG = "getPrescriptionMsg";

	private static final String METHOD_GETDOCTORARRAY = "getDoctorArray";

	// 获取健康知识列表
	private static final String METHOD_GET_HEALTH_KNOWLEDGE_ARRAY = "getHealthKnowledgeArray";

	private static final String METHOD_GET_GUIDE_ARRAY = "getGuideArray";

	// 获取新闻类型列表
	private static final String METHOD_GET_NEWS_TYPE_ARRAY = "getNewsTypeArray";

	// 获取未读消息数
	public static final String METHOD_GET_UNREAD_NEWS_NUMBER = "getUnreadNewsNumber";

	/**
	 * Public. It sits beside the private group message list and send constants but can be used
	 * from outside.
	 */
	public static final String METHOD_GROUPMESSAGECLEAN = "groupMessageClean";

	// 获取地址列表
	private static final String METHOD_GETAREAARRAY = "getAreaArray";

	/**
	 * This is a request parameter key, not a method name. It names the bill id field that goes
	 * with METHOD_BILL_EDTAIL.
	 */
	private static final String BILL_DETAIL_ID = "billId";
	private static final String EMPTY_TYPE = "";
	private static final String EMPTY_UID = "";
	/**
	 * This and the next three are request parameter keys, not method names, despite the METHOD_
	 * prefix. They go with the "114" list, detail and cancel calls.
	 */
	private static final String METHOD_114_APPOINTMENT_KEY_DOCTOR_ID = "doctorGuid";
	private static final String METHOD_114_APPOINTMENT_KEY_ORDER_ID = "orderId";
	/**
	 * Paging key. It pairs with the page size key below.
	 */
	private static final String METHOD_114_APPOINTMENT_KEY_PAGE_NO = "pageNo";
	private static final String METHOD_114_APPOINTMENT_KEY_PAGE_SIZE = "pageSize";
	/**
	 * Public. Unlike the keys just above, this one is a method name.
	 */
	public static final String METHOD_APPOINTMENT_NOTICE = "appointmentNotice";
	private static final String METHOD_COMMON_NAME_AND_URL_PAIR = "commonNameAndURLPair";
	private static final String METHOD_CONFIRM_INPATIENT_STATUS = "confirmInpatientStatus";
	/**
	 * The constant says "contact group", but the remote name is "getFeedbackNotice".
	 */
	private static final String METHOD_CONTACT_GROUP = "getFeedbackNotice";
	/**
	 * Three delete calls for registration cards, each under its own remote name. Pick the one that
	 * matches the card API in use.
	 */
	private static final String METHOD_DELETE_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardDelete";
	private static final String METHOD_DELETE_REGISTRATION_CARD = "registrationCardDelete";
	private static final String METHOD_DELETE_REGISTRATION_CARDS = "deleteRegistrationCard";
	private static final String METHOD_DOCTORSCHEDULE = "doctorSchedule";
	private static final String METHOD_DOCTOR_TOP_5 = "doctorTop5";
	/**
	 * The remote name is "createInHospitalRegistration", not a pay or deposit name.
	 */
	private static final String METHOD_GENERATE_PAY_DEPOSIT_ORDER = "createInHospitalRegistration";
	public static final String METHOD_GETHOSPITALDEPARTMENT_GE = "getHospitalDepartment";
	private static final String METHOD_GETHOSPITAL_OLD = "getHospital";
	public static final String METHOD_GET_CONTACTARRAY = "getContactArray";
	public static final String METHOD_GET_DOCTOR_FRIEND = "getDoctorFriendData";
	/**
	 * The remote name keeps the spelling "Basc" and the V1 suffix. Both must match the server.
	 */
	private static final String METHOD_GET_IN_PATIENT_BASC_INFO = "getInPatientBascInfoV1";
	private static final String METHOD_GET_IN_PATIENT_BILL_DETAIL_BY_ID = "getInPatientBillDetailById";
	private static final String METHOD_GET_IN_PATIENT_DEPOSIT_LOG_LIST = "getInpatientDepositLogList";
	private static final String METHOD_GET_IN_PATIENT_LIST = "getInPatientList";
	private static final String METHOD_GET_IN_PATIENT_LIST_V1 = "getInPatientListV1";
	private static final String METHOD_GET_PATIENTARRAY = "getPatientArray";
	private static final String METHOD_GET_PATIENT_HEALTH_RECORD_DETAIL = "getPatientHealthRecordDetail";
	private static final String METHOD_GET_PAYMENT_LIST = "getPaymentList";
	private static final String METHOD_GET_PAYMENT_LIST_V2 = "getPaymentListV2";
	private static final String METHOD_GET_PAY_DEPOSIT_AMOUNT = "getSupplementPayInfo";
	/**
	 * Same string as METHOD_GET_SUPPLEMENT_DEPOSIT_INFO.
	 */
	private static final String METHOD_GET_PAY_DEPOSIT_DETAIL = "getSupplementDepositInfo";
	public static final String METHOD_GET_PUBLIC_QUEUE_INFO = "getPublicQueueInfo";
	private static final String METHOD_GET_QUEUE_DEPARTMENT_SEARCH_RESULT = "getQueueDepartmentSearchResult";
	public static final String METHOD_GET_RED_POINTINFO = "getRedPointInfo";
	/**
	 * The "2" is part of the remote method name.
	 */
	private static final String METHOD_GO_2_CONSULT_PAY_FORM = "go2ConsultPayForm";
	private static final String METHOD_HOSPITALDEPARTMENTDOCTORARRAY = "hospitalDepartmentDoctorArray";
	private static final String METHOD_HOSPITALDEPARTMENTDOCTORARRAYSORTBYTITLE = "hospitalDepartmentDoctorArraySortByTitle";
	private static final String METHOD_HOSPITAL_DOCTOR_COLLEAGUE_ARRAY = "hospitalDoctorColleagueArray";
	private static final String METHOD_HOSPITAL_DOCTOR_COLLEAGUE_SEARCH = "hospitalDoctorColleagueSearch";
	private static final String METHOD_HOSPITAL_DOCTOR_DEPARTMENT = "hospitalDoctorDepartment";
	private static final String METHOD_HOSPITAL_INFO_V2 = "hospitalInfoV2";
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_ADD_V2 = "hospitalRegistrationCardAddV2";
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_DEFAULT = "hospitalRegistrationCardDefault";
	private static final String METHOD_HOSPITAL_REGISTRATION_CARD_GET_DEFAULT = "hospitalRegistrationCardGetDefault";
	/**
	 * The remote names keep the spelling "Appoinment", and so does the list call below. Match the
	 * server, not the usual spelling.
	 */
	private static final String METHOD_INPATIENT_APPOINMENT_BASIC_INFO = "inpatientAppoinmentBasicInfo";
	private static final String METHOD_INPATIENT_APPOINMENT_CREATE = "inpatientAppoinmentCreate";
	private static final String METHOD_INPATIENT_APPOINMENT_EXAM_BASIC_INFO = "inpatientAppoinmentExamBasicInfo";
	private static final String METHOD_INPATIENT_APPOINTMENT_LIST = "inpatientAppoinmentList";
	private static final String METHOD_MEDICINE_DEAL_INFO = "medicineDealInfo";
	private static final String METHOD_MEDICINE_DEAL_INFO_V2 = "medicineDealInfoV2";
	private static final String METHOD_MEDICINE_DEAL_PAYMENT = "medicineDealPayment";
	private static final String METHOD_MEDICINE_DELIVERY_INFO = "medicineDeliveryInfo";
	private static final String METHOD_MEDICINE_DELIVERY_INFO_V2 = "medicineDeliveryInfoV2";
	/**
	 * These remark calls belong to the medicine group only by their constant names. Their remote
	 * names ("listCommonRemark", "remarkDel" and so on) carry no "medicine" prefix.
	 */
	private static final String METHOD_MEDICINE_LIST_COMMON_REMARK = "listCommonRemark";
	private static final String METHOD_MEDICINE_REMARK_DEL = "remarkDel";
	private static final String METHOD_MEDICINE_REMARK_SUBMIT = "remarkSubmit";
	private static final String METHOD_MEDICINE_REMARK_UPDATE = "remarkUpdate";
	private static final String METHOD_MEDICINE_SUGGESTED_SUBMIT = "medicineSuggestedSubmit";
	private static final String METHOD_MEDICINE_SUGGESTED_USERINFO = "medicineSuggestedUserInfo";
	private static final String METHOD_MYAPPOINTMENTHOSPITALDOCTORARRAY = "myAppointmentHospitalDoctorArray";
	private static final String METHOD_MYFOLLOWHOSPITALDOCTORARRAY = "myFollowHospitalDoctorArray";
	/**
	 * The remote name is "doctorSchedulePT", the PT variant of METHOD_DOCTORSCHEDULE.
	 */
	private static final String METHOD_NO_SPECIFIC_DOCTOR_DOCTORSCHEDULE = "doctorSchedulePT";
	private static final String METHOD_PATIENTGETDOCTOR_INFO = "patientGetDoctorDetailInfo";
	/**
	 * The remote name is "getTreatServiceInfo", not a patient or doctor method.
	 */
	private static final String METHOD_PATIENTGETDOCTOR_SERVICE_LIST = "getTreatServiceInfo";
	private static final String METHOD_PATIENT_DISCOVERY = "patientDiscoveryPageInfo";
	/**
	 * The remote name is "patientGetDealInfo", not a consultation detail method.
	 */
	private static final String METHOD_PATIENT_GET_CONSULTATION_DETAIL = "patientGetDealInfo";
	private static final String METHOD_PATIENT_GET_CONSULTATION_LIST = "patientGetConsultationList";
	private static final String METHOD_PATIENT_MEDAL_CLICK = "patientMedalClick";
	private static final String METHOD_PATIENT_MEDAL_STATUS = "patientMedalStatus";
	private static final String METHOD_QUICKREPLYDELETE = "quickReplyDelete";
	private static final String METHOD_QUICKREPLYLIST = "quickReplyList";
	private static final String METHOD_SEARCH_DRUG_ORDER = "searchDrugOrder";
}
