package com.evtario.appbase.webview;

/**
 * 定义webview 类型
 *
 */
public final class BaseConstantDef {


    /**
     * webview请求的userAgent
     * 医生端webview加载html的userAgent
     */
    public static final String H5_UA_DOCTOR = "TaoGu/doctor";
    /**
     * 患者端webview加载html的userAgent
     */
    public static final String H5_UA_PATIENT = "TaoGu/patient";


    //设置web请求的action
    public static final int APPOINTMENT = 0;  //预约请求
    /**
     * APPOINTMENT and REGISTER must stay distinct, since they are plain int codes with no type
     * checking.
     */
    public static final int REGISTER = 1;  //挂号请求
    public static final String BUNDLE_KEY_GOTO_WEB_ACTVITY = "goto_web_actvity";


    //html5所注册的做带有层级的标签路径
    public static final String URL_HOST_TYPE_VIEW = "view";
    /**
     * Built from URL_HOST_TYPE_VIEW, so changing that value also changes this prefix; the other
     * two prefixes are literals.
     */
    public static final String URL_HOST_START_WITH_VIEW = "taogu://" + URL_HOST_TYPE_VIEW;
    public static final String URL_HOST_STARTWITH_FUNCATIONAL = "taogu://functional";
    public static final String URL_HOST_STARTWITH_BUSSINESS = "taogu://bussiness";


    //html5接口路径
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_LOADING = "showLoading";

    public static final String URL_QUERY_HANDLER_VALUE_SHOW_HIDE_RIGHT_ICON = "setAppBarBtn";
    public static final String URL_QUERY_PARAMS_ACTION_SEARCH_BTN = "searchExpertTeam"; //搜索按钮，点击跳转到搜索页面
    public static final String URL_QUERY_HANDLER_DOCTOR_DETAIL = "doctorDetail";//根据GUID跳转到专家团详情页面
    public static final String URL_QUERY_PARAMS_DOCTOR_GUID = "doctor_guid";//专家团页面的guid
    public static final String URL_QUERY_HANDLER_VALUE_SENDMESSAGE = "sendMessage";   //发送消息
    public static final String URL_QUERY_PARAMS_SENDMESSAGE_XBKPUSER = "xbkp_user";   //发送消息
    public static final String URL_QUERY_PARAMS_SENDMESSAGE_NAME = "name";   //发送消息

    public static final String URL_QUERY_HANDLER_PHONE_NUMBER = "phoneCall";

    public static final String URL_QUERY_HANDLER_VALUE_HIDE_LOADING = "closeLoading";

    public static final String URL_QUERY_KEY_HANDLER = "handler";
    public static final String URL_QUERY_PARAMS = "params";
    public static final String URL_QUERY_KEY_CALLBACK = "callback";
    public static final String URL_QUERY_HANDLER_VALUE_SET_NATIVE = "setNative";
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_TITLE = "header_show";
    public static final String URL_QUERY_HANDLER_VALUE_HIDE_TITLE = "header_hide";

    public static final String URL_JSON_KEY_TITLE = "title";
    public static final String URL_JSON_KEY_URL = "url";
    public static final String URL_JSON_KEY_FORCE_BACK_TOP = "force_back_top";

    public static final String URL_QUERY_PARAMS_ACTION = "action";
    /**
     * xbkpUser differs from URL_QUERY_PARAMS_SENDMESSAGE_XBKPUSER, which is xbkp_user; the two are
     * not interchangeable.
     */
    public static final String URL_QUERY_PARAMS_XBKPUSER = "xbkpUser";

    public static final String CONFIG_KEY_DEMO_SINGLE_CHAT_ACTIVITY = "DemoSingleChatActivity";
    public static final String CONFIG_VALUE_DEMO_SINGLE_CHAT_ACTIVITY_REPORT = "report";

    public static final String URL_QUERY_PARAMS_ORDERID = "orderId";
    public static final String URL_QUERY_HANDLER_VALUE_LOGIN = "login";


    public static final String URL_QUERY_HANDLER_VALUE_114_APPOINTMENT_DETAIL = "BJRegisterDetail";

    /**
     * Differs from URL_QUERY_PARAMS_DOCTOR_GUID (doctor_guid) by the underscore; the two are not
     * interchangeable.
     */
    public static final String DOCTOR_GUID = "doctorguid";

    // 发表文章
    public static final String URL_QUERY_HANDLER_VALUE_PUBLISH_DOCTOR_TALK = "publishDoctorTalk";
    /**
     * roleType is the key, and DOCTOR, PATIENT and PANTAO are the three role values defined for it
     * here; talkId and source are further keys in the same publish group.
     */
    public static final String PUBLISH_ARTICLE_ROLE_TYPE = "roleType";
    public static final String PUBLISH_ARTICLE_ROLE_DOCTOR = "DOCTOR";
    public static final String PUBLISH_ARTICLE_ROLE_PATIENT = "PATIENT";
    public static final String PUBLISH_ARTICLE_ROLE_PANTAO = "PANTAO";
    public static final String PUBLISH_ARTICLE_TALK_ID = "talkId";
    public static final String PUBLISH_ARTICLE_SOURCE = "source";

    /**
     * Private, so the class serves only as a namespace for its constants.
     */
    private BaseConstantDef() {}
}
