/*
 * Holds string keys that tag user-interaction events, one public constant per event, grouped
 * loosely by screen or feature. Most values follow a "Screen_Action" pattern and reuse the screen
 * names of the main tabs and home-page entries. The chat-message keys use the lowercase form
 * "im_chat_send_*_msg". The class holds no state or behavior, so callers read the constants
 * statically. Keys are matched as exact strings, so editing a value, even its letter case, changes
 * the recorded key. Several constants share one value, and events sent under them cannot be told
 * apart by key.
 */
package com.evtario.statistics;

public final class BaseStatisticsMap {
    /**
     * With a private constructor and a final class, no outside code can create an instance or
     * subclass it.
     */
    private BaseStatisticsMap() {
    }

    /**
     * Lowercase "launch" does not follow the Screen_Action pattern used by most other keys.
     */
    public static final String EVENT_KEY_LAUNCH = "launch";
    /**
     * This differs from "SendReport_Send" only by "IM", so the two are separate keys.
     */
    public static final String EVENT_KEY_SENDREPORTIM_SEND = "SendReportIM_Send";
    /**
     * Image and voice here, and text, location and video further down, make up the
     * im_chat_send_*_msg family; keep new message types in that form.
     */
    public static final String EVENT_KEY_IMAGE_MSG = "im_chat_send_image_msg";
    public static final String EVENT_KEY_VOICE_MSG = "im_chat_send_voice_msg";


    public static final String EVENT_KEY_SENDREPORT_SEND = "SendReport_Send";
    public static final String EVENT_KEY_SENDMEDAL_SEND = "SendMedal_Send";

    //    视频问诊
    public static final String EVENT_KEY_VIDEO_DIAGNOSIS_NOTICE = "VideoDiagnosis_Notice";
    public static final String EVENT_KEY_VIDEO_DIAGNOSIS_SEARCH = "VideoDiagnosis_Search";
    public static final String EVENT_KEY_VIDEO_DIAGNOSIS_WAIT = "VideoDiagnosis_Wait";
    //    进入预约挂号页面进行统计

    public static final String EVENT_KEY_VIDEO_DIAGNOSIS_APPOINTMENT = "VideoDiagnosis_Appointment";

    /**
     * Pairs with "AppointmentSuccess_BackHome": the same action after a different success screen.
     */
    public static final String EVENT_KEY_REGISTERSUCCESS_BACKHOME = "RegisterSuccess_BackHome";
    /**
     * The Messages_ prefix matches the value "Messages" of EVENT_KEY_MAIN_TAB_IM.
     */
    public static final String EVENT_KEY_MESSAGES_HELP = "Messages_Help";
    public static final String EVENT_KEY_MESSAGE_PERSONAL_ASSISTANT = "Messages_Assistant";
    public static final String EVENT_KEY_MESSAGE_NEW_DISCUSSION_GROUP = "Messages_NewDiscussionGroup";
    public static final String EVENT_KEY_MESSAGE_GROUP_MESSAGE = "Messages_GroupMessage";
    public static final String EVENT_KEY_NEW_GROUP_MESSAGE = "GroupMessage_New";
    public static final String EVENT_KEY_SEND_GROUP_MESSAGE_AGAIN = "GroupMessage_Again";
    /**
     * The Contacts_ prefix matches the main tab key "Contacts".
     */
    public static final String EVENT_KEY_CONTACTS_PATIENTS = "Contacts_Patients";
    public static final String EVENT_KEY_CONTACTS_COLLEAGUE = "Contacts_Colleague";
    public static final String EVENT_KEY_CONTACTS_HEALTHCARE = "Contacts_Healthcare";
    public static final String EVENT_KEY_CONTACTS_INTERNATIONAL_CHANNEL = "Contacts_InternationalChannel";

    /**
     * The action part is lowercase "search", unlike "FindDoctor_Department"; callers must match
     * the case exactly.
     */
    public static final String EVENT_KEY_FINDDOCTOR_SEARCH = "FindDoctor_search";
    public static final String EVENT_KEY_FINDDOCTOR_DEPARTMENT = "FindDoctor_Department";
    /**
     * EVENT_KEY_DIALOGUE has the same value "Dialogue", so the two constants produce one key.
     */
    public static final String EVENT_KEY_CHAT = "Dialogue";
    public static final String EVENT_KEY_APPOINTMENT_CHECK = "Appointment_Check";
    public static final String EVENT_KEY_APPOINTMENT_MEDICAL = "Appointment_Medical";
    public static final String EVENT_KEY_APPOINTMENT_REGISTER = "Appointment_Register";
    public static final String EVENT_KEY_APPOINTMENTSUCCESS_BACKHOME = "AppointmentSuccess_BackHome";

