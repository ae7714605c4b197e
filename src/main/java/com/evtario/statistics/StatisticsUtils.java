/*
 * Sends app actions to MobclickAgent as analytics events. Each event is either a plain event with
 * a status attribute, or a timed event whose value is the milliseconds since a start time the
 * caller gives. Most public methods are fixed wrappers: they pass one hard-coded key to
 * reportDurationEvent with a success status. A few first turn a tab position or a function id into
 * a key through a switch. Every send goes through reportEvent or the map-taking
 * reportDurationEvent, and both drop the call when the key is null. The class keeps no state and
 * cannot be instantiated.
 */
package com.evtario.statistics;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class StatisticsUtils {
    /**
     * This attribute key and its two values make up the single entry that getSuccessStatus builds.
     * Changing these strings changes the attribute sent with every event here, except those sent
     * through the map-taking reportDurationEvent with a map of the caller's own.
     */
    private static final String EV_PARAM_KEY_STATUS = "status";
    private static final String EV_PARAM_STATUS_SUCCESS = "success";
    private static final String EV_PARAM_STATUS_FAILURE = "failure";

    /**
     * The private constructor stops instantiation, since every member is static and there is no
     * instance state to set up.
     */
    private StatisticsUtils() { }

    /**
     * Builds a new single-entry map on each call, so no two sends share a map. For example, true
     * gives {status=success} and false gives {status=failure}.
     */
    private static Map<String, String> getSuccessStatus(boolean status) {
        Map<String, String> params = new HashMap<String, String>();
        if (status) {
            params.put(EV_PARAM_KEY_STATUS, EV_PARAM_STATUS_SUCCESS);
        } else {
            params.put(EV_PARAM_KEY_STATUS, EV_PARAM_STATUS_FAILURE);
        }
        return params;
    }

    /**
     * Sends a one-off event with no timing value: the key plus the status map. A null evKey is
     * dropped without a send, so key-mapping callers can pass an unmatched result straight
     * through. An empty string is not filtered here.
     */
    public static void reportEvent(Activity act, String evKey, boolean status) {
        if (evKey != null) {
           MobclickAgent.onEvent(act, evKey, getSuccessStatus(status));
        }
    }

    /**
     * Every timed report ends here. The value sent is the wall-clock milliseconds between
     * startTime and now, so startTime must come from System.currentTimeMillis and not from another
     * clock. The caller's params map is passed on as given, and no status entry is added to it. A
     * null evKey skips both the timing and the send.
     */
    public static void reportDurationEvent(Activity act, String evKey,
            Map<String, String> params, long startTime) {
        if (evKey != null) {
            // The subtraction is done in long. For example, a startTime taken 2500 ms before this
            // line gives 2500. A startTime later than the current clock gives a negative number,
            // which is sent unchanged.
            long duration = System.currentTimeMillis() - startTime;
            // The narrowing to int keeps only the low 32 bits. The value matches the real duration
            // only while it stays at or below Integer.MAX_VALUE milliseconds, about 24.8 days.
            MobclickAgent.onEventValue(act, evKey, params, (int) duration);
        }
    }

    /**
     * This overload builds the status map so callers pass only a flag. Its argument order puts
     * startTime before status, while the map overload takes params before startTime.
     */
    public static void reportDurationEvent(Activity act, String evKey,
            long startTime, boolean status) {
        reportDurationEvent(act, evKey, getSuccessStatus(status), startTime);
    }


    /**
     * Turns a main-tab index into an event key and reports the time since startTime. Only
     * positions 0 to 4 are mapped: for example, 1 gives "Messages" and 4 gives "FindDoctor". Any
     * other position leaves evKey null, and the null check in reportDurationEvent then sends
     * nothing. A new tab needs its own case here, or its visits go unreported.
     */
    public static void reportMainTabEvent(Activity act, int position,
            long startTime) {
        String evKey = null;
        switch (position) {
            // The switch has no default case, so leaving evKey at null is what suppresses the
            // report for an unknown position.
            case 0:
                evKey = "Home";
                break;
            case 1:
                evKey = "Messages";
                break;
            case 2:
                evKey = "Contacts";
                break;
            case 3:
                evKey = "I";
                break;
            case 4:
                evKey = "FindDoctor";
                break;
        }
        reportDurationEvent(act, evKey, startTime, true);
    }

    // function buttons on homepage
    public static void reportSummaryClickEvent(Activity act, String funcionId,
            long startTime) {
        String evKey = null;
        // A switch on a String calls hashCode on funcionId, so a null id throws
        // NullPointerException here before anything is reported. A non-null id that matches no
        // case leaves evKey null and is dropped. Matching is exact and case-sensitive.
        switch (funcionId) {
            // The two ids share this case and fall through to "Home_Appointment", so both are
            // counted as one event.
            case "guahaoyuyue":
            case "yuyuezhenliaos":
                evKey = "Home_Appointment";
                break;
            case "guahaojiaofei":
                evKey = "Home_RegisterPay";
                break;
            case "ziwozhenduan":
                evKey = "Home_SelfDiagnosis";
                break;
            case "paiduihouzhen":
                evKey = "Home_Queue";
                break;
            case "wodeyisheng":
                evKey = "Home_MyDoctor";
                break;
            case "wodebingli":
                evKey = "Home_MyCaseHistory";
                break;
            case "wodezhangdan":
                evKey = "Home_MyBill";
                break;
            case "yiyuandaohang":
                evKey = "Home_Navigation";
                break;
            case "zaixianbangzhu":
                evKey = "Home_Help";
                break;
            case "zonghefuwu":
                evKey = "Home_IntServ";
                break;
            // These two ids are sent under keys that are the same string as the id.
            case "StarDoctor_AllDoctor":
                evKey = "StarDoctor_AllDoctor";
                break;
            case "StarDoctor_Avatar":
                evKey = "StarDoctor_Avatar";
                break;
        }
        reportDurationEvent(act, evKey, startTime, true);
    }


    // function buttons on category navigation view
    public static void reportCategoryNavigationClickEvent(Activity act,
            String funcionId, long startTime) {
        String evKey = null;
        // The lookup follows the same rules as reportSummaryClickEvent: exact, case-sensitive
        // matching; a null id throws from the switch; an unknown id reports nothing. This mapping
        // does not depend on the homepage one. "wodeyisheng" gives "I_MyDoctor" here but
        // "Home_MyDoctor" there, so the method the caller picks decides where a click is counted.
        switch (funcionId) {
            case "yuyueguahao":
                evKey = "Appointment_Register";
                break;
            case "yuyuejiancha":
                evKey = "Appointment_Check";
                break;
            case "yuyuetijian":
                evKey = "Appointment_Medical";
                break;
            case "dangriguahao":
                evKey = "RegisterPay_Register";
                break;
            case "zaixianjiaofei":
                evKey = "RegisterPay_Pay";
                break;
            case "jianyanbaogao":
                evKey = "MyCaseHistory_TestReport";
                break;
            case "jianchabaogao":
                evKey = "MyCaseHistory_CheckReport";
                break;
            case "tijianbaogao":
                evKey = "MyCaseHistory_PhysicalReport";
                break;
            case "menzhenbingli":
                evKey = "MyCaseHistory_ClinicRecord";
                break;
            // This id maps to a key with the Home_ prefix, while the report ids around it use
            // MyCaseHistory_. Keys are sent exactly as written.
            case "menzhenbaogao":
                evKey = "Home_TestReport";
                break;
            case "zhuyuanbingli":
                evKey = "MyCaseHistory_MedicalRecord";
                break;
            case "shanchujiuzhenren":
                evKey = "I_Patients";
                break;
            case "wodeyisheng":
                evKey = "I_MyDoctor";
                break;
            case "wodeyuyue":
                evKey = "I_Appointment";
                break;
            case "yuanwaidaohang":
                evKey = "Navigation_OutHospital";
                break;
            case "yuanneidaohang":
                evKey = "Navigation_InHospital";
                break;
            case "cheliangzhiyinyuanwaitingkao":
                evKey = "Navigation_OutPark";
                break;
            case "cheliangzhiyinyuanneitingkao":
                evKey = "Navigation_InPark";
                break;
            case "yiyuanjianjie":
                evKey = "IntServ_Introduction";
                break;
            case "gonggaozixun":
                evKey = "IntServ_News";
                break;
            case "wenxinfuwu":
                evKey = "IntServ_Service";
                break;
            case "jiankangzhishi":
                evKey = "IntServ_Knowledge";
                break;
            case "jiuyizhinan":
                evKey = "IntServ_Guide";
                break;
            case "yijijiancha":
                evKey = "IntServ_Check";
                break;
            case "zhenliaokazhangdan":
                evKey = "MyBill_CardBill";
                break;
            case "zhuyuanzhangdanchaxun":
                evKey = "MyBill_MedicalBill";
                break;
            case "zhuyuanbaogao":
                evKey = "MyCaseHistory_MedicalReport";
                break;
            case "zhuyuanzhushou":
                evKey = "IntServ_MedicalAssistant";
                break;
            case "baogaoshoucang":
                evKey = "I_HealthFile";
                break;
            case "wodeguahao":
                evKey = "I_Registration";
                break;
            // "I_Feedback" is also the key that reportEnterFeedbackEvent sends, so a report from
            // either method adds to the same event.
            case "yijianfankui":
                evKey = "I_Feedback";
                break;
        }
        reportDurationEvent(act, evKey, startTime, true);
    }

    /**
     * From here on, each wrapper fixes one key and always reports success. The caller supplies
     * only the activity and the start time captured when the timed action began.
     */
    public static void reportEnterMessageHelpEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "Messages_Help", startTime, true);
    }

    public static void reportEnterSatisfactionEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "I_assess", startTime,
                true);
    }

    /**
     * This sends the same key as the "yijianfankui" case in reportCategoryNavigationClickEvent.
     */
    public static void reportEnterFeedbackEvent(Activity act, long startTime) {
        reportDurationEvent(act, "I_Feedback",
                startTime, true);
    }

    /**
     * This sends the same key, "MyDoctor_Doctor", as reportViewDoctorDetailV2Event, so the data
     * cannot tell the two callers apart.
     */
    public static void reportViewDoctorFromMyDoctorEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "MyDoctor_Doctor", startTime,
                true);
    }

    /**
     * reportViewChatEvent also sends "Dialogue", but with no duration value. This method attaches
     * the elapsed time.
     */
    public static void reportViewDialogEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "Dialogue", startTime,
                true);
    }

    public static void reportViewDepartmentEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "FindDoctor_Department",
                startTime, true);
    }

    public static void reportSearchDoctorEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "FindDoctor_search", startTime,
                true);
    }

    /**
     * "I_Details" differs by one letter from "I_Detail" in reportViewMyBasicInfoEvent. The two
     * strings are separate keys and are counted separately.
     */
    public static void reportViewIDetailEvent(Activity act, long startTime) {
        reportDurationEvent(act, "I_Details",
                startTime, true);
    }

    /**
     * Here the key is just "Doctor", while reportViewDoctorDetailV2Event sends "MyDoctor_Doctor".
     * Despite the similar method names, the two count separately.
     */
    public static void reportViewDoctorDetailEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "Doctor", startTime,
                true);
    }

    /**
     * The key matches reportViewDoctorFromMyDoctorEvent, so reports from both methods add to one
     * event.
     */
    public static void reportViewDoctorDetailV2Event(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "MyDoctor_Doctor", startTime,
                true);
    }

    public static void reportNewAppointmentEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "DoctorDetail_NewAppointment",
                startTime, true);
    }

    public static void reportDoctorMessageEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "DoctorDetail_Message", startTime,
                true);
    }

    public static void reportDoctorTelephoneInquiryEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Doctor_PhoneInquiry",
                startTime, true);
    }

    /**
     * Key casing is kept exactly, as in "Doctor_videoInquiry" here and "OnlineInquiry_video"
     * below. A change in letter case would start a separate event.
     */
    public static void reportDoctorVideoInquiryEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Doctor_videoInquiry",
                startTime, true);
    }

    public static void reportOnLineVideoInquiryEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "OnlineInquiry_video",
                startTime, true);
    }

    /**
     * The telephone key ends in "_Phone" here but "_PhoneInquiry" in
     * reportDoctorTelephoneInquiryEvent, so the two are counted apart.
     */
    public static void reportOnLineTelephoneInquiryEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "OnlineInquiry_Phone",
                startTime, true);
    }

    public static void reportDoctorRequestEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "DoctorDetail_Request", startTime,
                true);
    }

    public static void reportViewClinicDepartmentEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Clinic_Department", startTime,
                true);
    }

    public static void reportViewRegisterDepartmentEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Register_Department",
                startTime, true);
    }

    /**
     * This key uses the MedicalBillQuery_ prefix, as reportViewMedicalBillQRCodeQuery does. The
     * wrappers right after it use MedicalBill_.
     */
    public static void reportMedicalBillQuery(Activity act, long startTime) {
        reportDurationEvent(act,
                "MedicalBillQuery_Query", startTime,
                true);
    }

    public static void reportMedicalBillChangeDate(Activity act, long startTime) {
        reportDurationEvent(act,
                "MedicalBill_ChangeDate",
                startTime, true);
    }

    public static void reportMedicalBillChangePatient(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "MedicalBill_ChangePatient",
                startTime, true);
    }

    public static void reportMedicalBillInformation(Activity act, long startTime) {
        reportDurationEvent(act,
                "MedicalBill_Information",
                startTime, true);
    }

    public static void reportMedicalBillDetails(Activity act, long startTime) {
        reportDurationEvent(act,
                "MedicalBill_Details",
                startTime, true);
    }

    /**
     * The key "Prompt_Close" does not follow the View/Event naming of the methods around it;
     * search by the key string when matching data to code.
     */
    public static void reportPromptClose(Activity act, long startTime) {
        reportDurationEvent(act, "Prompt_Close",
                startTime, true);
    }

    public static void reportViewHospitalNoticesEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Home_Notices", startTime,
                true);
    }

    public static void reportViewPersonalAssistantEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Home_Assistant", startTime,
                true);
    }

    public static void reportViewLatestNewsEvent(Activity act, long startTime) {
        reportDurationEvent(act, "Home_Healthcare",
                startTime, true);
    }

    public static void reportViewInternationalChannelEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Home_InternationalChannel",
                startTime, true);
    }

    public static void reportViewNewGroupMsgEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "GroupMessage_New", startTime,
                true);
    }

    public static void reportHomeToolKitEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "Home_toolkit", startTime,
                true);
    }

    /**
     * Turns a sub-item position 0 to 2 into one of three keys; for example, 2 gives
     * "Inter_TextField3". Unlike reportMainTabEvent, the position comes last in the argument list.
     */
    public static void reportViewInternationalChannelsSubItemEvent(
            Activity act, long startTime, int position) {
        String evKey = null;
        switch (position) {
            case 0:
                evKey = "Inter_TextField1";
                break;
            case 1:
                evKey = "Inter_TextField2";
                break;
            case 2:
                evKey = "Inter_TextField3";
                break;
        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so an unmatched
        // position stops here, before reportDurationEvent is reached.
        if (!TextUtils.isEmpty(evKey)) {
            reportDurationEvent(act, evKey, startTime, true);
        }
    }

    public static void reportViewPatientsEvent(Activity act, long startTime) {
        reportDurationEvent(act, "Contacts_Patients",
                startTime, true);
    }

    public static void reportViewColleagueEvent(Activity act, long startTime) {
        reportDurationEvent(act, "Contacts_Colleague",
                startTime, true);
    }


    /**
     * This is untimed and goes through reportEvent, so only the key and {status=success} are sent,
     * with no duration value and no start time.
     */
    public static void reportViewChatEvent(Activity act) {
        reportEvent(act, "Dialogue", true);
    }

    /**
     * Also untimed. Only the key and the success status are sent, so this event has no duration to
     * compare with the timed Patients_ events.
     */
    public static void reportViewAllPatientsEvent(Activity act) {
        reportEvent(act,
                "Patients_AllPatients", true);
    }

    public static void reportViewImportantPatientsEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Patients_ImportantPatients",
                startTime, true);
    }

    public static void reportViewGroupMsgEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "Messages_GroupMessage",
                startTime, true);
    }

    public static void reportViewPersonalAssistantAtMsgEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Messages_Assistant",
                startTime, true);
    }

    public static void reportViewPatientDetailCallEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "PatientDetail_Call",
                startTime, true);
    }

    public static void reportViewPatientDetailSendMsgEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "PatientDetail_Message",
                startTime, true);
    }

    public static void reportViewSendGroupMsgAgainEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "GroupMessage_Again",
                startTime, true);
    }

    /**
     * "I_Detail" is a separate key from the "I_Details" sent by reportViewIDetailEvent.
     */
    public static void reportViewMyBasicInfoEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "I_Detail", startTime, true);
    }

    public static void reportViewMyQRCodeEvent(Activity act, long startTime) {
        reportDurationEvent(act, "I_QRCode",
                startTime, true);
    }

    /**
     * The same kind of action is counted under two keys: the Messages_ prefix here and the
     * Dialogue_ prefix in reportViewCreateGroupChatEvent2. Which method the caller uses decides
     * which key is counted.
     */
    public static void reportViewCreateGroupChatEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Messages_NewDiscussionGroup", startTime,
                true);
    }

    public static void reportViewCreateGroupChatEvent2(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Dialogue_NewDiscussionGroup", startTime,
                true);
    }

    public static void reportViewGroupChatSettingsEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "GroupDialogue_GroupSetting",
                startTime, true);
    }

    public static void reportViewGroupChatAddMemberEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "GroupSetting_AddMember",
                startTime, true);
    }

    /**
     * The key "Home_Iup" does not follow the method name; keep the string exact when changing it.
     */
    public static void reportViewHomeToMineEvent(Activity act, long startTime) {
        reportDurationEvent(act, "Home_Iup",
                startTime, true);
    }

    public static void reportViewHomeToPatientsEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Home_Patients", startTime,
                true);
    }

    public static void reportViewHomeToColleaguesEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Home_Colleague", startTime,
                true);
    }

    public static void reportViewToNewPatientsEvent(Activity act, long startTime) {
        reportDurationEvent(act,
                "Patients_NewPatients",
                startTime, true);
    }

    public static void reportViewSingleChatSettingsEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Dialogue_DialogueSetting",
                startTime, true);
    }

    public static void reportViewSingleChatAddMemberEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "DialogueSetting_AddMember",
                startTime, true);
    }

    /**
     * A key may start with a digit, as "15minPushMessage_Help" does. It is sent exactly as
     * written.
     */
    public static void reportViewTo15MinPushMessageHelp(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "15minPushMessage_Help",
                startTime, true);
    }

    public static void reportViewTo15MinPushMessageCallNumber(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "15minPushMessage_CallNumber",
                startTime, true);
    }

    public static void reportViewToGroupSettingDeleteQuit(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "GroupSetting_DeleteQuit",
                startTime, true);
    }

    /**
     * This wrapper and the three below split report and bill queries into separate _Query and
     * _QRCodeQuery keys. Each is counted on its own.
     */
    public static void reportViewToPhysicalReportQuery(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "PhysicalReportQuery_Query",
                startTime, true);
    }

    public static void reportViewMedicalReportQRCodeQuery(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "MedicalReportQuery_QRCodeQuery",
                startTime, true);
    }

    public static void reportViewMedicalReportQuery(Activity act, long startTime) {
        reportDurationEvent(act,
                "MedicalReportQuery_Query",
                startTime, true);
    }

    public static void reportViewMedicalBillQRCodeQuery(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "MedicalBillQuery_QRCodeQuery",
                startTime, true);
    }

    /**
     * The lowercase key "launch" is sent as written. The value is the milliseconds from whatever
     * startTime the caller captured up to this call.
     */
    public static void reportViewLaunch(Activity act, long startTime) {
        reportDurationEvent(act, "launch",
                startTime, true);
    }

    public static void reportViewToSendReport(Activity act, long startTime) {
        reportDurationEvent(act,
                "SendReport_Send", startTime,
                true);
    }

    public static void reportViewDialogueSendReport(Activity act, long startTime) {
        reportDurationEvent(act,
                "Dialogue_SendReport",
                startTime, true);
    }

    public static void reportViewSendReportIMSend(Activity act, long startTime) {
        reportDurationEvent(act,
                "SendReportIM_Send",
                startTime, true);
    }

    public static void reportViewToDialogueReceiveReport(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Dialogue_ReceiveReport",
                startTime, true);
    }

    public static void reportViewAppointmentSuccessBackHome(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "AppointmentSuccess_BackHome",
                startTime, true);
    }

    public static void reportViewRegisterSuccessBackHome(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "RegisterSuccess_BackHome",
                startTime, true);
    }

    /**
     * "Dialogue_SendMedal" and "SendMedal_Send", in the next method, are separate keys. A caller
     * wanting both counts must call both methods.
     */
    public static void reportViewDialogueSendMedal(Activity act, long startTime) {
        reportDurationEvent(act,
                "Dialogue_SendMedal",
                startTime, true);
    }

    public static void reportViewSendMedalSend(Activity act, long startTime) {
        reportDurationEvent(act,
                "SendMedal_Send", startTime,
                true);
    }

    public static void reportViewHealthFileDeleteReport(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "HealthFile_DeleteReport",
                startTime, true);
    }
    
    /**
     * The method name says dialog and click, but the key sent is "Dialogue_ReceiveMedal". When
     * tracing data back to code, match on the key string.
     */
    public static void reportViewDialogMedalClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Dialogue_ReceiveMedal",
                startTime, true);
    }
    
    public static void reportViewMineMedalClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "I_MyMedal",
                startTime, true);
    }
    
    /**
     * This sends "Home_Find", a key unrelated to the method name.
     */
    public static void reportViewSummaryFeedItemClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "Home_Find",
                startTime, true);
    }
    
    /**
     * The KindlyReminder_ wrappers from here differ only in their key suffix. Each reports the
     * elapsed time with a success status.
     */
    public static void reportViewKindlyReminderStopClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_stop",
                startTime, true);
    }
    
    public static void reportViewKindlyReminderRegistrationSuccessClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_RegistrationSuccess",
                startTime, true);
    }
    
    public static void reportViewKindlyReminderAppointmentSuccessClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_AppointmentSuccess",
                startTime, true);
    }
    
    public static void reportViewKindlyReminderAppointmentVisitClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_AppointmentVisit",
                startTime, true);
    }
    
    public static void reportViewKindlyReminderCheckVisitClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_CheckVisit",
                startTime, true);
    }
    
    public static void reportViewKindlyReminderPhysicalVisitClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_PhysicalVisit",
                startTime, true);
    }
    
    public static void reportViewKindlyReminderPaySuccessClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_PaySuccess",
                startTime, true);
    }
    
    /**
     * This key is the longest in the class and is sent whole. The name of the method that sends it
     * is just as long, so renaming needs care at every caller.
     */
    public static void reportViewKindlyReminderHospitalizationPaySuccessClickEvent(Activity act,
            long startTime) {
        reportDurationEvent(act,
                "KindlyReminder_HospitalizationPaySuccess",
                startTime, true);
    }
    
    /**
     * This wrapper uses the Home_ prefix. The wrappers after it send keys starting with
     * VideoDiagnosis_.
     */
    public static void reportVDClickFromHomePageEvent(Activity act,
            long startTime){
        reportDurationEvent(act,
                "Home_VideoDiagnosis",
                startTime, true);
    }
    
    public static void reportVDMyAppointmentClickEvent(Activity act,
            long startTime){
        reportDurationEvent(act,
                "VideoDiagnosis_Appointment",
                startTime, true);
    }
    
    public static void reportVDWaitingRoomEvent(Activity act,
            long startTime){
        reportDurationEvent(act,
                "VideoDiagnosis_Wait",
                startTime, true);
    }
    
    public static void reportVDSearchClickEvent(Activity act,
            long startTime){
        reportDurationEvent(act,
                "VideoDiagnosis_Search",
                startTime, true);
    }
    
    /**
     * The key sent is "VideoDiagnosis_Notice", which does not follow the method name. Match data
     * to code by the key string.
     */
    public static void reportVDProtocolClickEvent(Activity act,
            long startTime){
        reportDurationEvent(act,
                "VideoDiagnosis_Notice",
                startTime, true);
    }
}
