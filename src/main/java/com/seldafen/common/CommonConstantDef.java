/*
 * Holds the app's shared constants: codes sent to or read from server APIs, intent and bundle
 * keys, payment result codes, paging defaults and storage paths. It also has a few static helpers.
 * The three prescription checks each re-read one stored setting through
 * AppSharedPreferencesHelper.getShowPrescription, so they always agree with each other at a given
 * moment. The download paths are built once, when the class is initialised. Reading a literal
 * String or int constant alone does not trigger that initialisation, because Java inlines such
 * constants; reading a path or calling a method does.
 */
package com.seldafen.common;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.Utils;

/**
 * 常量定义类
 */
public final class CommonConstantDef {
	/**
	 * The private constructor blocks instances, so every member is reached statically.
	 */
	private CommonConstantDef() {

	}

    /**
     * "0" means show the red point and "1" means hide it, the reverse of a 0/1 boolean reading;
     * "-1" is a third state for when the server returned no value.
     */
    public static final String API_VALUE_SHOW_RED_POINT = "0";
    public static final String API_VALUE_NOT_SHOW_RED_POINT = "1";
    public static final String API_VALUE_NOT_RETURN_RED_POINT = "-1";

	//处方流程
    public static final String API_VALUE_PATIENT_GET_PRESCRIPTION = "patient_get_prescription";
	public static final String API_VALUE_DOCTOR_GET_PRESCRIPTION = "doctor_get_prescription";
	public static final String API_VALUE_DOCTOR_PRESCRIBE = "doctor_prescribe";
	public static final String API_VALUE_PRESCRIPTION_PAY = "prescription_pay";
	public static final String API_VALUE_PATIENT_ALL_PRESCRIPTIONS = "patient_all_prescriptions";
	public static final String API_VALUE_DOCTOR_ALL_PRESCRIPTIONS = "doctor_all_prescriptions";
	public static final String API_VALUE_PRESCRIPTION_LIST = "prescription_list";

	/**
	 * Prescribe types are plain 0, 1 and 2 with no other meaning given in this class.
	 */
	public static final int PRESCRIBE_TYPE_0 = 0;
	public static final int PRESCRIBE_TYPE_1 = 1;
	public static final int PRESCRIBE_TYPE_2 = 2;

    /**
     * The status codes are not contiguous: there is no constant for 7, 8 or 10, so a server status
     * with those values has no name here.
     */
    public static final int PAY_STATUS_0 = 0;
    public static final int PAY_STATUS_1 = 1;
    /**已支付*/
    public static final int PAY_STATUS_2 = 2;
    public static final int PAY_STATUS_3 = 3;
    /**发送给快递公司*/
    public static final int PAY_STATUS_4 = 4;
    public static final int PAY_STATUS_5 = 5;
    /**待支付药品*/
    public static final int PAY_STATUS_6 = 6;
    public static final int PAY_STATUS_9 = 9;
    public static final int PAY_STATUS_11 = 11;
    /**
     * Pay types reuse the same digits as the pay results below, for example "2" is both
     * API_VALUE_PAY_PADDING_FEE and API_VALUE_PAY_INVALID_CODE, so the field being read decides
     * which group a value belongs to.
     */
    public static final String API_VALUE_PAY_CURRENT_REGISTER = "1";
	public static final String API_VALUE_PAY_REGISTER = "3";
	public static final String API_VALUE_PAY_DEPOSIT = "4";
	public static final String API_VALUE_PAY_MEMBERSHIP_CARD = "5";
	public static final String API_VALUE_PAY_PADDING_FEE = "2";
	public static final String API_VALUE_PAY_SUCCESS = "0";
	public static final String API_VALUE_PAY_FAIL = "1";
	public static final String API_VALUE_PAY_INVALID_CODE = "2";
	public static final String API_VALUE_PAY_EXPIRED_CODE = "3";
	public static final String API_VALUE_PAY_DRUG_ORDER_V2 = "6";
	public static final String API_VALUE_PAY_VIDEO_DIAGNOSIS = "7";//视频诊断上传支付结果
	//三方支付接口返回支付状态
	public static final String API_VALUE_THIRD_PARTY_PAY_SUCCESS = "0";
	/**
	 * These third-party results share "0" to "3" with the API_VALUE_PAY_* result codes above, with
	 * the same order of success, fail, then two other outcomes.
	 */
	public static final String API_VALUE_THIRD_PARTY_PAY_FAIL = "1";
	public static final String API_VALUE_THIRD_PARTY_PAY_INVALID_ID = "2";
	public static final String API_VALUE_THIRD_PARTY_PAY_NO_RESULT = "3";
	
	public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM = "1";
	public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_BED = "2";
	public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_AMBULANCE = "3";
	public static final String API_VALUE_INPATIENT_APPOINTMENT_TYPE_NURSE = "4";