    /**
     * I_ keys share the value "I" of EVENT_KEY_MAIN_TAB_PROFILE as prefix. "I_Detail" and
     * "I_Details" differ only by a trailing "s".
     */
    public static final String EVENT_KEY_I_DETAIL = "I_Detail";
    public static final String EVENT_KEY_I_HEALTHFILE = "I_HealthFile";
    public static final String EVENT_KEY_I_MYDOCTOR = "I_MyDoctor";
    public static final String EVENT_KEY_I_APPOINTMENT = "I_Appointment";
    public static final String EVENT_KEY_I_MY_MEDAL = "I_MyMedal";
    /**
     * EVENT_KEY_I_FEEDBACK has the same value "I_Feedback", so either constant records the same
     * event.
     */
    public static final String EVENT_KEY_MYFEEDBACK = "I_Feedback";
    public static final String EVENT_KEY_I_QRCODE = "I_QRCode";
    public static final String EVENT_KEY_I_DETAILS = "I_Details";
    public static final String EVENT_KEY_I_PATIENTS = "I_Patients";
    /**
     * The action part here is lowercase, unlike most I_ keys.
     */
    public static final String EVENT_KEY_I_ASSESS = "I_assess";
    /**
     * "Home_Iup" is a distinct key from "Home_I", which EVENT_KEY_PERSONAL_HOME_PAGE uses.
     */
    public static final String EVENT_KEY_HOME_I_UP= "Home_Iup";

    public static final String EVENT_KEY_I_FEEDBACK= "I_Feedback";
    public static final String EVENT_KEY_MYREGISTRATION= "I_Registration";


    /**
     * The bare "Doctor" is separate from the Doctor_ inquiry keys and the DoctorDetail_ keys
     * below.
     */
    public static final String EVENT_KEY_DOCTOR = "Doctor";

    public static final String EVENT_KEY_PROMPT_CLOSE = "Prompt_Close";
    /**
     * Tab keys are bare screen names. EVENT_KEY_MAIN_TAB_PEOPLE maps to "FindDoctor" and
     * EVENT_KEY_MAIN_TAB_PROFILE to "I", and these also serve as prefixes for related keys.
     */
    public static final String EVENT_KEY_MAIN_TAB_HOME = "Home";
    public static final String EVENT_KEY_MAIN_TAB_PEOPLE = "FindDoctor";
    public static final String EVENT_KEY_MAIN_TAB_FIND = "Find";
    public static final String EVENT_KEY_MAIN_TAB_IM = "Messages";
    public static final String EVENT_KEY_MAIN_TAB_CONTACTS = "Contacts";
    public static final String EVENT_KEY_MAIN_TAB_PROFILE = "I";
    public static final String EVENT_KEY_DIALOGUE = "Dialogue";

    //    首页
    public static final String EVENT_KEY_INTERNATIONAL_CHANNEL = "Home_InternationalChannel";
    public static final String EVENT_KEY_PERSONAL_ASSISTANT = "Home_Assistant";
    public static final String EVENT_KEY_HOSPITAL_NOTICES = "Home_Notices";
    public static final String EVENT_KEY_LATEST_NEWS = "Home_Healthcare";

    /**
     * The MyBill_ prefix matches the home entry "Home_MyBill".
     */
    public static final String EVENT_KEY_MYBILL_MEDICALBILL = "MyBill_MedicalBill";
    public static final String EVENT_KEY_MYBILL_CARDBILL = "MyBill_CardBill";
    //    通知 模块
    public static final String EVENT_KEY_KINDLY_REMINDER_PAYSUCCESS = "KindlyReminder_PaySuccess";
    public static final String EVENT_KEY_KINDLY_REMINDER_HOSPITALIZATIONPAYSUCCESS = "KindlyReminder_HospitalizationPaySuccess";
    public static final String EVENT_KEY_KINDLY_REMINDER_REGISTRATION_SUCCESS = "KindlyReminder_RegistrationSuccess";
    public static final String EVENT_KEY_KINDLY_REMINDER_CHECKVISITT = "KindlyReminder_CheckVisit";
    public static final String EVENT_KEY_KINDLY_REMINDER_APPOINTMENTVISIT = "KindlyReminder_AppointmentVisit";
    public static final String EVENT_KEY_KINDLY_REMINDER_PHYSICALVISIT = "KindlyReminder_PhysicalVisit";
    public static final String EVENT_KEY_KINDLY_REMINDER_APPOINTMENTSUCCESS = "KindlyReminder_AppointmentSuccess";

