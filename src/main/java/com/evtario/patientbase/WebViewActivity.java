/*
 * Hosts a web page and intercepts custom-scheme navigations that its script triggers, routing each
 * one by the "handler" field of a JSON query to native screens, dialogs, device intents or values
 * sent back through callBackToJs. Some flows finish later: picking a visit card or person, adding
 * a patient, login, and membership-card or pending payments. For these, the dispatch records the
 * script callback name, the action type and the isNeedCallBack flag, then starts another screen or
 * a presenter. The result arrives through onEventMainThread, onLoginCompleted or the presenter's
 * View callbacks, which read that shared state to decide whether and how to answer the page.
 * Pressing back clears the state through onCloseCurWebPage, and URLs without a custom scheme load
 * in the WebView as usual.
 */
package com.evtario.patientbase;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.lanrovan.CalendarPickerView;
import com.lanrovan.CanlenderUtil;
import com.evtario.appbase.BaseWebViewActivity;
import com.evtario.appbase.bean.HttpToken;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.HttpBean;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.ActivateWebPageFeatureEvent;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.membership.GenerateMembershipCardOrderContact;
import com.evtario.patientbase.membership.GenerateMembershipCardOrderPresenterImpl;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.utils.SystemUtils;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseWebViewActivity implements GenerateMembershipCardOrderContact.View {

    /**
     * Log tag shared by every Logger call in this activity.
     */
    private static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Pattern used both to parse the range and current date the page sends to the calendar and to
     * format the date sent back: four-digit year, two-digit month and day, separated by hyphens.
     */
    private static final String DATA_FORMAT_STR = "yyyy-MM-dd";

    /**
     * Set when a flow that must answer the page starts. The event and login handlers check it
     * before calling back, so results that arrive after onCloseCurWebPage has cleared it are
     * dropped instead of reaching a page that no longer waits.
     */
    private boolean isNeedCallBack = false;
    /**
     * Start time for the next duration reported to StatisticsUtils; each report passes it and then
     * resets it to now. It is zero until the first report.
     */
    private long mLastTime;
    /**
     * Preselected calendar date: seeded from the page's currentDate when the calendar opens and
     * overwritten with the date the user confirms.
     */
    private String mSelectDate = "";
    /**
     * Script function that receives the result of the login and payment flows; selection flows
     * carry their callback in the event instead.
     */
    private String jsCallbackFn = "";
    /**
     * Page address the YaoShiQuan login flow reloads with the user's name and account appended
     * after login.
     */
    private String jsCallbackUrl = "";
    /**
     * Handler name of the pending flow; onLoginCompleted and handleActivateWebPageFeatureEvent
     * compare it to decide which callback, if any, applies.
     */
    private String actionType = "";
    /**
     * Id from the last successful membership order, passed back to the presenter on the next order
     * request; empty at start and after onCloseCurWebPage.
     */
    private String orderId = "";
    /**
     * Calendar layout inflated once on first use and reused, together with the picker and dialog
     * below, by every later calendar request.
     */
    private View calenderDialogRootView;
    private CalendarPickerView mCalendarPickerView;
    private Dialog mCalendarDialog;
    /**
     * Message view inside devTipDialog, kept so a reopened dialog can show new text without being
     * rebuilt.
     */
    private TextView mTipTextView;
    private Dialog devTipDialog;

    @Override
    protected boolean initTitleBar() {
        // The app title bar is enabled only when the launching intent carries a non-empty "title";
        // decodeSystemTitle still receives the value, even when it is null or empty.
        String titleContent = getIntent().getStringExtra("title");
        boolean needAppTitle = !TextUtils.isEmpty(titleContent);
        if (needAppTitle) {
            setTitle(titleContent);
        }
        super.decodeSystemTitle(titleContent, backClickListener);
        return needAppTitle;
    }

    /**
     * Returning true means the URL was handled natively and the WebView will not load it. The four
     * custom-scheme prefixes are tested first; every other URL falls through to a normal load with
     * the content view shown.
     */
    @Override
    protected boolean parseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {

        boolean bHandled = false;

        if (url.startsWith("taogu://view")) {
            this.dealWithViewAction(url);
            bHandled = true;
        } else if (url.startsWith("taogu://logic")) {
            this.dealWithLogicAction(url, uri);
            bHandled = true;
        } else if (url.startsWith("taogu://functional")) {
            this.dealWithFunctionalAction(uri);
            bHandled = true;
        } else if (url.startsWith("taogu://bussiness")) {
            this.dealWithBussinessAction(uri);
            bHandled = true;
        }  else if (url.contains("m.ehaoyao.com")) {
            // For this shopping host the duration since mLastTime is reported under the URL
            // itself, then the clock is reset so the next report measures from here; the page
            // still loads.
            Map<String, String> params = new HashMap<String, String>();
            params.put("Home_HYSpurchase", url);
            StatisticsUtils.reportDurationEvent(this, "Home_HYSpurchase", params, mLastTime);
            mLastTime = System.currentTimeMillis();
            this.showContent(true);
            bHandled = false;
        } else {
            // 不拦截这个 URL 让 WebView 进行加载
            this.showContent(true);
            bHandled = false;
        }

        return bHandled;
    }

    /**
     * The whole query string is parsed as a JSON object rather than as key=value pairs, for
     * example {"handler":"setNative","params":"{\"title\":\"A\"}"}, so a query that does not parse
     * is silently ignored. Several handlers accept two spellings that lead to the same action.
     */
    private void dealWithBussinessAction(Uri uri) {
        String query = uri.getQuery();
        JSONObject queryObject = JSonUtils.parseObjectWithoutException(query);
        if (queryObject == null) {
            return;
        }
        String action = queryObject.getString("handler");
        String jsCallback = queryObject.getString("callback");
        if (TextUtils.equals("yj_hecijiancha", action)) {
            // These four handlers only show the shared tip dialog, with an empty string as its
            // format argument.
            showDevingTipDialog("");
        } else if (TextUtils.equals("yj_chaoshengjiancha", action)) {
            showDevingTipDialog("");
        } else if (TextUtils.equals("yj_CTjiancha", action)) {
            showDevingTipDialog("");
        } else if (TextUtils.equals("yj_neijingjiancha", action)) {
            showDevingTipDialog("");
        } else if (TextUtils.equals("select_patient", action)
                ||  TextUtils.equals("shanchujiuzhenren", action)) {
            // Without params the picker opens with nothing preselected; with params that fail to
            // parse, nothing happens at all.
            String params = queryObject.getString("params");
            if (TextUtils.isEmpty(params)) {
                this.selectVisit(true, jsCallback, null);
            } else {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    String cardId = paramsObject.getString("card_id");
                    this.selectVisit(true, jsCallback, cardId);
                }
            }
        } else if (TextUtils.equals("select_people", action)
                ||  TextUtils.equals("shanchujiuzhenren", action)) {
            String params = queryObject.getString("params");
            if (TextUtils.isEmpty(params)) {
                this.selectVisit(false, jsCallback, null);
            } else {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    // The person id travels through selectVisit's cardId parameter, which then
                    // wraps it as a Person when selectCard is false.
                    String cardId = paramsObject.getString("person_id");
                    this.selectVisit(false, jsCallback, cardId);
                }
            }
        } else if (TextUtils.equals("add_patient", action)
                ||  TextUtils.equals("tianjiajiuzhenren", action)) {
            this.addPatient(jsCallback);
        }  else if (TextUtils.equals("contact_service", action)
                ||  TextUtils.equals("zaixianbangzhu", action)) {
            // Opens a chat with the customer-service account stored in preferences, showing the
            // nickname known for that account.
            String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
            ActivityType.launchChatActivity(this, 1, xbkpUser, AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
        } else if ("commonlist".equals(action)) {
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    String title = paramsObject.getString("title");
                    String idpath = paramsObject.getString("idPath");
                    // Opens an article list titled and scoped by the page's title and idPath
                    // values.
                    PatientUiUtils.gotoArticleListActivity(this, title, idpath);
                }
            }
        } else if ("doctorDetail".equals(action)) {
            String params = queryObject.getString("params");
            String doctorGuid = null;
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    doctorGuid = paramsObject.getString("doctor_guid");
                }
            }
            // The doctor screen opens only when params parse and contain doctor_guid; otherwise
            // the request is dropped.
            if (doctorGuid != null) {
                this.gotoDoctorDetail(doctorGuid);
            }
        } else if ("sendReport".equals(action)) {
            // The statistic is reported before params are checked, so it is sent even when the
            // request goes no further.
            StatisticsUtils.reportViewToSendReport(this, mLastTime);
            mLastTime = System.currentTimeMillis();
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    Intent intent = new Intent(SystemFunction.launcherResendOtherPeopleListActivity(this));
                    intent.putExtra("from_type", 7);
                    // The raw params string is forwarded, not the parsed object; parsing here only
                    // decides whether the screen opens.
                    intent.putExtra("h5_send_json", params);
                    startActivityBase(intent);
                }
            }
        } else if ("setNative".equals(action)) {
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    String title = paramsObject.getString("title");
                    // Lets the page rename the screen after loading, updating both the app title
                    // and the system title.
                    setWebViewTitle(title);
                }
            }
        } else if ("guideResult".equals(action)) {
            // The symptom-guide result screen reads deptIds and symptom from params.
            gotoIntelligentGuideResultActivity(queryObject);
        } else {
            Logger.d(TAG, "Unknown action: " + action);
        }
    }

    /**
     * Unlike initTitleBar, this sets the title without checking for empty text, so a page can
     * clear the title.
     */
    private void setWebViewTitle(String title) {
        setTitle(title);
        super.decodeSystemTitle(title, backClickListener);
    }

    /**
     * Uses the same JSON-query format as the business handlers; an empty handler matches the first
     * branch and does nothing.
     */
    private void dealWithFunctionalAction(Uri uri) {
        String query = uri.getQuery();
        JSONObject queryObject = JSonUtils.parseObjectWithoutException(query);
        if (queryObject == null) {
            return;
        }
        String action = queryObject.getString("handler");
        String jsCallback = queryObject.getString("callback");
        Logger.d(TAG, "taogu://functional: handler: " + action);
        if (TextUtils.isEmpty(action)) {

        } else if (TextUtils.equals("phoneMsg", action)) {
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    String number = paramsObject.getString("number");
                    String message = paramsObject.getString("message");
                    Logger.d(TAG, "Send messages: number: " + number + ", message: " + message);

                    // Opens the platform's compose-message screen addressed to the number and
                    // prefilled through the sms_body extra; nothing is sent until the user
                    // confirms.
                    Uri uriNumber = Uri.parse("smsto:" + number);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uriNumber);
                    sendIntent.putExtra("sms_body", message);
                    startActivity(sendIntent);
                }
            }
        } else if (TextUtils.equals("phoneCall", action)) {
            // Here params is the bare phone number, not JSON. ACTION_VIEW on a tel: URI opens the
            // dialer without placing the call.
            String number = queryObject.getString("params");
            Logger.d(TAG, "Make a phone call: number: " + number);
            if (!TextUtils.isEmpty(number)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        } else if ("gohome".equals(action)) {
            // Returns to the app's main screen using the intent that the application object
            // builds.
            Intent intent = ((PatientBaseApplication)PatientBaseApplication.getInstance()).getMainActivityIntent();
            startActivityBase(intent);
        } else if ("goback".equals(action)) {
            this.finish();
        } else if ("showLoading".equals(action)) {
            this.showLoadingView();
        } else if ("closeLoading".equals(action)) {
            this.dismissLoadingView();
        } else if ("alert".equals(action)) {
            // Reads the same callback value again; showAlertDialog gets it so the dialog can
            // answer the page.
            jsCallback = queryObject.getString("callback");
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                showAlertDialog(params, jsCallback);
            }
        } else if ("toast".equals(action)) {
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                ToastUtil.getInstance(mContext).makeText(params);
            }
        } else if ("fetch_user_token".equals(action)) {
            // The user token is handed over only when isHostPage() holds; otherwise the page's
            // callback is never invoked. The guid handlers below have no such condition.
            if (isHostPage()) {
                callBackToJs(jsCallback, AppSharedPreferencesHelper.getCurrentUserToken());
            }
        } else if ("fetch_user_guid".equals(action)) {
            callBackToJs(jsCallback, AppSharedPreferencesHelper.getCurrentUid());
        } else if ("fetch_hospital_guid".equals(action)) {
            callBackToJs(jsCallback, AppSharedPreferencesHelper.getCurrentHospitalGuid());
        } else if ("uniqueIdGetter".equals(action)) {
            // Answers with a JSON object built from HttpBean, holding the device UUID as its
            // unique id.
            HttpBean httpBean=new HttpBean();
            httpBean.setUniqueId(SystemUtils.getDeviceUUID(mContext));
            callBackToJs(jsCallback, JSON.toJSONString(httpBean));
        } else if ("goAnalytics".equals(action)) {
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    // Type and id are only logged; the same report is sent whatever they contain.
                    String type = paramsObject.getString("type");
                    String id = paramsObject.getString("id");
                    Logger.d(TAG, "goAnalytics: type: " + type + ", id: " + id);
                    StatisticsUtils.reportViewToPhysicalReportQuery(this, mLastTime);
                    mLastTime = System.currentTimeMillis();
                }
            }
        } else if ("calendar".equals(action)) {
            String params = queryObject.getString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                if (paramsObject != null) {
                    String fromDate = paramsObject.getString("fromDate");
                    String toDate = paramsObject.getString("toDate");
                    // currentDate is stored before the dialog opens so it becomes the preselected
                    // date the first time the picker is initialised.
                    mSelectDate = paramsObject.getString("currentDate");
                    showCalenderDialog(fromDate, toDate, jsCallback);
                }
            }
        } else if (BaseConstantDef.isMembershipCardPaymentEvent(action)) {
            // The callback, flag and action type are recorded before the presenter runs, so both
            // the success path and the error path (showErrorResponsePrompt) can answer the page.
            isNeedCallBack = true;
            jsCallbackFn = jsCallback;
            actionType = action;
            this.generateMembershipCardOrder(queryObject);
        } else if (BaseConstantDef.isPendingPaymentEvent(action)) {
            // Same bookkeeping as the membership branch, but the page supplies an existing order,
            // so payment starts directly.
            isNeedCallBack = true;
            jsCallbackFn = jsCallback;
            actionType = action;
            this.handlePendingPaymentEvent(queryObject);
        } else if (BaseConstantDef.isYaoShiQuanLoginEvent(action)) {
            // This flow reads its callback name and target page from params, not from the callback
            // field.
            this.handleYaoShiYuanLogin(queryObject, action);
        } else if ("login".equals(action)) {
            // After login completes, onLoginCompleted matches actionType "login" and returns the
            // token to jsCallbackFn.
            this.isNeedCallBack = true;
            this.actionType = action;
            this.jsCallbackFn = jsCallback;
            gotoLogin(new Bundle());
        } else {
            Logger.d(TAG, "Unknown action: " + action);
        }
    }

    /**
     * Handles a smaller, older set of handlers in the same JSON-query format. An unparseable query
     * shows a message containing the URL, and an unknown handler is ignored without logging.
     */
    private void dealWithLogicAction(String url, Uri uri) {
        String query = uri.getQuery();
        JSONObject queryObject = JSonUtils.parseObjectWithoutException(query);
        if (queryObject == null) {
            showMsg("UNKNOWN H5 url = " + url);
        } else {
            String action = queryObject.getString("handler");
            String jsCallback = queryObject.getString("callback");
            if ("select_patient".equals(action)) {
                String params = queryObject.getString("params");
                if (TextUtils.isEmpty(params)) {
                    this.selectVisit(true, jsCallback, null);
                } else {
                    JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                    if (paramsObject != null) {
                        String cardId = paramsObject.getString("card_id");
                        this.selectVisit(true, jsCallback, cardId);
                    }
                }
            } else  if ("contact_service".equals(action)) {
                String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
                ActivityType.launchChatActivity(this, 1, xbkpUser, AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
            } else if ("add_patient".equals(action)) {
                this.addPatient(jsCallback);
            } else if ("fetch_user_token".equals(action)) {
                if (isHostPage()) {
                    callBackToJs(jsCallback, AppSharedPreferencesHelper.getCurrentUserToken());
                }
            } else if ("fetch_user_guid".equals(action)) {
                callBackToJs(jsCallback, AppSharedPreferencesHelper.getCurrentUid());
            } else if ("fetch_hospital_guid".equals(action)) {
                callBackToJs(jsCallback, AppSharedPreferencesHelper.getCurrentHospitalGuid());
            } else if ("gohome".equals(action)) {
                Intent intent = ((PatientBaseApplication)PatientBaseApplication.getInstance()).getMainActivityIntent();
                startActivityBase(intent);
            } else if ("goback".equals(action)) {
                this.finish();
            } else if ("showLoading".equals(action)) {
                this.showLoadingView();
            } else if ("closeLoading".equals(action)) {
                this.dismissLoadingView();
            }
        }
    }

    /**
     * Forwards the whole URL as a browsable VIEW intent, so whichever activity is registered for
     * that scheme and path handles it.
     */
    private void dealWithViewAction(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        this.startActivityBase(i);
    }

    /**
     * Only the guid is set on DoctorInfo; the detail screen is expected to load the rest. The V2
     * action is chosen when the activity configs for DoctorDetailActivity contain
     * "doctor_detail_v2".
     */
    private void gotoDoctorDetail(String doctorGuid) {
        DoctorInfo item = new DoctorInfo();
        item.setDoctor_guid(doctorGuid);
        Bundle bd = new Bundle();
        bd.putParcelable("doctor_info", item);
        String strAction = "taogu.intent.doctor_detail";
        if (PatientUtil.getActivityConfigs(this, "DoctorDetailActivity").contains("doctor_detail_v2")) {
            strAction = "taogu.intent.doctor_detail_V2";
        }
        Intent intent = new Intent(strAction);
        intent.putExtras(bd);
        this.startActivityBase(intent);
    }


    /**
     * @param selectCard true: select a registration card, false: select a person
     */
    private void selectVisit(boolean selectCard, String funcId, String cardId) {
        // The callback name goes into the bundle under "callback" and comes back as the event's
        // mFuncId, which onEventMainThread uses instead of jsCallbackFn.
        isNeedCallBack = true;
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        // When the application shows only cards, selectCard is not consulted: the patient picker
        // opens, and any id is wrapped as a RegistrationCard.
        if (((BaseApplication) getApplication()).isOnlyShowCards(WebViewActivity.this)) {
            intent.setAction("taogu.intent.patient_select");
            if (!TextUtils.isEmpty(cardId)) {
                RegistrationCard card = new RegistrationCard();
                card.setCard_id(cardId);
                bd.putParcelable("registerCard_info", card);
            }
        } else {
            intent.setAction("taogu.intent.people_select");
            if (selectCard) {
                // The people picker receives type 3 for card selection and 4 for person selection,
                // and the same key, registerCard_info, carries either a RegistrationCard or a
                // Person.
                bd.putInt("type", 3);
                if (!TextUtils.isEmpty(cardId)) {
                    RegistrationCard card = new RegistrationCard();
                    card.setCard_id(cardId);
                    bd.putParcelable("registerCard_info", card);
                }
            } else {
                bd.putInt("type", 4);
                if (!TextUtils.isEmpty(cardId)) {
                    Person person = new Person();
                    person.setId(cardId);
                    bd.putParcelable("registerCard_info", person);
                }
            }
        }
        // Every picker launch carries these markers, so the picker knows it was started here and
        // must report back with the callback.
        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        bd.putString("callback", funcId);
        intent.putExtras(bd);
        WebViewActivity.this.startActivityBase(intent);
    }

    private void addPatient(String funcId) {
        // Sets the flag and passes the callback the same way as selectVisit, then opens the
        // add-person screen.
        isNeedCallBack = true;
        Intent intent = new Intent("taogu.intent.people_add");
        Bundle bd = new Bundle();
        bd.putString("from_type", "addpatienttype");
        bd.putBoolean("is_start_from_appoint", true);
        bd.putString("callback", funcId);
        intent.putExtras(bd);
        startActivityBase(intent);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Selection events are answered only while isNeedCallBack is set and the event carries a
        // non-empty function id. The flag is not cleared after answering, so later selection
        // events are answered too until onCloseCurWebPage runs.
        if (event instanceof SelectVisitCardEvent) {
            if (isNeedCallBack) {
                SelectVisitCardEvent cardevent = (SelectVisitCardEvent) event;
                if (!StringUtil.isEmpty(cardevent.mFuncId)) {
                    RegistrationCard card = ((SelectVisitCardEvent) event).mCard;
                    String cardStr = generationRegistrationCardJson(card);
                    this.callBackToJs(cardevent.mFuncId, cardStr);
                }
            }
        } else if (event instanceof SelectPersonEvent) {
            if (isNeedCallBack) {
                SelectPersonEvent cardevent = (SelectPersonEvent) event;
                if (!StringUtil.isEmpty(cardevent.mFuncId)) {
                    Person person = ((SelectPersonEvent) event).mPerson;
                    String cardStr = generationRegistrationPersonJson(person);
                    this.callBackToJs(cardevent.mFuncId, cardStr);
                }
            }
        } else if (event instanceof PaymentSuccessfulEvent) {
            PaymentSuccessfulEvent paymentSuccessfulEvent = (PaymentSuccessfulEvent) event;
            // Only a successful membership-card payment closes this page; other payment events are
            // ignored here.
            if (paymentSuccessfulEvent.isMembershipCardEvent()) {
                this.finish();
            }
        } else if (event instanceof ActivateWebPageFeatureEvent) {
            // Lets a pending payment page resume by answering its stored callback; see
            // handleActivateWebPageFeatureEvent.
            this.handleActivateWebPageFeatureEvent();
        } else {
            super.onEventMainThread(event);
        }
    }


    /**
     * Exports the card in the field names the page expects, with card_no sent as treatmentCardId.
     * Gender is normalised to "1" or "2": a getGender() of 1 gives "1", and any other value, 0 for
     * example, gives "2".
     */
    private String generationRegistrationCardJson(RegistrationCard card) {
        String treatmentCardId = card.getCard_no();
        JSONObject object = new JSONObject();
        object.put("card_id", card.getCard_id());
        object.put("name", card.getName());
        object.put("identityCard", card.getId_card());
        object.put("telephone", card.getTelephone());
        object.put("treatmentCardId", treatmentCardId);
        if (card.getGender() == 1) {
            object.put("gender", String.valueOf(1));
        } else {
            object.put("gender", String.valueOf(2));
        }
        return  object.toJSONString();
    }

    /**
     * Maps Person fields to the page's names: patient_name becomes name, and mobile becomes
     * telephone.
     */
    private String generationRegistrationPersonJson(Person person) {
        JSONObject object = new JSONObject();
        object.put("person_id", person.getId());
        object.put("name", person.getPatient_name());
        object.put("identityCard", person.getId_card());
        object.put("telephone", person.getMobile());
        return  object.toJSONString();
    }

    /**
     * Wraps the chosen date as {"selectedDate": date} for the calendar callback.
     */
    private String generationSelectDateJson(String date) {
        JSONObject object = new JSONObject();
        object.put("selectedDate", date);
        return  object.toJSONString();
    }

    protected void showDevingTipDialog(String str) {
        // The tip text is a string resource formatted with str, so callers can name the feature
        // inside the message.
        String tipText = WebViewActivity.this.getString(R.string.dialog_msg_deving, str);
        if (mTipTextView != null) {
            mTipTextView.setText(tipText);
        }
        // On the first call the factory builds the dialog and its message view is cached. Later
        // calls update that view's text and show the same dialog again.
        if (devTipDialog == null) {
            devTipDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, tipText, null, getString(R.string.dialog_i_know), null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismissing rather than releasing keeps the dialog for the next
                            // show() call.
                            devTipDialog.dismiss();
                        }
                    }, 0, 0);
            mTipTextView = (TextView) devTipDialog.findViewById(R.id.tv_msg);
        } else {
            devTipDialog.show();
        }
    }

    private void showCalenderDialog(String minDateStr, String maxDateStr, String jsCallback) {
        // The layout and both button listeners are created only on the first call. The confirm
        // listener therefore keeps the jsCallback passed then; later calls do not replace it.
        if (calenderDialogRootView == null) {
            calenderDialogRootView = WebViewActivity.this.getLayoutInflater().inflate(R.layout.canlender_dialog, null, false);
            mCalendarPickerView = (CalendarPickerView) calenderDialogRootView.findViewById(R.id.calendar_view);
            mCalendarPickerView.setBackgroundResource(R.drawable.date_dialog_bg);

            TextView btnLeft = (TextView) calenderDialogRootView.findViewById(R.id.btn_left);
            btnLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCalendarDialog.dismiss();
                }
            });
            TextView btnRight = (TextView) calenderDialogRootView.findViewById(R.id.btn_right);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with no date selected shows a prompt and keeps the dialog open.
                    if(mCalendarPickerView.getSelectedDate() == null){
                        ToastUtil.getInstance(WebViewActivity.this.getApplication()).makeText(R.string.dialog_prompt_select_date);
                    }else{
                        // The confirmed date is formatted with DATA_FORMAT_STR and stored, then
                        // sent to the page before the dialog closes.
                        mSelectDate = CanlenderUtil.getDate(mCalendarPickerView.getSelectedDate(), DATA_FORMAT_STR);
                        callBackToJs(jsCallback, generationSelectDateJson(mSelectDate));
                        mCalendarDialog.dismiss();
                    }
                }
            });
        }

        // The page's range and current date are parsed with the same pattern used for the reply.
        Date mindate = CanlenderUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxdate = CanlenderUtil.getDate(maxDateStr, DATA_FORMAT_STR);
        Date currentdate = CanlenderUtil.getDate(mSelectDate, DATA_FORMAT_STR);

        // The picker is initialised only while it has no selection. Once a date is selected, the
        // range and preselection from later requests are not applied.
        if(mCalendarPickerView.getSelectedDates().size() == 0){
            mCalendarPickerView.init(mindate, maxdate, CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(currentdate);
        }

        // The dialog and its size are fixed at first creation: 300 dp wide and 350 or 400 dp tall,
        // depending on whether the range falls within one month. At density 2.0 that is 600 px
        // wide and 700 or 800 px tall.
        if (mCalendarDialog == null) {
            mCalendarDialog = new Dialog(this, R.style.commonDialog);
            WindowManager.LayoutParams localLayoutParams = mCalendarDialog.getWindow().getAttributes();
            mCalendarDialog.onWindowAttributesChanged(localLayoutParams);
            mCalendarDialog.setContentView(calenderDialogRootView);
            WindowManager.LayoutParams lp = mCalendarDialog.getWindow().getAttributes();
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            if (mCalendarPickerView.isSameMonth()) {
                lp.height = (int) (350 * density);
            } else {
                lp.height = (int) (400 * density);
            }
            lp.width = (int) (300 * density);
            mCalendarDialog.getWindow().setAttributes(lp);
        }
        mCalendarDialog.show();
    }

    /**
     * Joins the deptIds array with commas. The first element is prefixed with a space that trim()
     * removes, so ["3","7"] becomes " 3,7" and then "3,7".
     */
    private void gotoIntelligentGuideResultActivity(JSONObject queryObject) {
        String params = queryObject.getString("params");
        if (!TextUtils.isEmpty(params)) {
            JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
            if (paramsObject != null) {
                StringBuilder builder = new StringBuilder();
                char prefix = ' ';
                JSONArray jsonArray = paramsObject.getJSONArray("deptIds");
                for (int index = 0; index < jsonArray.size(); index++) {
                    builder.append(prefix).append(jsonArray.getString(index));
                    prefix = ',';
                }
                Intent intent = new Intent("taogu.intent.IntelligentGuideResultActivity");
                Bundle bundle = new Bundle();
                bundle.putString("deptIds", builder.toString().trim());
                bundle.putString("symptom", paramsObject.getString("symptom"));
                intent.putExtras(bundle);
                this.startActivityBase(intent);
            }
        }
    }

    /**
     * A new presenter is created for each request and passed this activity as its view, so
     * progress, errors and the new order come back through the View methods below. The orderId
     * from any earlier success is sent along with the page's five fields.
     */
    private void generateMembershipCardOrder(JSONObject queryObject) {
        String doctorGuid;
        String cost;
        String cardId;
        String cardNumber;
        String vipCardType;
        String params = queryObject.getString("params");
        if (TextUtils.isEmpty(params)) {
            Logger.e(TAG, "params is empty");
        } else {
            JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
            if (paramsObject == null) {
                Logger.e(TAG, "paramsObject is null");
            } else {
                doctorGuid = paramsObject.getString("doctor_guid");
                cost = paramsObject.getString("cost");
                cardId = paramsObject.getString("card_id");
                cardNumber = paramsObject.getString("card_no");
                vipCardType = paramsObject.getString("vipcard_type");
                GenerateMembershipCardOrderPresenterImpl generateMembershipCardOrderPresenter =
                        new GenerateMembershipCardOrderPresenterImpl(this, this);
                generateMembershipCardOrderPresenter.generateMembershipCardOrder(true, doctorGuid, cost,
                        cardId, cardNumber, vipCardType, orderId);
            }
        }
    }

    /**
     * If neither callbackFn nor goto is given, the flag is cleared and no login starts, but
     * actionType is still recorded. If params are missing or unparseable, the existing state is
     * left unchanged.
     */
    private void handleYaoShiYuanLogin(JSONObject queryObject, String action) {
        String params = queryObject.getString("params");
        if (TextUtils.isEmpty(params)) {
            Logger.e(TAG, "params is empty");
        } else {
            JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
            if (paramsObject == null) {
                Logger.e(TAG, "paramsObject is null");
            } else {
                jsCallbackFn = paramsObject.getString("callbackFn");
                jsCallbackUrl = paramsObject.getString("goto");
                actionType = action;
                if (TextUtils.isEmpty(jsCallbackFn) && TextUtils.isEmpty(jsCallbackUrl)) {
                    isNeedCallBack = false;
                } else {
                    this.isNeedCallBack = true;
                    gotoLogin(new Bundle());
                }
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * After showing the error, the page's pending payment callback is answered with an empty
     * string so the page can continue.
     */
    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
        handleActivateWebPageFeatureEvent();
    }

    /**
     * The order id is kept so a repeated membership request reuses it, then the payment screen
     * opens for this order.
     */
    @Override
    public void onGenerateMembershipCardOrderSuccess(Order order) {
        orderId = order.getOrder_id();
        startPaymentProcessorActivity(order);
    }

    /**
     * The YaoShiQuan case is tested before the plain "login" case. When no flow is pending, the
     * base handling runs. isNeedCallBack is not reset here.
     */
    @Override
    protected void onLoginCompleted(String result) {
        if (isNeedCallBack && BaseConstantDef.isYaoShiQuanLoginEvent(actionType)) {
            handleYaoShiQuanLoginCallBack();
        } else if (isNeedCallBack && "login".equals(actionType)) {
            handleLoginCallBack();
        } else {
            super.onLoginCompleted(result);
        }
    }

    /**
     * A null bundle starts nothing; both callers pass a new, empty bundle.
     */
    private void gotoLogin(Bundle bundle) {
        if (bundle != null) {
            ((PatientBaseApplication) getApplication()).gotoLogin(bundle);
        }
    }

    /**
     * Sends the token wrapped in a serialized HttpToken to jsCallbackFn, but only when
     * isHostPage() holds.
     */
    private void handleLoginCallBack() {
        if (isHostPage()) {
            HttpToken token=new HttpToken();
            token.setToken(AppSharedPreferencesHelper.getCurrentUserToken());
            this.callBackToJs(jsCallbackFn, JSON.toJSONString(token));
        }
    }

    /**
     * Only the goto page is used here; the recorded callbackFn is not invoked. The name and
     * account are appended as query parameters, with "&" when the address already has "?":
     * "/a?b=1" becomes "/a?b=1&name=N&mobile=M", and "/a" becomes "/a?name=N&mobile=M".
     */
    private void handleYaoShiQuanLoginCallBack() {
        if (!TextUtils.isEmpty(this.jsCallbackUrl) && isHostPage()) {
            StringBuilder builder = new StringBuilder(this.jsCallbackUrl);
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("name=").append(AppSharedPreferencesHelper.getCurrentUserName()).append("&mobile=");
            builder.append(AppSharedPreferencesHelper.getCurrentUserAccount());
            // The target URL is updated before loading so the base class sees the address that
            // actually loads.
            this.setTargetUrl(builder.toString());
            this.loadUrl(builder.toString());
        }
    }

    private void handleActivateWebPageFeatureEvent() {
        // Answers only while a membership or pending-payment flow is still pending; the empty
        // string is the whole reply.
        if (isNeedCallBack && (BaseConstantDef.isMembershipCardPaymentEvent(actionType) || BaseConstantDef.isPendingPaymentEvent(actionType))) {
            this.callBackToJs(jsCallbackFn, "");
        }
    }

    /**
     * The page supplies an existing order, so no order is generated: the four fields are copied
     * into an Order and payment starts.
     */
    private void handlePendingPaymentEvent(JSONObject queryObject) {
        String params = queryObject.getString("params");
        if (TextUtils.isEmpty(params)) {
            Logger.e(TAG, "params is empty");
        } else {
            JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
            if (paramsObject == null) {
                Logger.e(TAG, "paramsObject is null");
            } else {
                Order order =new Order();
                order.setOrder_id(paramsObject.getString("order_id"));
                order.setDeal_src(paramsObject.getString("deal_src"));
                order.setCost(paramsObject.getString("cost"));
                order.setCard_id(paramsObject.getString("card_id"));
                startPaymentProcessorActivity(order);
            }
        }
    }

    private void startPaymentProcessorActivity(Order order) {
        ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
    }

    @Override
    public void onBackPressed() {
        // State is cleared before the base class handles back, so results arriving afterwards are
        // not sent to the page.
        onCloseCurWebPage();
        super.onBackPressed();
    }

    /**
     * Clears the pending JS callback state.
     */
    public void onCloseCurWebPage() {
        // Clearing orderId too means the next membership request starts without a previous order
        // id.
        jsCallbackFn = "";
        jsCallbackUrl = "";
        actionType = "";
        orderId = "";
        isNeedCallBack = false;
    }

    @Override
    protected void goToDoctorIm(String strDoctorName, String xbkp) {
        // Opens a chat with the given account, showing the given name as its display name.
        ActivityType.launchChatActivity(this, 1, xbkp, strDoctorName);
    }
}