	public static final String API_VALUE_PREGNANT_TO_IM_SRC_FIRST = "1";
	public static final String API_VALUE_PREGNANT_TO_IM_SRC_NOT_FIRST = "2";


	public static final String API_VALUE_SCAN_TYPE_DOCTOR = "1";
	public static final String API_VALUE_SCAN_TYPE_BRACELET = "2";
	public static final String API_VALUE_SCAN_TYPE_JOIN_DISCUSSION_GROUP = "3";

	public static final String API_VALUE_UNKNOW_CARD_VALUE = "查询失败";


    //App 列表 Id taogu doctor
    public static final String APP_ID_TAOGU_DOCTOR = "2";
	public static final String APP_VALUE_GALBEREX_CENTER = "4";
	public static final String APP_VALUE_TAOGU_PATIENT = "3";
	/**
	 * APP_VALUE_TAOGU_DOCTOR and APP_ID_TAOGU_DOCTOR are both "2", so either matches the same app
	 * id.
	 */
	public static final String APP_VALUE_TAOGU_DOCTOR = "2";

	//主屏提醒数据即时性切后，配置列表的数据区分、出诊通知跳转两次的区别
	public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_APPOINTMENT = "0";
	public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_CURRENT = "1";
	/**
	 * Each screen has its own mapping, so one digit means different sources: "0" is the
	 * appointment source for the notice flag but the current-appointment source for my
	 * registration. The hospital department values also start at "1", not "0".
	 */
	public static final String API_VALUE_MY_REGISTRATION_FROM_CURRENT_APPOINTMENT = "0";
	public static final String API_VALUE_MY_REGISTRATION_FROM_APPOINTMENT = "1";
	public static final String API_VALUE_DOCTOR_ARRAY_FROM_APPOINTMENT = "0";
	public static final String API_VALUE_DOCTOR_ARRAY_FROM_CURRENT_APPOINTMENT = "1";
	public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_APPOINTMENT = "0";
	public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_ALL = "1";
	public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_ALL = "1";
	public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_APPOINTMENT = "2";
	public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_CURRENT_APPOINTMENT = "3";

	/**
	 * Display types run from "1" to "5", and the card type has no space before its value.
	 */
	public static final String API_VALUE_DISPLAY_TYPE_ID = "1";
	public static final String API_VALUE_DISPLAY_TYPE_MOBILE = "2";
	public static final String API_VALUE_DISPLAY_TYPE_PIN = "3";
	public static final String API_VALUE_DISPLAY_TYPE_CARD ="4";
	public static final String API_VALUE_DISPLAY_TYPE_RELATION = "5";

	/**
	 * Channel name sent when requesting an out trade number.
	 */
	public static final String API_VALUE_GET_OUT_TRADE_NO_CHANNEL = "alipay";

//	JAVA 接口传入 body 参数

	public static final String API_VALUE_VALIDATE_FAIL = "0";
	public static final String API_VALUE_VALIDATE_SUCCESS = "1";
	/**
	 * Registrable checks use 1 and 2, not 0 and 1, so a zero default matches neither state.
	 */
	public static final int API_VALUE_CHECK_REGISTRABLE_AVAILABLE = 1;
	public static final int API_VALUE_CHECK_REGISTRABLE_UNAVAILABLE = 2;
	/**
	 * The default flag uses 1 for default and 0 for not default, unlike the registrable codes
	 * above.
	 */
	public static final int API_VALUE_IS_DEFAULT = 1;
	public static final int API_VALUE_IS_NOT_DEFAULT = 0;

//	收货地址，快递配送 接口
	public static final String API_VALUE_GET_DELIVERY_INFO = "get";
	/**
	 * "get" reads and "put" saves the delivery information through the same address interface.
	 */
	public static final String API_VALUE_PUT_DELIVERY_INFO = "put";

//	住院预约
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_CARD = "1";
	/**
	 * Selects which identifier the inpatient list lookup uses, from "1" for card to "5" for
	 * identification.
	 */
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_SERIAL_NUM = "2";
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM = "3";
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_MOBILE = "4";
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_IDENTIFICATION = "5";

	/**
	 * Several request codes here equal 1, including AUTHENTICATION_REQUEST_CODE,
	 * PING_REQUEST_CODE_CHARGE and SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT, so one activity
	 * using two of them cannot tell their results apart in onActivityResult.
	 */
	public static final int AUTHENTICATION_REQUEST_CODE = 1;
    
    public static final String TARGET_TYPE_DESC = "target_type_desc";
    public static final String TARGET_NAME = "target_name";
    public static final String TARGET_CREATE_TIME = "target_create_time";
    