    //当推送收到通知后，界面上点击“我不想继续收到了”的停止收到图标，前端进行统计
    public static final String EVENT_KEY_KINDLY_REMINDER_STOP = "KindlyReminder_stop";

    public static final String EVENT_KEY_HOME_REGISTERPAY = "Home_RegisterPay";
    public static final String EVENT_KEY_HOME_SELFDIAGNOSIS = "Home_SelfDiagnosis";
    public static final String EVENT_KEY_HOME_COLLEAGUE = "Home_Colleague";
    public static final String EVENT_KEY_HOME_MYDOCTOR = "Home_MyDoctor";
    public static final String EVENT_KEY_HOME_APPOINTMENT = "Home_Appointment";
    public static final String EVENT_KEY_HOME_QUEUE = "Home_Queue";
    public static final String EVENT_KEY_HOME_FIND = "Home_Find";
    public static final String EVENT_KEY_HOME_PATIENTS = "Home_Patients";

    /**
     * "toolkit" is lowercase, unlike the neighbouring Home_ keys.
     */
    public static final String EVENT_KEY_HOME_TOOLKIT = "Home_toolkit";
    public static final String EVENT_KEY_HOME_HELP = "Home_Help";
    public static final String EVENT_KEY_HOME_VIDEO_DIAGNOSIS = "Home_VideoDiagnosis";
    public static final String EVENT_KEY_HOME_HYSPURCHASE = "Home_HYSpurchase";

    public static final String EVENT_KEY_HOME_MYCASEHISTORY = "Home_MyCaseHistory";
    public static final String EVENT_KEY_HOME_MYBILL = "Home_MyBill";
    public static final String EVENT_KEY_HOME_TESTREPORT = "Home_TestReport";

    /**
     * This home entry leads to the screen whose actions use the IntServ_ prefix.
     */
    public static final String EVENT_KEY_HOME_INTSERV = "Home_IntServ";
    public static final String EVENT_KEY_HOME_NAVIGATION = "Home_Navigation";

    public static final String EVENT_KEY_TEXT_MSG = "im_chat_send_text_msg";
    public static final String EVENT_KEY_LOCATION_MSG = "im_chat_send_location_msg";
    public static final String EVENT_KEY_VIDEO_MSG = "im_chat_send_video_msg";

    /**
     * The bare "I" suffix keeps this key distinct from "Home_Iup" and from the tab key "I".
     */
    public static final String EVENT_KEY_PERSONAL_HOME_PAGE = "Home_I";

    /**
     * The Patients_ keys are separate from "Home_Patients", "I_Patients" and "Contacts_Patients";
     * each records a different entry point.
     */
    public static final String EVENT_KEY_PATIENTS_NEW_PATIENTS = "Patients_NewPatients";
    public static final String EVENT_KEY_PATIENTS_NEW_GROUP = "Patients_NewGroup";
    public static final String EVENT_KEY_PATIENTS_ALL_PATIENTS = "Patients_AllPatients";
    public static final String EVENT_KEY_PATIENTS_IMPORTANT_PATIENTS = "Patients_ImportantPatients";

    //    行业动态
    public static final String EVENT_KEY_INTSERV_NEWS = "IntServ_News";
    //    专家顾问
    public static final String EVENT_KEY_INTSERV_SERVICE = "IntServ_Service";
    //    相关知识   国际临床知识
    public static final String EVENT_KEY_INTSERV_KNOWLEDGE = "IntServ_Knowledge";
    //    国际诊疗指南文件
    public static final String EVENT_KEY_INTSERV_GUIDE = "IntServ_Guide";
    /**
     * The IntServ_ keys here carry no explanatory note.
     */
    public static final String EVENT_KEY_INTSERV_CHECK = "IntServ_Check";
    public static final String EVENT_KEY_INTSERV_MEDICALASSISTANT = "IntServ_MedicalAssistant";
    public static final String EVENT_KEY_INTSERV_INTRODUCTION = "IntServ_Introduction";


