/*
 * Extends the single-chat screen with behaviour that depends on the contact kind. onCreate uses
 * AppSharedPreferencesHelper to choose which input-panel entries to hide, which title-right button
 * to add and which welcome messages to trigger. Files picked in SelectFileActivity are queued in
 * DemoSelectResourceManager and sent from onNewIntent through setfiles and sendFile, which store a
 * type-5 message and hand it to FileMessageUploadProcessor. Message taps are routed to file open,
 * upload or download, medal details, reminder destinations or diagnosis acceptance. Presenters for
 * medal status, prescriptions, diagnosis start, end and accept, and video chat call back into this
 * activity. Fields such as mLastTime, the medal values and acceptDiagnosisServiceMsg carry state
 * from a request to its callback.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.example.xbcxim_demo.app.DemoUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.im.ImUtils;
import com.health.im.R;
import com.health.im.conversation.ChatReplyListActivity;
import com.health.im.conversation.MedalDetailActivity;
import com.health.im.conversation.SendMedalActivity;
import com.health.im.conversation.diagnosis.accept.AcceptDiagnosisServiceContract;
import com.health.im.conversation.diagnosis.accept.AcceptDiagnosisServicePresenterImpl;
import com.health.im.conversation.diagnosis.end.EndDiagnosisServiceContract;
import com.health.im.conversation.diagnosis.end.EndDiagnosisServicePresenterImpl;
import com.health.im.conversation.diagnosis.start.StartDiagnosisServiceContract;
import com.health.im.conversation.diagnosis.start.StartDiagnosisServicePresenterImpl;
import com.health.im.conversation.medalstatus.PatientMedalStatusPresenter;
import com.health.im.conversation.medalstatus.PatientMedalStatusPresenterImpl;
import com.health.im.conversation.medalstatus.PatientMedalStatusView;
import com.health.im.conversation.patientmedalclick.PatientMedalClickPresenter;
import com.health.im.conversation.patientmedalclick.PatientMedalClickPresenterImpl;
import com.health.im.conversation.patientmedalclick.PatientMedalClickView;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoPresenterImpl;
import com.health.im.event.CreateGroupChatSuccessEvent;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.bean.CheckVideoChatModel;
import com.evtario.appbase.bean.DiagnosisMsgItemInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.evtario.appbase.bean.RemindInfo;
import com.evtario.appbase.event.NimNavigationEvent;
import com.evtario.appbase.event.UpdateVideoChatEnabledEvent;
import com.evtario.appbase.netease.NimAccount;
import com.evtario.appbase.netease.NimNavigationItem;
import com.evtario.appbase.netease.video.CheckVideoChatContract;
import com.evtario.appbase.netease.video.CheckVideoChatPresenterImpl;
import com.evtario.appbase.view.showtipsview.ShowTipsViewInterface;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.EventCode;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.event.RefreshReceiptMessageEvent;
import com.garbenor.event.ResendMessageEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.IMMessage;
import com.garbenor.im.XMessage;
import com.garbenor.im.messageprocessor.FileMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.FileMessageUploadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageDownloadProcessor;
import com.garbenor.im.ui.IMGlobalSetting;
import com.garbenor.im.ui.SendPlugin;
import com.garbenor.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DemoSingleChatActivity extends SingleChatActivity implements PatientMedalStatusView, PatientMedalClickView,
        ShowTipsViewInterface, SyncPrescriptionInfoContact.SyncPrescriptionInfoView,
        AcceptDiagnosisServiceContract.View, StartDiagnosisServiceContract.View, EndDiagnosisServiceContract.View,
        CheckVideoChatContract.View {
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Created only in the last branch of onCreate, so it stays null for assistant, hospital,
     * shopping and pregnancy contacts and in the doctor app.
     */
    private PatientMedalStatusPresenter mPatientMedalStatusPresenter;
    private PatientMedalClickPresenter mPatientMedalClickPresenter;
    /**
     * Created lazily by startPrescriptionActivity on first use and then reused.
     */
    private SyncPrescriptionInfoContact.SyncPrescriptionInfoPresenter mPresenter;
    /**
     * This presenter and the three below are created together in initPresenter.
     */
    private AcceptDiagnosisServiceContract.Presenter acceptDiagnosisServicePresenter;
    private StartDiagnosisServiceContract.Presenter startDiagnosisServicePresenter;
    private EndDiagnosisServiceContract.Presenter endDiagnosisServicePresenter;
    private   CheckVideoChatContract.Presenter checkVideoChatPresenter;

    // 判断从事件中接收到的消息是否需要显示小红点
    private String mIsShowRedPoint = "-1";
    // 今天不能发送勋章时的提示
    private String mMedalNotSendHint = null;
    /**
     * Holds the "is_send_today" value from the medal status response. While it is null,
     * canSendMedal allows sending.
     */
    private String mMedalCount = null;

    /**
     * These three codes are matched in onActivityResult. The location picker uses request code 1
     * instead.
     */
    public static final int REQUEST_CODE_QUICK_REPLY = 10001;
    public static final int REQUEST_CODE_SEND_MEDAL = 10002;
    public static final int REQUEST_CODE_SEND_FAVORITE = 10003;

    /**
     * Reset in onResume and after each statistics report, so each StatisticsUtils call receives
     * the start of the current interval.
     */
    private long mLastTime; // 记录埋点停留时间
    /**
     * The diagnosis message whose accept request is pending. onAcceptDiagnosisServiceSuccess
     * rewrites it, and each new diagnosis tap replaces it.
     */
    private XMessage acceptDiagnosisServiceMsg = null;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The branches are tested in order and only the first match applies. For example, in the
        // doctor app no other contact kind is checked. Only the final branch, for all other
        // contacts, creates the medal presenters and reads the activity configuration.
        if (SystemFunction.isDoctorApp(this)) {
            // 判断聊天界面是否需要添加设置按钮
            if (AppSharedPreferencesHelper.isXbkpAssistant(mId)
                    || AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
                Logger.i("no need add right btn");
            } else {
                // A click on this settings button is handled in onTitleRightButtonClicked.
                addImageButtonInTitleRight(R.drawable.mm_title_conversation_settings);
            }

            // In the doctor app, this hides video chat only for the two assistant kinds that
            // initVideoChatStatus checks.
            initVideoChatStatus(mId);
        } else if (AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
            // 增加查看互联网医院联系方式的入口
            String mTelphoneNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
            // The dialer button is added only when a hospital number is stored.
            // onTitleRightButtonClicked dials that same stored number.
            if (!TextUtils.isEmpty(mTelphoneNumber)) {
                addImageButtonInTitleRight(R.drawable.mm_title_dialer);
            }

            // 增加互联网医院的定制需求
            mEditView.hideSendMedalLl();
            mEditView.hideSendReportLl();
            mEditView.setVideoChatViewVisibility(false);
        } else if (AppSharedPreferencesHelper.isShoppingDrugServiceUser(mId)) {
            mEditView.hideSendMedalLl();
            mEditView.hideSendReportLl();
            mEditView.setVideoChatViewVisibility(false);
            ImUtils.triggerShoppingWelcomeMessage(this, mId);
        } else if (AppSharedPreferencesHelper.isPregancyServiceUser(mId)) {
            mEditView.hideSendMedalLl();
            mEditView.hideSendReportLl();
            mEditView.setVideoChatViewVisibility(false);

            String src = getIntent().getStringExtra("src");
            // A missing or empty "src" extra falls back to "2" before the pregnancy message is
            // triggered.
            if (TextUtils.isEmpty(src)) {
                src = "2";
            }

            ImUtils.triggerPregnantMessage(this, src, mId);
        } else if (AppSharedPreferencesHelper.isAssistantUser(mId)) {
            mEditView.hideSendMedalLl();
            mEditView.hideSendReportLl();
            mEditView.setVideoChatViewVisibility(false);
        } else {

            mPatientMedalStatusPresenter = new PatientMedalStatusPresenterImpl(this, this);
            mPatientMedalClickPresenter = new PatientMedalClickPresenterImpl(this, this);
            // The medal entry's red point and today's medal allowance with this doctor.
            mPatientMedalStatusPresenter.patientMedalStatus(mId);

            setupActivityConfiguration();
        }

        // 触发欢迎消息
        ImUtils.triggerXbWelcomeMessage(this, mId);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Runs on every content change, so any earlier diagnosis and video presenters are replaced
        // with new instances.
        initPresenter();
    }

    private void initPresenter() {
        startDiagnosisServicePresenter = new StartDiagnosisServicePresenterImpl(this, this);
        endDiagnosisServicePresenter = new EndDiagnosisServicePresenterImpl(this, this);
        acceptDiagnosisServicePresenter = new AcceptDiagnosisServicePresenterImpl(this, this);
        checkVideoChatPresenter=new CheckVideoChatPresenterImpl(this, this);
    }


    private void setupActivityConfiguration() {
        List<String> mActivityConfigs = BaseApplication.getInstance().
                getActivityConfigs(this, "DemoSingleChatActivity");

        // 动态控制发送患者随访
        if (mActivityConfigs != null) {
            // The report entry stays visible only when the configuration list for this activity
            // contains "report". A null list hides it as well.
            if (!mActivityConfigs.contains("report")) {
                mEditView.hideSendReportLl();
            }
        } else {
            mEditView.hideSendReportLl();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Files chosen through SelectFileActivity are queued in DemoSelectResourceManager. All
        // five lists are sent here, and clean() runs only after every list has been handed to
        // setfiles.
        showProgressDialog();
        setfiles(DemoSelectResourceManager.getInstance().getSelectApk());
        setfiles(DemoSelectResourceManager.getInstance().getSelectAudio());
        setfiles(DemoSelectResourceManager.getInstance().getSelectFile());
        setfiles(DemoSelectResourceManager.getInstance().getSelectPic());
        setfiles(DemoSelectResourceManager.getInstance().getSelectVideo());
        DemoSelectResourceManager.getInstance().clean();
        dismissProgressDialog();
        if (mEditView != null){
            // Closes the pull-up panels that were open when the picker was launched.
            mEditView.hideAllPullUpView(true);
        }


    }


    /**
     * Expects a non-null list. A path containing ".apk" anywhere is sent with the display name id
     * plus ".apk". For example, id "42" with path ".../base.apk" shows as "42.apk". Other paths
     * use their own file name.
     */
    protected void setfiles(List<DemoSelectResourceManager.SelectedFile> files) {

        if (!files.isEmpty()) {
            for (DemoSelectResourceManager.SelectedFile f : files) {
                if (f.getPath().contains(".apk")) {
                        sendFile(f.getPath(), f.getId() + ".apk");
                } else {
                    sendFile(f.getPath());
                }

            }
        }

    }

    @Override
    protected void onTitleRightButtonClicked(View v) {
        super.onTitleRightButtonClicked(v);

        // Here the doctor case is detected from app identifier "2" rather than isDoctorApp. The
        // assistant checks match onCreate, so the settings screen opens only for contacts that
        // received the settings button.
        if (TextUtils.equals("2", SystemFunction.parseAppIdentifier(this, "app"))) {
            // 判断聊天界面是否需要添加设置按钮
            if (AppSharedPreferencesHelper.isXbkpAssistant(mId)
                    || AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
                Logger.i("no need add right btn");
            } else {
                // The message count passed to settings stays 0 when there is no adapter.
                int msgCount = 0;
                if (mMessageAdapter != null) {
                    msgCount = mMessageAdapter.getCount();
                }
                ImUtils.gotoSingleChatSettingsByXbId(this, mId, msgCount);
                // Reports the interval since mLastTime, then starts a new one.
                StatisticsUtils.reportViewSingleChatSettingsEvent(this, mLastTime);
                mLastTime = System.currentTimeMillis();
            }
        } else if (AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
            // 增加拨打互联网医院电话功能
            String mTelphoneNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
            if (TextUtils.isEmpty(mTelphoneNumber)) {
                Logger.e("onTitleRightButtonClicked telephone number is null");
            } else {
                UiUtils.emitCalling(this, mTelphoneNumber);
            }
        }
    }

    /**
     * Puts the contact into the "id" and "name" extras. FLAG_ACTIVITY_CLEAR_TOP removes any
     * activities above an existing instance of this screen in the task.
     */
    public static void launch(Activity activity, String id, String name) {
        Intent it = new Intent(activity, DemoSingleChatActivity.class);
        it.putExtra("id", id);
        it.putExtra("name", name);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(it);
    }



    @Override
    public void onSendPlugin(SendPlugin sp) {
        if (sp != null) {
            int sendType = sp.getSendType();
            // Two send types are handled here and all others go to the parent. Type 7 stores the
            // contact id, name and single-chat flag in DemoSelectResourceManager and opens
            // SelectFileActivity, whose picks return through onNewIntent. Type 12 starts the
            // prescription sync.
            if (sendType == 7) {
                DemoSelectResourceManager.getInstance().setId(mId);
                DemoSelectResourceManager.getInstance().setName(mName);
                DemoSelectResourceManager.getInstance().setSingle(true);
                SelectFileActivity.lunch(this);
            } else if (sendType == 12) {
                startPrescriptionActivity();
            } else {
                super.onSendPlugin(sp);
            }

        }
    }

    @Override
    protected void onSendLocation() {
        super.onSendLocation();
        Intent it = new Intent(this, GetMyLocationMapActivity.class);
        // Request code 1 pairs with the first branch of onActivityResult.
        startActivityForResult(it, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires RESULT_OK. Other results and unknown codes go to the parent.
        // Missing coordinates default to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                double lng = data.getDoubleExtra("lng", 0);
                double lat = data.getDoubleExtra("lat", 0);
                String location = data.getStringExtra("location");
                sendLocation(lng, lat, location);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_QUICK_REPLY) {
            String quickText = data.getStringExtra("quick_reply");
            // The quick reply is appended to the editor text for the user to send, not sent
            // directly.
            appendEditViewText(quickText);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEND_MEDAL) {
            String sendMedalContent = data.getStringExtra("send_medal_content");
            // The medal is sent as a type-11 message. The status is then fetched again so the red
            // points and daily allowance reflect the new medal.
            onSendMessage(sendMedalContent, 11);
            mPatientMedalStatusPresenter.patientMedalStatus(mId);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEND_FAVORITE) {
            ArrayList<String> contents = data.getExtras().getStringArrayList("favorite_list");
            // Each selected favorite is sent as its own type-12 message, in list order.
            for (String content : contents) {
                onSendMessage(content, 12);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    protected void sendFile(String path) {
        // An empty path sends nothing. The first "/file:" is removed, so "/file:/sdcard/a.pdf"
        // becomes "/sdcard/a.pdf" and shows as "a.pdf".
        if(TextUtils.isEmpty(path)) {
            return ;
        }

        if (path.contains("/file:")) {
            path = path.replaceFirst("/file:", "");
        }
        File file = new File(path);
        sendFile(path,file.getName());

    }
    /**
     * Builds a type-5 message through the global factory and casts it to DemoIMMessage, so that
     * factory must produce that class. File.length() gives 0 for a missing file.
     */
    protected void sendFile(String path,String name) {
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("/file:")) {
                path = path.replaceFirst("/file:", "");
            }
            File file = new File(path);
            DemoIMMessage m = (DemoIMMessage) IMGlobalSetting.msgFactory.createXMessage(
                    XMessage.buildMessageId(), 5);
            onNewMessageEdited(m, true);
            m.setDisplayName(name);
            m.setExtObj(path);
            m.setFileSize(file.length());

            // Stored unsent: the message is sent once its file is uploaded.
            m.updateDB();
            // The upload runs after the database row exists, and the row is redrawn to show its
            // new state.
            FileMessageUploadProcessor.getInstance().requestUpload(m);
            redrawMessage(m);

        }
    }



    @Override
    protected void onFileChooseResult(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            String path;
            if ("content".equals(uri.getScheme())) {
                Cursor cursor = managedQuery(uri, new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            } else {
                File file = new File(uri.toString());
                path = file.getAbsolutePath();
            }

            sendFile(path);
        }
    }

    /**
     * Returns the display name's extension lowercased in the default locale. The file-open intent
     * chooser uses it.
     */
    protected String getType(IMMessage msg) {
        return DemoUtils.getExtention(msg.getDisplayName()).toLowerCase(Locale.getDefault());
    }

    @Override
    public void onViewClicked(XMessage m, int nViewId) {

        // Assumes every message here was produced as a DemoIMMessage.
        DemoIMMessage dxtm = (DemoIMMessage) m;

        // Taps are ignored while the adapter is in check mode.
        if(!mMessageAdapter.isCheck()) {
            int type = dxtm.getType();
            // File handling applies to the "look" view, or to a content tap on a type-5 message.
            if(nViewId == R.id.look || (nViewId == R.id.viewContent && type == 5)) {
                {
                    // For a file this user sent, a tap cycles through these cases: stop an upload
                    // in progress, stop a download, open the file once uploaded, or otherwise
                    // request the upload again.
                    if(dxtm.isFromSelf()) {
                        if(type == 5) {
                            if(dxtm.isFileUploading()) {
                                FileMessageUploadProcessor.getInstance().stopUpload(dxtm);
                            }else if(dxtm.isFileDownloading()) {
                                FileMessageDownloadProcessor.getInstance().stopDownload(dxtm,false);
                            }else if(dxtm.isUploadSuccess()) {
                                {
                                    Intent intent = DemoUtils.getOpentFileIntent(DemoUtils.FileType.gettype(getType(dxtm)), dxtm.getFilePath());
                                    if(intent ==null) {
                                        // Shown when no installed application can open this file
                                        // type.
                                        mToastManager.show("没有相关的应用可以打开此文档");
                                    }else {
                                        startActivity(intent);
                                    }
                                }
                            }else {
                                FileMessageUploadProcessor.getInstance().requestUpload(dxtm);
                            }
                        }
                    }else {
                        // For a received file, a tap stops a running download, opens the file if
                        // it exists locally, or else saves the message and starts the download.
                        if(type == 5) {
                            if(m.isFileDownloading()) {
                                FileMessageDownloadProcessor.getInstance().stopDownload(dxtm,false);
                            }else if(dxtm.isFileExists()) {
                                {
                                    Intent intent = DemoUtils.getOpentFileIntent(DemoUtils.FileType.gettype(getType(dxtm)), dxtm.getFilePath());
                                    if(intent ==null) {
                                        mToastManager.show("没有相关的应用可以打开此文档");
                                    }else {
                                        startActivity(intent);
                                    }

                                }
                            }else {
                                dxtm.updateDB();
                                FileMessageDownloadProcessor.getInstance().requestDownload(dxtm,false);
                            }
                        }
                    }
                    // Redraws the row so the changed transfer state shows.
                    redrawMessage(m);
                }
            } else if (nViewId == R.id.viewContent && type == 11) {
                startMedalDetailActivity(m);
            } else if (nViewId == R.id.remind_link) {
                startAppointmentExaminationActvity(m);
            } else if (17 == m.getType()) {
                onDiagnosisServiceMessageClicked(m);
            } else {
                super.onViewClicked(m, nViewId);
            }
        }
    }


    @Override
    protected void startQuickReplayActivity() {
        // The reply returns under REQUEST_CODE_QUICK_REPLY and is appended to the editor.
        startActivityForResult(new Intent(this, ChatReplyListActivity.class), DemoSingleChatActivity.REQUEST_CODE_QUICK_REPLY);
    }

    @Override
    protected void startSendMedalActivity() {
        StatisticsUtils.reportViewDialogueSendMedal(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        // 当前红点没有消失时调用他的上报接口
        if (!TextUtils.equals(mIsShowRedPoint, "1")) {
            mPatientMedalClickPresenter.patientMedalClick(mId);
        }

        mEditView.hideAllPullUpView(true);
        Intent intent = new Intent(this, SendMedalActivity.class);
        intent.putExtra("doctor_name", mName);
        startActivityForResult(intent, REQUEST_CODE_SEND_MEDAL);

        // The red points are hidden locally right away, without waiting for a fresh status.
        mEditView.hideAddButtonRedPoint();
        mEditView.hideSendMedalRedPoint();
    }

    @Override
    protected void startSendReportActivity() {
        StatisticsUtils.reportViewDialogueSendReport(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        mEditView.hideAllPullUpView(true);
        // Opens the favorites screen through an action from SystemFunction in page mode 1. The
        // selection returns as "favorite_list".
        Intent intent = new Intent(SystemFunction.launcherFavoriteAction(this));
        intent.putExtra("page_mode", 1);
        startActivityForResult(intent, REQUEST_CODE_SEND_FAVORITE);
    }

    protected void startMedalDetailActivity(XMessage m) {
        StatisticsUtils.reportViewDialogMedalClickEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        Intent intent = new Intent(this, MedalDetailActivity.class);
        intent.putExtra("medal_detail_content", m.getContent());

        // For a medal this user sent, the sender is the local user and the current user name.
        // Otherwise the message's sender is used.
        if(m.isFromSelf()) {
            intent.putExtra("medal_sender_id", IMKernel.getLocalUser());
            intent.putExtra("medal_sender_name", AppSharedPreferencesHelper.getCurrentUserName());
        }else {
            intent.putExtra("medal_sender_id", m.getUserId());
            intent.putExtra("medal_sender_name", m.getUserName());
        }
        startActivity(intent);
    }

    protected void startAppointmentExaminationActvity(XMessage m) {

        String contentStr = m.getContent();
        if(StringUtil.isEmpty(contentStr)){
            Logger.d(TAG, "the content of message is empty, just return.contentStr:"+contentStr);
            return;
        }
        // The content is parsed, serialized again and mapped onto RemindInfo. A mapping failure
        // gives null and ends the method.
        JSONObject body = JSONObject.parseObject(contentStr);
        if(body != null){
            RemindInfo remindInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(),RemindInfo.class);
            if(remindInfo == null){
                return;
            }
            String type = remindInfo.getBusiness_type();
            String id = remindInfo.getRemind_id();
            IMApplication xp = (IMApplication) getApplication();


            String url = null;

            // Business types lead to different screens. 1 opens the appointment screen. 2 and 3
            // open web pages. 4 and 6 open the schedule detail. 5 and 7 open the current
            // appointment detail. Any other type only logs. Click statistics are reported for 1,
            // 2, 3, 6 and 7.
            if(TextUtils.equals("1", type)){
                StatisticsUtils.reportViewKindlyReminderAppointmentVisitClickEvent(this, mLastTime);
                gotoAppointment(id);

            } else if(TextUtils.equals("2", type)){
                StatisticsUtils.reportViewKindlyReminderCheckVisitClickEvent(this, mLastTime);
                url = SystemFunction.getIMInspectUrl();

            } else if(TextUtils.equals("3", type)){
                StatisticsUtils.reportViewKindlyReminderPhysicalVisitClickEvent(this, mLastTime);
                url = SystemFunction.getIMCheckUrl();

            } else if(TextUtils.equals("4", type)){
                xp.startScheduleAppointmentDetailActivity(id);

            } else if(TextUtils.equals("5", type)){
                xp.startCurrentAppointmentDetailActivity(id);

            } else if(TextUtils.equals("6", type)){
                StatisticsUtils.reportViewKindlyReminderAppointmentSuccessClickEvent(this, mLastTime);
                xp.startScheduleAppointmentDetailActivity(id);

            } else if (TextUtils.equals("7", type)) {
                xp.startCurrentAppointmentDetailActivity(id);
                StatisticsUtils.reportViewKindlyReminderRegistrationSuccessClickEvent(this, mLastTime);
            } else {
                Logger.d("url is null.");
            }

            // Types 4 and 5 also report the stop click event.
            if(TextUtils.equals("4", type) || TextUtils.equals("5", type)){
                StatisticsUtils.reportViewKindlyReminderStopClickEvent(this, mLastTime);
            }

            // The interval restarts for every business type, including unknown ones.
            mLastTime = System.currentTimeMillis();

            // 检查/化验/体检单
            if (!StringUtil.isEmpty(url)) {
                gotoH5(url, id);
            }
        }
    }

    private void gotoH5(String url, String id){
        // The report id is appended as a query. For example, base "B" with id "9" gives
        // "B?report_id=9".
        StringBuilder urlPrefix = new StringBuilder();
        urlPrefix.append(url)
                .append("?")
                .append("report_id=")
                .append(id);

        Intent intent = new Intent(SystemFunction.launcherWebAction(this));
        Bundle bundle =new Bundle();
        bundle.putString("url", urlPrefix.toString());
        intent.putExtras(bundle);
        // encodeSystemTitle returns the intent that is actually started.
        intent = BaseActivity.encodeSystemTitle(this, intent);
        startActivity(intent);
    }

    private void gotoAppointment(String id){
        Intent intent = new Intent(SystemFunction.launcherAppointmentAction(this));
        Bundle bundle = new Bundle();
        // "appointment_id" is added only for a non-empty id. Otherwise an empty bundle is
        // attached.
        if(!TextUtils.isEmpty(id)){
            bundle.putString("appointment_id", id);
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new statistics interval.
        mLastTime = System.currentTimeMillis();

    }

    @Override
    public void onEventMainThread(Object event) {

        // A successful group-chat creation closes this screen.
        if (event instanceof  CreateGroupChatSuccessEvent){
            finish();

        }else if (event instanceof NotifyChatActivityEvent) {
                if (mMessageAdapter != null) {
                    mMessageAdapter.notifyDataSetChanged();
                }

        }else if (event instanceof RefreshReceiptMessageEvent){
            RefreshReceiptMessageEvent receiptReceiveEvent = (RefreshReceiptMessageEvent)event;
            // A bare IMMessage carrying only the id is used to find the adapter row. The list is
            // redrawn only when the adapter reports a change.
            IMMessage receiptMsg = new IMMessage(receiptReceiveEvent.messageId);

            if (mMessageAdapter.updateMessageStatusAfterReceipt(receiptMsg, receiptReceiveEvent.isSendSuccessful)){
                mMessageAdapter.notifyDataSetChanged();
            }

        } else if (event instanceof ResendMessageEvent) {
            ResendMessageEvent resendMessageEvent = (ResendMessageEvent) event;
            // Scrolls to the bottom, then adds any time separator that checkOrCreateTimeMessage
            // returns before the message itself.
            mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            XMessage timeMessage = this.checkOrCreateTimeMessage(resendMessageEvent.mMessage);
            if (timeMessage != null) {
                mMessageAdapter.addItem(timeMessage);
            }
            mMessageAdapter.addItem(resendMessageEvent.mMessage);

            int msgtype = resendMessageEvent.mMessage.getType();
            // Photo (3) and video (4) messages request their download again. Other types are only
            // re-added.
            if (msgtype == 3) {
                PhotoMessageDownloadProcessor.getInstance().requestDownload(resendMessageEvent.mMessage, true);
            } else if (msgtype == 4) {
                VideoMessageDownloadProcessor.getInstance().requestDownload(resendMessageEvent.mMessage, true);
            }
        } else if(event instanceof UpdateVideoChatEnabledEvent){
            if(mEditView != null){
                // Shows or hides the video chat entry as the event says.
                mEditView.setVideoChatViewVisibility(((UpdateVideoChatEnabledEvent) event).isEnabled());
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void gotItClicked() {
        // The tips view's confirm action opens medal sending, the same as the panel entry.
        startSendMedalActivity();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String error) {

    }

    @Override
    public void onSyncPrescriptionInfoSuccess(PrescriptionTextInfo info) {
        // Packs the contact id, name and synced prescription text into the bundle for
        // DemoApplication's prescription screen.
        Bundle bd = new Bundle();
        bd.putString("param_key_xbid", mId);
        bd.putString("param_key_user_name", mName);
        bd.putParcelable("param_key_prescription_text_info", info);

        DemoApplication.getInstance().startPrescriptionActivity(this, bd);
    }

    @Override
    public void patientMedalClickSuccess(String result) {
    }

    @Override
    public void patientMedalStatusSuccess(String result) {
        // Reads "medal_point", "is_send_today" and "alert" from the "data" object of the response.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        // A medal_point of "0" shows the red points. Other values hide them.
        mIsShowRedPoint = data.getString("medal_point");
        if (mEditView != null) {
            if (!TextUtils.equals(mIsShowRedPoint, "0")) {
                mEditView.hideAddButtonRedPoint();
                mEditView.hideSendMedalRedPoint();
            } else {
                mEditView.showAddButtonRedPoint();
                mEditView.showSendMedalRedPoint();
            }
        }

        // For example, "0" makes canSendMedal return false, and the "alert" text becomes the
        // prompt.
        mMedalCount = data.getString("is_send_today");
        mMedalNotSendHint = data.getString("alert");
    }

    @Override
    protected boolean canSendMedal() {
        // Returns true unless the count parses to a value below 1. For example, "0" gives false
        // and "2" gives true. A null or unparseable value also gives true.
        boolean bCanSend = true;
        if (mMedalCount != null) {
            try {
                int count = Integer.parseInt(mMedalCount);
                if (count < 1) {
                    bCanSend = false;
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        return bCanSend;
    }

    @Override
    protected void promptCanNotSendMedal() {
        // With no hint received, nothing is shown.
        if (mMedalNotSendHint != null) {
            ToastUtil.getInstance(this).makeText(mMedalNotSendHint);
        }
    }

    private void startPrescriptionActivity() {
        if (mPresenter == null) {
            mPresenter = new SyncPrescriptionInfoPresenterImpl(this, this);
        }

        // Syncs with the current user's uid. On success, onSyncPrescriptionInfoSuccess opens the
        // prescription screen.
        mPresenter.syncPrescriptionInfo(AppSharedPreferencesHelper.getCurrentUid());
    }


    /**
     * 当问诊Message被点击时候的处理逻辑：
     * 待接单则处理接单，点评类型则跳转点评界面，已接单不处理
     */
    private void onDiagnosisServiceMessageClicked(XMessage message) {
        // Stored before parsing, so even a message that fails to parse replaces the pending one.
        acceptDiagnosisServiceMsg = message;

        // 获取消息类型，判断是否允许点击
        DiagnosisMsgItemInfo diagnosisMsgItemInfo = getModel(message);
        if (null == diagnosisMsgItemInfo) {
            // 解析模型数据失败跳出
            Logger.e(TAG, "DiagnosisMsgItemInfo is null " + message.getContent());
        } else {
            // 获取serviceId
            String serviceId = diagnosisMsgItemInfo.getServiceId();
            // An accept-type message requests acceptance, with the message's sender as the doctor.
            // An already-accepted message does nothing. A comment type opens the comment screen,
            // and any other type is logged.
            if (diagnosisMsgItemInfo.isTypeAcceptDiagnosisService()) {
                acceptDiagnosisService(serviceId, message.getUserId());
            } else if (!diagnosisMsgItemInfo.isTypeAcceptedService()) {
                // 除去当前状态为已接单的情况
                if (diagnosisMsgItemInfo.isTypeComment()) {
                    // 跳转专家点评界面
                    leaveComment(diagnosisMsgItemInfo.getServiceId());
                } else {
                    Logger.e(TAG, "Unknown diagnosis type." + "type=" + diagnosisMsgItemInfo.getType());
                }
            }
        }
    }


    private void acceptDiagnosisService(String serviceId, String doctorXbId){
        // 接收问诊服务
        acceptDiagnosisServicePresenter.acceptDiagnosisService(true, serviceId, doctorXbId);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        // Every presenter's error message is shown in a prompt dialog.
        ToastUtil.getInstance(this).showPromptDialog(error);
    }



    @Override
    public void onAcceptDiagnosisServiceSuccess() {
        if (acceptDiagnosisServiceMsg == null) {
            Logger.e(TAG, "acceptDiagnosisServiceMsg is null.");
        } else {
            // The stored message is parsed again and its type set to "2". The content is then
            // replaced with the serialized model, saved through DB_SaveMessage, and the list is
            // redrawn.
            DiagnosisMsgItemInfo diagnosisMsgItemInfo = getModel(acceptDiagnosisServiceMsg);
            if (null == diagnosisMsgItemInfo) {
                // 解析模型数据失败跳出
                Logger.e(TAG, "DiagnosisMsgItemInfo is null " + acceptDiagnosisServiceMsg.getContent());
            } else {
                // 更改接口成功后的消息状状态为ACCEPTED
                diagnosisMsgItemInfo.setType("2");
                acceptDiagnosisServiceMsg.setContent(JSON.toJSONString(diagnosisMsgItemInfo));
                mEventManager.runEvent(EventCode.DB_SaveMessage, acceptDiagnosisServiceMsg);
                mMessageAdapter.notifyDataSetChanged();
            }
        }
    }


    private void leaveComment(String serviceId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", serviceId);
        intent.putExtras(bundle);
        intent.setAction("com.taogu.intent.action.comment.doctor");
        // setPackage limits resolution of the action to this app's own components.
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    /**
     * 从消息中解析出DiagnosisMsgItemInfo模型
     */
    private DiagnosisMsgItemInfo getModel(XMessage message) {

        // Returns null for empty content or any parse failure. Exceptions are logged, not thrown.
        DiagnosisMsgItemInfo model = null;
        String contentStr = message.getContent();

        if (TextUtils.isEmpty(contentStr)) {
            Logger.e(TAG, "contentStr is empty!");
            return model;
        }

        try {
            JSONObject body = JSONObject.parseObject(contentStr);
            model = JSonUtils.parseObjectWithoutException(body.toJSONString(), DiagnosisMsgItemInfo.class);
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }

    /**
     * 重写 初始化问诊服务（开始、结束问诊）Button
     */
    @Override
    protected void initDiagnosisControllerView() {
        super.initDiagnosisControllerView();
        // Visibility comes from SystemFunction and the serving state from the application. The
        // click listener is set even when the view is hidden.
        boolean visible = SystemFunction.isShowDiagnosisService(this, mId);
        if (visible) {
            boolean isServingStatus = ((AppBaseApplication)getApplication()).isDiagnosisServing(mId);
            refreshDiagnosisControllerView(isServingStatus);
            diagnosisControllerView.setVisibility(View.VISIBLE);
        } else {
            diagnosisControllerView.setVisibility(View.GONE);
        }
        diagnosisControllerView.setOnClickListener(onDiagnosisControllerViewClickListener);
    }

    /**
     * 刷新 初始化问诊服务（开始、结束问诊）Button
     *
     * @param serving 当前是否正式接单服务
     */
    private void refreshDiagnosisControllerView(boolean serving) {
        // Shows the end action while serving, and the start action otherwise.
        if (serving) {
            diagnosisControllerImageView.setImageResource(R.drawable.icon_end_diagnosis);
            diagnosisControllerTitleView.setText(R.string.end_diagnosis_service);
        } else {
            diagnosisControllerImageView.setImageResource(R.drawable.icon_start_diagnosis);
            diagnosisControllerTitleView.setText(R.string.start_diagnosis_service);
        }
    }

    private final View.OnClickListener onDiagnosisControllerViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the application-wide serving state at tap time to choose end or start, not the
            // button's label.
            boolean isServing = ((AppBaseApplication)getApplication()).isDiagnosisServing(mId);
            if (isServing) {
                endDiagnosisServicePresenter.endDiagnosisService(true, mId);
            } else {
                startDiagnosisServicePresenter.startDiagnosisService(true, mId);
            }
        }
    };

    @Override
    public void onStartDiagnosisServiceSuccess() {
        ((AppBaseApplication)getApplication()).addDiagnosisServingId(mId);
        // The success callbacks update the application's serving set, which the next tap reads.
        refreshDiagnosisControllerView(true);
    }

    @Override
    public void onEndDiagnosisServiceSuccess() {
        ((AppBaseApplication)getApplication()).removeDiagnosisServingId(mId);
        refreshDiagnosisControllerView(false);
    }


    @Override
    protected void onVideoChatViewClicked() {
        Logger.d(TAG, "onVideoChatViewClicked");
        // Checks with an empty third argument. Success continues in onCheckVideoChatSuccess.
        checkVideoChatPresenter.checkVideoChat(true, mId, "");
    }

    @Override
    public void onCheckVideoChatSuccess(CheckVideoChatModel model) {
        NimAccount mtAccount = model.getMt_account();
        // Without a returned account nothing happens. Otherwise the account is tagged with this
        // chat's id and a navigation item, built with 1, is posted on the event bus.
        if (mtAccount != null) {
            mtAccount.setXbid(mId);

            NimNavigationItem navigationItem = new NimNavigationItem(model, 1);
            EventBusUtils.postEventBus(new NimNavigationEvent(navigationItem));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the video chat presenter is told about destruction here.
        if(checkVideoChatPresenter != null) {
            checkVideoChatPresenter.onDestroy();
        }
    }

    private void initVideoChatStatus(String xbId){
        // Hides video chat for the two assistant kinds. Other contacts keep the parent's setting.
        if(AppSharedPreferencesHelper.isXbkpAssistant(xbId)
                || AppSharedPreferencesHelper.isOfficeAssistant(xbId)){
            mEditView.setVideoChatViewVisibility(false);
        }
    }
}