	public static final int SEX_UNKNOW = 0;//未知
	public static final int SEX_MAN = 1;//男 
	public static final int SEX_WOMAN = 2;//女
	/**
	 * Paging is one-based, with 20 items per page; DEFAULT_PAGE_NO below repeats the same start
	 * index of 1.
	 */
	public static final int DEFAULT_PAGE_INDEX = 1;
	public static final int DEFAULT_PAGE_SIZE = 20;
	
	public static final String BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE = "push_message";
	public final static String BUNDLE_PARAMS_JUMP_FROM_MAIN_ACTIVITY = "jump_from_main";
	public final static String BUNDLE_PARAMS_TARGET_ACTIVITY_ACTION = "target_activity_action";
	/**
	 * Action string paired with the main-activity jump keys above when routing a push message.
	 */
	public final static String ACTION_PUSH_MSG = "ACTION_PUSH_MSG";

	/***
	 * 默认圆角像素大小
	 * @param context
	 * @return
	 */
	private static final int DEFAULT_ROUND_PIX = 10;
	/**
	 * Converts the fixed 10 dp radius into pixels for the given Context through Utils.dp2px, so
	 * the result follows that Context's display.
	 */
	public static int getDefaultRoundPix(Context context) {
		return Utils.dp2px(context, DEFAULT_ROUND_PIX);
	}
	//下载文件路径
	public static final String DOWNLOAD_IMAGE_FILE_PATH = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/taogu/image/";
	/**
	 * Both paths end with "/" so a file name can be appended directly, and both sit under the same
	 * "taogu" folder of the external storage root read at class initialisation.
	 */
	public static final String DOWNLOAD_APK_FILE_PATH = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/taogu/apk/";
	
	public static boolean isShowPrescription() {
		// Any nonzero stored value counts as shown, so 1, 2 and any other nonzero value all return
		// true.
		return AppSharedPreferencesHelper.getShowPrescription() != 0;
	}
	
	public static boolean isShowPrescriptionType1() {
		// Exact matches only: a stored value of 3 makes isShowPrescription true while both type
		// checks return false.
		return 1 == AppSharedPreferencesHelper.getShowPrescription();
	}

	public static boolean isShowPrescriptionType2() {
		return 2 == AppSharedPreferencesHelper.getShowPrescription();
	}
	
	/**
	 * Mode flags as strings, "0" for dev and "1" for release.
	 */
	public static final String MODE_VALUE_DEV = "0";
	public static final String MODE_VALUE_RELEASE = "1";
	
	public static final String INTENT_KEY_PARAM_SRC = "src";
	public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";
	public static final String INTENT_KEY_FROM_DOCTOR = "intent_key_from_doctor";

	/**
	 * Bundle keys for the common issued list share the "commonlistissued:" prefix so they can be
	 * told apart from other extras.
	 */
	public static final String BUNDLE_COMMONLIST_ISSUED_TITLE = "commonlistissued:title";
	public static final String BUNDLE_COMMONLIST_ISSUED_IDPATH = "commonlistissued:idpath";
	public static final String BUNDLE_COMMONLIST_ISSUED_TYPE= "commonlistissued:type";
	public static final String BUNDLE_HANDLE_ACTION_GOTO = "notification_goto";

	/**
	 * 医生推荐级别
	 */
	public final static int DOCTOR_RECOMMENDED_LEVEL_0 = 0;
	/**
	 * Recommended levels are 0 and 1 only.
	 */
	public final static int DOCTOR_RECOMMENDED_LEVEL_1 = 1;

	/**
	 * Bundle action for re-login, next to the goto action used for notification handling.
	 */
	public static final String BUNDLE_HANDLE_ACTION_LOGIN = "notification_relogin";
	//页签展示的首页发布方式：
	//1：专家团队(展示专家团队数据)
	//2：患者圈(展示最新动态和热门动态数据)
	//3：购药(直接展示购药拼好药界面)
	public static final int ISSUED_CARD_EXPERT = 1;
	/**
	 * Values 4 to 7 continue the same numbering of front-page issue types beyond the three
	 * described above.
	 */
	public static final int ISSUED_CARD_SUFFERERS_CIRCLE = 2;
	public static final int ISSUED_CARD_PURCHASE = 3;
	public static final int ISSUED_DRUG_PURCHASE = 4;
	public static final int ISSUED_JD_KAIPULE = 5;
	public static final int  ISSUED_OUTSIDE_PRESCRIPTION = 6;
	public static final int  ISSUED_DRUG_MALL = 7;

	/**
	 * Issued list types jump from 4 to 11, so 5 to 10 have no name here.
	 */
	public static final int COMMONLIST_ISSUED_TYPE_1 = 1;
	public static final int COMMONLIST_ISSUED_TYPE_2 = 2;
	public static final int COMMONLIST_ISSUED_TYPE_3 = 3;
	public static final int COMMONLIST_ISSUED_TYPE_4 = 4;
	public static final int COMMONLIST_ISSUED_TYPE_11 = 11;
	public static final int COMMONLIST_ISSUED_TYPE_12 = 12;