    /**
     * Item numbers 1 to 3 match TextField1 to TextField3 in the values.
     */
    public static final String EVENT_KEY_INTER_SUB_ITEM1 = "Inter_TextField1";
    public static final String EVENT_KEY_INTER_SUB_ITEM2 = "Inter_TextField2";
    public static final String EVENT_KEY_INTER_SUB_ITEM3 = "Inter_TextField3";

    /**
     * The Dialogue_ prefix matches the value "Dialogue" of EVENT_KEY_CHAT and EVENT_KEY_DIALOGUE.
     */
    public static final String EVENT_KEY_DIALOGUE_DIALOGUE_SETTING = "Dialogue_DialogueSetting";
    public static final String EVENT_KEY_DIALOGUE_NEW_DISCUSSION_GROUP = "Dialogue_NewDiscussionGroup";

    public static final String EVENT_KEY_DIALOGUE_SENDMEDAL = "Dialogue_SendMedal";

    public static final String EVENT_KEY_DIALOGUE_RECEIVE_MEDAL = "Dialogue_ReceiveMedal";

    //   病例（报告）分享
    public static final String EVENT_KEY_DIALOGUE_RECEIVEREPORT = "Dialogue_ReceiveReport";
    public static final String EVENT_KEY_DIALOGUE_SENDREPORT = "Dialogue_SendReport";
    /**
     * EVENT_KEY_MYDOCTOR_DOCTOR has the same value "MyDoctor_Doctor"; both constants record one
     * key.
     */
    public static final String EVENT_KEY_DOCTORV2 = "MyDoctor_Doctor";
    public static final String EVENT_KEY_STARDOCTOR_ALLDOCTOR = "StarDoctor_AllDoctor";
    public static final String EVENT_KEY_STARDOCTOR_AVATAR = "StarDoctor_Avatar";
    public static final String EVENT_KEY_CLINIC_DEPARTMENT = "Clinic_Department";

    //    删除个人健康档案
    public static final String EVENT_KEY_HEALTHFILE_DELETEREPORT = "HealthFile_DeleteReport";

    /**
     * This duplicates EVENT_KEY_DOCTORV2's value; changing only one would split a single event
     * into two keys.
     */
    public static final String EVENT_KEY_MYDOCTOR_DOCTOR = "MyDoctor_Doctor";

    public static final String EVENT_KEY_PATIENT_DETAIL_SEND_MESSAGE = "PatientDetail_Message";
    public static final String EVENT_KEY_PATIENT_DETAIL_CALL = "PatientDetail_Call";

    /**
     * Group chats use the GroupDialogue_ and GroupSetting_ prefixes, while one-to-one chats use
     * Dialogue_ and DialogueSetting_.
     */
    public static final String EVENT_KEY_GROUP_DIALOGUE_GROUP_SETTING = "GroupDialogue_GroupSetting";
    public static final String EVENT_KEY_GROUP_SETTING_ADD_MEMBER = "GroupSetting_AddMember";
    public static final String EVENT_KEY_GROUP_SETTING_DELETE_QUIT = "GroupSetting_DeleteQuit";


    /**
     * This is the one-to-one counterpart of "GroupSetting_AddMember"; the two stay separate keys.
     */
    public static final String EVENT_KEY_DIALOGUE_SETTING_ADD_MEMBER = "DialogueSetting_AddMember";

    /**
     * The constant names spell INQUERY, but the values spell "Inquiry"; callers use the names, and
     * the server sees the values.
     */
    public static final String EVENT_KEY_DOCTORDETAIL_TELEPHONE_INQUERY = "Doctor_PhoneInquiry";

    /**
     * "videoInquiry" starts lowercase, unlike "Doctor_PhoneInquiry".
     */
    public static final String EVENT_KEY_DOCTORDETAIL_VIDEO_INQUERY = "Doctor_videoInquiry";