	public static final int ISSUED_CARD_STYLE_1 = 1;
	public static final int ISSUED_CARD_STYLE_2 = 2;

	/**
	 * Each suffix begins with "&" and so must follow an existing query parameter. The two digits
	 * after "btn=" read as favorite then send, so "00" is neither, "01" is send, "10" is favorite
	 * and "11" is both.
	 */
	public static final String H5_STATUS_NONE = "&btn=00";
	public static final String H5_STATUS_SEND = "&btn=01";
	public static final String H5_STATUS_FAVORITE = "&btn=10";
	public static final String H5_STATUS_BOTH_SEND_FAVORITE = "&btn=11";

	/**
	 * Key string combining the sufferers circle prefix and the guide flag name.
	 */
	public static final String  SUFFERERS_CIRCLE_ENABLE_GUIDE = "SUFFERERS_CIRCLE:ENABLE_GUIDE";

    // 微信分享ID
    public static final String WEIXIN_SHARE_ID = "WEIXIN_SHARE_ID";
	//微信公众号分享详情URL
	public static final String DETAIL_URL = "detail_url";
    // 支付结果 onActivityResult 返回参数key字段定义
    public static final String PING_BUNDLE_KEY_PAY_RESULT = "pay_result";
    /**
     * Keys read from the pay result bundle returned to onActivityResult.
     */
    public static final String PING_BUNDLE_KEY_EXTRA_MSG = "extra_msg";
    public static final String PING_BUNDLE_KEY_ERROR_MSG = "error_msg";
    public static final String PING_BUNDLE_KEY_CHARGE = "charge";
    // onActvityResult提交支付返回 结果信息
    public static final String PING_RESULT_BUNDLE_VALUE_SUCCESS = "success";
    /**
     * Possible values under the pay_result key: success, fail, cancel or invalid.
     */
    public static final String PING_RESULT_BUNDLE_VALUE_FAIL = "fail";
    public static final String PING_RESULT_BUNDLE_VALUE_CANCEL = "cancel";
    public static final String PING_RESULT_BUNDLE_VALUE_INVALID = "invalid";
    // 支付宝支付SDK返回支付结果code
    public static final String PAY_RESULT_CODE_ALI_SUCCESS = "9000";
    /**
     * Two Alipay codes, 6001 and 6004, are both named as cancel, so a cancel check must test both.
     */
    public static final String PAY_RESULT_CODE_ALI_CANCLE = "6001";
    public static final String PAY_RESULT_CODE_ALI_CANCLE_2 = "6004";
    public static final String PAY_RESULT_CODE_ALI_NETWORK_ERROR = "6002";
    public static final String PAY_RESULT_CODE_ALI_WAITING = "8000";
    /**
     * 义诊流程区分来源
     */
    public static final String INTENT_PARAM_KEY_XBID = "param_key_xbid";
	/**
	 * Intent extra keys use mixed prefixes, some with "intent_param_key_" and some with
	 * "param_key_".
	 */
	public static final String INTENT_PARAM_KEY_USER_NAME = "param_key_user_name";
	public static final String INTENT_PARAM_KEY_DELIVERY_INFO = "intent_param_key_delivery_info";
    public static final String INTENT_PARAM_KEY_PRESCRIPTION_INFO = "intent_param_key_prescription_info";
	public static final String INTENT_PARAM_KEY_PRESCRIPTION_TEXT_INFO = "param_key_prescription_text_info";
    /**
     * Charge and payment request codes differ, 1 and 2, so their results can be told apart.
     */
    public final static int PING_REQUEST_CODE_CHARGE = 1;
    public final static int PING_REQUEST_CODE_PAYMENT = 2;
    public static final int PATIENT_GROUP_MAX_SELECT_SIZE = 100;
    /**
     * The custom group limit of 49 is lower than the general selection limit of 100.
     */
    public static final int PATIENT_GROUP_CUSTOM_GROUP_MAX_SIZE = 49;

    public static final int DEFAULT_PAGE_NO = 1;
    /**
     * General selection cap of 200, twice the patient group limit.
     */
    public static final int MAX_SELECT_SIZE = 200;

    public static final String FAVORITE_BUNDLE_LIST = "favorite_list";
    public static final String FAVORITE_BUNDLE_PAGE_MODE = "page_mode";
    public static final int FAVORITE_PAGE_MODE_TYPE_NORMAL = 0;
    /**
     * Favorite page mode 0 shows the list normally and 1 turns on selection.
     */
    public static final int FAVORITE_PAGE_MODE_TYPE_SELECT = 1;

    /**
     * 患者圈评论
     */
    public static final int SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT = 1;

}