    public static final String EVENT_KEY_DOCTORDETAIL_ONLINE_TELEPHONE_INQUERY = "OnlineInquiry_Phone";
    /**
     * "video" is lowercase here, but "Phone" in the previous key is capitalized.
     */
    public static final String EVENT_KEY_DOCTORDETAIL_ONLINE_VIDEO_INQUERY = "OnlineInquiry_video";

    //    医生详情中留言点击跳对话界面，收藏点击统计
    public static final String EVENT_KEY_DOCTORDETAIL_MESSAGE = "DoctorDetail_Message";
    public static final String EVENT_KEY_DOCTORDETAIL_REQUEST = "DoctorDetail_Request";
    public static final String EVENT_KEY_DOCTORDETAIL_NEWAPPOINTMENT = "DoctorDetail_NewAppointment";


    /**
     * The Navigation_ prefix matches the home entry "Home_Navigation".
     */
    public static final String EVENT_KEY_NAVIGATION_OUTHOSPITAL = "Navigation_OutHospital";
    public static final String EVENT_KEY_NAVIGATION_INHOSPITAL = "Navigation_InHospital";
    public static final String EVENT_KEY_NAVIGATION_OUTPARK = "Navigation_OutPark";
    public static final String EVENT_KEY_NAVIGATION_INPARK = "Navigation_InPark";
    /**
     * Each query screen has a plain "_Query" key, and the medical bill and medical report screens
     * also have a "_QRCodeQuery" key.
     */
    public static final String EVENT_KEY_MEDICALBILLQUERY_QUERY = "MedicalBillQuery_Query";
    public static final String EVENT_KEY_MEDICALBILLQUERY_QRCODEQUERY = "MedicalBillQuery_QRCodeQuery";
    public static final String EVENT_KEY_MEDICALREPORTQUERY_QUERY = "MedicalReportQuery_Query";
    public static final String EVENT_KEY_MEDICALREPORTQUERY_QRCODEQUERY = "MedicalReportQuery_QRCodeQuery";
    public static final String EVENT_KEY_PHYSICALREPORTQUERY_QUERY = "PhysicalReportQuery_Query";

    public static final String EVENT_KEY_MEDICALBILL_CHANGEDATE = "MedicalBill_ChangeDate";
    public static final String EVENT_KEY_MEDICALBILL_CHANGEPATIENT = "MedicalBill_ChangePatient";
    public static final String EVENT_KEY_MEDICALBILL_DETAILS = "MedicalBill_Details";
    public static final String EVENT_KEY_MEDICALBILL_INFORMATION = "MedicalBill_Information";

    /**
     * The MyCaseHistory_ prefix matches the home entry "Home_MyCaseHistory".
     */
    public static final String EVENT_KEY_MYCASEHISTORY_MEDICALRECORD = "MyCaseHistory_MedicalRecord";
    public static final String EVENT_KEY_MYCASEHISTORY_CLINICRECORD = "MyCaseHistory_ClinicRecord";
    public static final String EVENT_KEY_MYCASEHISTORY_TESTREPORT = "MyCaseHistory_TestReport";
    public static final String EVENT_KEY_MYCASEHISTORY_MEDICALREPORT = "MyCaseHistory_MedicalReport";
    public static final String EVENT_KEY_MYCASEHISTORY_PHYSICALREPORT = "MyCaseHistory_PhysicalReport";
    public static final String EVENT_KEY_MYCASEHISTORY_CHECKREPORT = "MyCaseHistory_CheckReport";

    /**
     * These values begin with a digit, unlike every other key.
     */
    public static final String EVENT_KEY_15_MIN_PUSH_MESSAGE_HELP = "15minPushMessage_Help";
    public static final String EVENT_KEY_15_MIN_PUSH_MESSAGE_CALL_NUMBER = "15minPushMessage_CallNumber";
    //挂号支付
    public static final String EVENT_KEY_REGISTERPAY_REGISTER = "RegisterPay_Register";
    /**
     * The RegisterPay_ prefix matches the home entry "Home_RegisterPay".
     */
    public static final String EVENT_KEY_REGISTERPAY_PAY = "RegisterPay_Pay";
    /**
     * This uses the Register_ prefix, not RegisterPay_, so it is a separate key from the two
     * above.
     */
    public static final String EVENT_KEY_REGISTER_DEPARTMENT = "Register_Department";
}
