/*
 * Shows one doctor's detail page and starts the patient's actions with that doctor: following,
 * chat, video or phone consultation, and family-doctor signing. The doctor record passed in the
 * launch intent is merged with the local DoctorInfoDB copy and then replaced by a server fetch;
 * refreshDoctor rebuilds the header, the tabs and the database entry from that result. Each action
 * first checks login, and when logged out it stores its function id in an Action so
 * onLoginCompleted can replay it through goTo. Friend requests and family-doctor signing go
 * through presenters whose callbacks come back to this activity through the view interfaces it
 * implements.
 */
package com.health.patient.doctordetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.doctorinfo.DoctorInfoActivity;
import com.health.patient.doctorschedule.DoctorSchedulingFragmentV2;
import com.health.patient.doctorservice.DoctorServiceContact;
import com.health.patient.doctorservice.DoctorServiceFragment;
import com.health.patient.familydoctor.sign.SignFamilyDoctorContract;
import com.health.patient.familydoctor.sign.SignFamilyDoctorPresenterImpl;
import com.health.patient.minedetail.MineDetailUpdateActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.util.PatientHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.friendaction.FriendactionPresenter;
import com.evtario.mvp.friendaction.FriendactionPresenterImpl;
import com.evtario.mvp.friendaction.FriendactionView;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.DoctorInfoDB;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

public class DoctorDetailActivityV2 extends NavigationActivity implements DoctorDetailView, FriendactionView, DoctorServiceContact.NavigateView, SignFamilyDoctorContract.View {
    private static final String TAG = DoctorDetailActivityV2.class.getSimpleName();

    /**
     * Function ids that goTo dispatches on; the same ids are stored in mAction while the user is
     * logged out.
     */
    public static final String TAKE_ATTENTION = "take_attention";
    public static final String SIGN_FAMILY_DOCTOR = "jiatingyisheng";
    public static final String ONLINE_INQUIRY = "zaixianzixun";
    public static final String VIDEO_INQUIRY = "shipinwenzhen";
    public static final String PHONE_INQUIRY = "dianhuawenzhen";

    /**
     * Current doctor record. It starts as the intent/database merge from onCreate and is replaced
     * whole by each successful refreshDoctor.
     */
    private DoctorInfo mInfo;

    /**
     * Number of presenter requests that are showing progress; the loading view is dismissed only
     * when it falls below 1.
     */
    private int mRefreshCount = 0;
    /**
     * Built lazily on the first call that needs it and reshown on later calls.
     */
    private Dialog perfectInfoDialog;
    /**
     * Holds at most one action that was deferred until login completes.
     */
    private Action mAction;

    /**
     * Time of the last statistics report; each report passes the previous value and then stores
     * the current time. The first report in onCreate receives 0.
     */
    private long mLastTime;

    /**
     * Request code used when sending the user to fill in profile details; onActivityResult checks
     * it before resuming the friend request.
     */
    private static final int REQUEST_CODE_PERFECT_INFO = 10001;
    /**
     * Read from the "from_type" extra; a value of 4 opens the schedule tab first, but only when
     * that tab exists.
     */
    private int mFromType;

    private static final String QR_CODE_FLAG = "QR_CODE_FLAG";
    /**
     * Set from the QR_CODE_FLAG extra and cleared after the first doctor refresh, so the automatic
     * follow runs once per launch.
     */
    private boolean mFromQRCode = false;

    /**
     * Created on first use; later calls only change its message text.
     */
    private Dialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_detail_v2);
        View view = ButterKnife.findById(this, R.id.back);
        if (view != null) {
            view.setOnClickListener(backClickListener);
        }
        // A "doctor_info" parcelable extra is required. Without it the activity shows a toast and
        // finishes, and no field or presenter is set up.
        DoctorInfo tmpInfo = null;
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            tmpInfo = bd.getParcelable("doctor_info");
            mFromType = bd.getInt("from_type");
        }
        if (tmpInfo == null) {
            Logger.e("intent user is null");
            ToastUtil.getInstance(this).makeText(getString(R.string.toast_msg_user_null));
            finish();
        } else {
            parseQRCodeFlag(getIntent());

            // The cached database row keeps its other fields, but guid, name, avatar, skill and
            // title are overwritten with the intent's values, so the header can show what the
            // caller passed before the server answers.
            mInfo = DoctorInfo.parseDoctorInfo(this, DoctorInfoDB.getInstance(this).query(tmpInfo.getUserGuid()));
            if (mInfo == null) {
                mInfo = tmpInfo;
            } else {
                mInfo.setGuid(tmpInfo.getUserGuid());
                mInfo.setDoctor_name(tmpInfo.getDoctor_name());
                mInfo.setAvatar(tmpInfo.getAvatar());
                mInfo.setSkill(tmpInfo.getSkill());
                mInfo.setTitle(tmpInfo.getTitle());
            }

            StatisticsUtils.reportViewDoctorDetailEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();
            // No progress UI is shown for this first fetch; the result arrives in refreshDoctor.
            getDoctorInfo(false);

            mAction = new Action(this);

            StatisticsUtils.reportViewDoctorDetailV2Event(this, mLastTime);
            mLastTime = System.currentTimeMillis();
        }
    }

    /**
     * Creates a new presenter for each call and requests the doctor by user guid; a successful
     * response is handled by refreshDoctor.
     */
    private void getDoctorInfo(boolean showProgress) {
        DoctorDetailPresenterImpl mPresenter = new DoctorDetailPresenterImpl(this, this);
        mPresenter.getDoctor("patient_get_doctor", mInfo.getUserGuid(), showProgress);
    }

    @Override
    public void goTo(String strFunctionId) {
        switch (strFunctionId) {
            case ONLINE_INQUIRY:
                startOnlineConsultation();
                break;
            case VIDEO_INQUIRY:
                startFaceConsultation();
                break;
            case PHONE_INQUIRY:
                startTelephoneConsultation();
                break;
            case SIGN_FAMILY_DOCTOR:
                signFamilyDoctor();
                break;
            case TAKE_ATTENTION:
                takeAttention();
            default:
                break;
        }
    }

    /** 生成tab */
    private void initViewPager() {
        // Called on every refreshDoctor, so the adapter and fragment list are rebuilt from the
        // latest mInfo each time.
        ViewPager viewPager = ButterKnife.findById(this, R.id.viewPage);
        if (viewPager != null) {
            int defaultIndexPage = 0;
            if (4 == mFromType) {
                defaultIndexPage = 1;
            }
            ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

            // 支持的咨询服务Fragment
            fragmentList.add(DoctorServiceFragment.newInstance(mInfo.getGuid(),this));

            View viewPagerTitle = ButterKnife.findById(this, R.id.viewPageTitle);
            // The schedule tab and the tab title strip appear only when op_status is 2. Otherwise
            // the pager has just the service page, so the start index is forced back to 0 and the
            // title strip is hidden.
            if (mInfo.getOp_status() == 2) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("doctor_info", mInfo);
                bundle.putBoolean("expandListView", true);

                Fragment scheduleFragment = DoctorSchedulingFragmentV2.newInstance(bundle, mInfo);
                fragmentList.add(scheduleFragment);

                if (viewPagerTitle != null) {
                    viewPagerTitle.setVisibility(View.VISIBLE);
                }
                // Highlights the starting tab before the adapter exists; after that, highlighting
                // follows onPageSelected.
                refreshTitleUi(defaultIndexPage);
            } else {
                defaultIndexPage = 0;
                if (viewPagerTitle != null) {
                    viewPagerTitle.setVisibility(View.GONE);
                }
            }

            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
            viewPager.setCurrentItem(defaultIndexPage);
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    /** 设置高亮哪一个tab标题 */
    private void refreshTitleUi(int currIndex) {
        // Click listeners are set again on every call, replacing the earlier ones; tab 0 is
        // services and tab 1 is the schedule.
        TextView doctor_service_title = ButterKnife.findById(this, R.id.doctor_service_title);
        doctor_service_title.setOnClickListener(new TxListener(0));
        View doctor_service_title_bottom_line = ButterKnife.findById(this, R.id.doctor_service_title_bottom_line);

        TextView doctor_schedule_title = ButterKnife.findById(this, R.id.doctor_schedule_title);
        doctor_schedule_title.setOnClickListener(new TxListener(1));
        View doctor_schedule_title_bottom_line = ButterKnife.findById(this, R.id.doctor_schedule_title_bottom_line);

        if (currIndex == 0) {
            doctor_service_title.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            doctor_service_title_bottom_line.setVisibility(View.VISIBLE);
            doctor_schedule_title.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            doctor_schedule_title_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            doctor_schedule_title.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            doctor_schedule_title_bottom_line.setVisibility(View.VISIBLE);
            doctor_service_title.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            doctor_service_title_bottom_line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tab-title click handler that moves the pager to its fixed index; the resulting page change
     * then updates the highlight through onPageSelected.
     */
    public class TxListener implements View.OnClickListener {
        private final int index;

        public TxListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            ViewPager viewpager = (ViewPager) findViewById(R.id.viewPage);
            if (viewpager != null) {
                viewpager.setCurrentItem(index);
            }
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = new TranslateAnimation(0, 0, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(200);

            // Keeps the title highlight in step with swipes as well as with title taps.
            refreshTitleUi(arg0);
        }
    }

    /**
     * Fills the header from mInfo; it runs after initViewPager in refreshDoctor, so it always
     * shows the server copy.
     */
    private void refreshUI() {
        loadHeaderImage(mInfo.getAvatar());

        TextView doctorName = ButterKnife.findById(this, R.id.doctorName);
        if (doctorName != null) {
            doctorName.setText(mInfo.getDoctor_name());
        }
        TextView doctorTitle = ButterKnife.findById(this, R.id.doctorTitle);
        if (doctorTitle != null) {
            doctorTitle.setText(mInfo.getTitle());
        }
        TextView doctorDepartment = ButterKnife.findById(this, R.id.doctorDepartment);
        if (doctorDepartment != null) {
            doctorDepartment.setText(mInfo.getDepartment_name());
        }
        TextView doctorHospital = ButterKnife.findById(this, R.id.doctorHos);
        if (doctorHospital != null) {
            doctorHospital.setText(mInfo.getHospital_name());
        }
        TextView doctorSkill = ButterKnife.findById(this, R.id.doctorSkill);
        if (doctorSkill != null) {
            // A null or empty skill shows the placeholder string; otherwise the skill is prefixed
            // with the label text.
            if (mInfo.getSkill() == null || mInfo.getSkill().isEmpty()) {
                doctorSkill.setText(R.string.doctor_skill_empty_tips);
            } else
                doctorSkill.setText("擅长："+mInfo.getSkill());
        }

        View doctorTalk = ButterKnife.findById(this, R.id.doctor_talk_frame_layout);
        if (doctorTalk != null) {
            // The talk frame is only ever made visible here, when a talk URL is present; this
            // method never hides it.
            if (mInfo.getDoctor_talk_url() != null && !mInfo.getDoctor_talk_url().isEmpty())
                doctorTalk.setVisibility(View.VISIBLE);
        }

        RatingBar ratingBar = ButterKnife.findById(this, R.id.rating_bar);
        if (ratingBar != null && mInfo != null && mInfo.getRecommand_index() != null) {
            // The recommend index string is parsed as a float, halved, and reduced by 4; for "9"
            // this gives 9/2 - 4 = 0.5 stars. A non-numeric string makes Float.valueOf throw.
            ratingBar.setRating(Float.valueOf(mInfo.getRecommand_index())/2-4);
        }
        TextView ratingValue = ButterKnife.findById(this, R.id.rating_value);
        if (ratingValue != null && mInfo != null && mInfo.getRecommand_index() != null) {
            ratingValue.setText(mInfo.getRecommand_index());
        }
    }

    private void loadHeaderImage(String url) {
        ImageView doctorIcon = ButterKnife.findById(this, R.id.doctorIcon);
        if (doctorIcon != null) {
            // An empty URL uses the default icon directly; otherwise the same icon is passed to
            // ImageUtils as its fallback.
            if (StringUtil.isEmpty(url)) {
                doctorIcon.setImageResource(com.health.im.R.drawable.default_doctor_icon);
            } else {
                ImageUtils.setAvatar(url, doctorIcon, com.health.im.R.drawable.default_doctor_icon);
            }
        }
    }

    /**
     * Public methods with a single View parameter match the signature Android uses for handlers
     * declared in layout onClick attributes.
     */
    public void createAppointment(View view) {
        startActivityBase(CreateAppointmentActivity.class, IntentUtils.encodeDoctorBundle(mInfo));
    }

    public void sendMsg(View view) {
        takeAttention();
    }

    /**
     * Handles a logged-in user. For a friend it opens chat with the doctor's xbkp user, or only
     * logs if that id is empty. For a non-friend it sends a follow request once the profile check
     * passes, and otherwise asks the user to complete their profile first.
     */
    private void sendMessageOnLoggedIn() {
        if (mInfo.isFriend()) {
            if (StringUtil.isEmpty(mInfo.getXbkp_user())) {
                Logger.e("doctor xbkp id is null, do not to single chat");
            } else {
                StatisticsUtils.reportDoctorMessageEvent(this, mLastTime);
                mLastTime = System.currentTimeMillis();
                ActivityType.launchChatActivity(this, 1, mInfo.getXbkp_user(), mInfo.getDoctor_name());

            }
        } else {
            StatisticsUtils.reportDoctorRequestEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();
            if (PatientHelper.checkPerfectInfo(mContext)) {
                followingDoctor();
            } else {
                if (perfectInfoDialog == null) {
                    // The confirm button opens the profile editor for a result; onActivityResult
                    // resumes the follow request if the editor reports need_apply_right_now.
                    perfectInfoDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.dialog_title_prompt),
                            getString(R.string.perfect_info_tips_msg), getString(com.evtario.appbase.R.string.common_cancel), getString(R.string.perfect_info),
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PatientInfoModel info = PatientHelper.getPatientInfo(DoctorDetailActivityV2.this);
                                    if (info != null) {
                                        if (!StringUtil.isEmpty(info.getBrithdayStr())) {
                                            try {
                                                TimeInfo timeinfo = new TimeInfo();
                                                // Splits a "year-month-day" birthday into the
                                                // zero-based fields TimeInfo takes: "1990-05-17"
                                                // gives year 90 (1990 - 1900), month 4 and date 17.
                                                // A parse failure is logged and the editor still
                                                // opens without the birthdate set.
                                                String[] birthStr = info.getBrithdayStr().split("-");
                                                for (int i = 0; i < birthStr.length; i++) {
                                                    if (i == 0) {
                                                        timeinfo.setYear(Integer.parseInt(birthStr[i]) - 1900);
                                                    } else if (i == 1) {
                                                        timeinfo.setMonth(Integer.parseInt(birthStr[i]) - 1);
                                                    } else if (i == 2) {
                                                        timeinfo.setDate(Integer.parseInt(birthStr[i]));
                                                    }
                                                }
                                                info.setBirthdate(timeinfo);
                                            } catch (Exception e) {
                                                Logger.e(e);
                                            }
                                        }
                                        Bundle bd = new Bundle();
                                        bd.putParcelable("patientModel", info);
                                        bd.putString("from_type", "from_type_perfect_info");
                                        startActivityForResultBase(MineDetailUpdateActivity.class, bd, REQUEST_CODE_PERFECT_INFO);
                                    }
                                }
                            }, 0, com.health.im.R.color.primary);
                } else {
                    perfectInfoDialog.show();
                }
            }
        }
    }

    /**
     * Shows the loading view directly and sends an "apply" friend request from the current user to
     * this doctor; refreshFriendAction receives the answer and hides the view.
     */
    private void followingDoctor() {
        showLoadingView();
        FriendactionPresenter actionPresenter = new FriendactionPresenterImpl(this, this);
        actionPresenter.friend("apply", AppSharedPreferencesHelper.getCurrentUid(),
                mInfo.getUserGuid(), "PATIENT",
                "DOCTOR", "", "", "", "");
    }

    /**
     * showProgress and hideProgress count overlapping requests: with two in flight the count
     * reaches 2, the first hide leaves 1 and keeps the view, and the second hide brings it to 0
     * and dismisses it.
     */
    @Override
    public void showProgress() {
        showLoadingView();
        mRefreshCount++;
    }

    @Override
    public void hideProgress() {
        mRefreshCount--;
        if (mRefreshCount < 1) {
            dismissLoadingView();
        }
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.getInstance(this).showPromptDialog(error);
        }
    }

    /**
     * After a successful sign, a RefreshFamilyDoctorStateEvent is posted on the bus so other
     * screens can reload family-doctor state.
     */
    @Override
    public void onSignFamilyDoctorSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            ToastUtil.getInstance(this).showPromptDialog(result);
        }
        postBusEvent(new RefreshFamilyDoctorStateEvent());
    }

    /**
     * A response with no data object is ignored silently; data that fails to parse into DoctorInfo
     * shows a network-data error. On success the order matters: mInfo is replaced first, because
     * the pager, onInfoUpdate and refreshUI all read it, and the new record is saved to the
     * database last.
     */
    @Override
    public void refreshDoctor(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data != null) {
            DoctorInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorInfo.class);
            if (info != null) {
                mInfo = info;
                initViewPager();
                onInfoUpdate();
                refreshUI();
                DoctorInfo.updateDoctorInfo(this, info);
            } else {
                Logger.e(TAG, "fetal error: invalid doctor result = " + result);
                showMsg(com.seldafen.R.string.error_net_work_data);
            }
        }

    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }


    @Override
    public void refreshFriendAction(String result) {
        // Balances the loading view shown by followingDoctor.
        hideProgress();
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data == null) {
            ToastUtil.getInstance(this).makeText(R.string.apply_failed);
        } else {
            postEventBus(new RefreshMyDoctorEvent());
            boolean isFriend = data.getBooleanValue("friend");
            String easemobUser = data.getString("easemob_user");
            String xbkpUser = data.getString("xbkp_user");
            // When the doctor accepted at once, the friend flag and chat ids are stored, the
            // database column is set to 1, and startOnlineConsultation runs; that call now finds a
            // friend and opens chat. Otherwise the request is marked as pending in memory and in
            // the database.
            if (isFriend) {
                mInfo.setFriend(isFriend);
                if (!StringUtil.isEmpty(easemobUser)) {
                    mInfo.setEasemob_user(easemobUser);
                }
                if (!StringUtil.isEmpty(xbkpUser)) {
                    mInfo.setXbkp_user(xbkpUser);
                }
                DoctorInfoDB.getInstance(this).updateColumn(mInfo.getUserGuid(), DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), 1);
                startOnlineConsultation();
            } else {
                mInfo.setApply_friend(true);
                ToastUtil.getInstance(this).makeText(R.string.apply_suc_tips);
                DoctorInfoDB.getInstance(this).updateColumn(mInfo.getUserGuid(), DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(), 1);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three checks must hold: the result is OK, it comes from the profile editor, and it
        // carries data. Other results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PERFECT_INFO && data != null) {
            Bundle tmpBundle = data.getExtras();
            if (tmpBundle != null) {
                boolean needApplyNow = tmpBundle.getBoolean("need_apply_right_now");
                if (needApplyNow) {
                    followingDoctor();
                }
            }
        }
    }

    /**
     * Expects JSON with a "user_guid" field. Invalid JSON is logged and nothing is launched, and a
     * missing field passes a null id on.
     */
    public static void startFromQRcode(Context context, String result) {
        try {
            JSONObject body = JSONObject.parseObject(result);
            if (body != null) {
                String userId = body.getString("user_guid");
                startFromUserId(context, userId, true);
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

    public static void startFromUserId(Context context, String userId) {
        startFromUserId(context, userId, false);
    }

    private void parseQRCodeFlag(Intent intent) {
        if (intent != null) {
            mFromQRCode = intent.getBooleanExtra(QR_CODE_FLAG, false);
        }
    }

    /**
     * Builds a DoctorInfo that has only its ids set; onCreate then fills in the rest from the
     * database and the server. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start
     * this screen.
     */
    public static void startFromUserId(Context context, String userId, boolean fromQRCode) {
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Bundle bundle = IntentUtils.encodeDoctorBundle(info);
        Intent intent = new Intent(context, DoctorDetailActivityV2.class);
        intent.putExtra(QR_CODE_FLAG, fromQRCode);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A QR-code launch sends a follow request automatically when the doctor is not yet a friend.
     * The flag is cleared on the first refresh even when the doctor is a friend, so later
     * refreshes never repeat it.
     */
    private void onInfoUpdate() {
        if (mFromQRCode) {
            if (!mInfo.isFriend()) {
                sendMsg(null);
            }

            // 执行一次便清空
            mFromQRCode = false;
        }
    }

    @Override
    protected void onLoginCompleted(String result) {
        super.onLoginCompleted(result);
        // Replays the action that was stored while the user was logged out, if there is one.
        mAction.run();
    }

    public void showConfirmSignDialog(String doctorName, final String doctorGuid) {
        String message = getString(R.string.confirm_sign_dialog, doctorName);
        if (confirmDialog == null) {
            // The confirm listener keeps the doctorGuid given when the dialog was first built;
            // later calls change only the message text, which is found by the tv_msg id.
            confirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(DoctorDetailActivityV2.this, message, getString(com.evtario.appbase.R.string.common_cancel),
                    getString(com.seldafen.R.string.dialog_action_okay), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 签约医生
                            signFamilyDoctor(doctorGuid);
                            confirmDialog.dismiss();
                        }
                    });
        } else {
            TextView messageView = (TextView) confirmDialog.findViewById(com.health.im.R.id.tv_msg);
            messageView.setText(message);
            confirmDialog.show();
        }
    }

    /**
     * The presenter reports back through onSignFamilyDoctorSuccess or showErrorResponsePrompt.
     */
    private void signFamilyDoctor(String doctorGuid) {
        new SignFamilyDoctorPresenterImpl(this, this).signFamilyDoctor(doctorGuid, true);
    }

    /**
     * Following and online consultation share one path: a logged-in user goes to
     * sendMessageOnLoggedIn, and otherwise the id is stored so login can replay it.
     */
    public void takeAttention() {
        if (PatientHelper.checkIsLoging(this)) {
            sendMessageOnLoggedIn();
        } else {
            mAction.setFunctionId(TAKE_ATTENTION);
        }
    }

    /**
     * Logged in, the user must confirm in a dialog before signing happens; logged out, the sign
     * request waits for login.
     */
    public void signFamilyDoctor() {
        // 新签约逻辑，直接调用签约流程
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                showConfirmSignDialog(mInfo.getDoctor_name(), mInfo.getGuid());
            }
        } else {
            mAction.setFunctionId(SIGN_FAMILY_DOCTOR);
        }
    }

    public void startOnlineConsultation() {
        if(PatientHelper.checkIsLoging(this)) {
            sendMessageOnLoggedIn();
        } else {
            mAction.setFunctionId(ONLINE_INQUIRY);
        }
    }


    /**
     * Video and phone consultation go to the confirmation bill page and differ only in the type
     * string, "4" here and "1" below. The statistics event is reported whether or not the user is
     * logged in.
     */
    public void startFaceConsultation() {
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                IntentUtils.gotoConfirmationBillActivity(this,
                        mInfo.getGuid(),
                        "",
                        "4");
            }
        } else {
            mAction.setFunctionId(VIDEO_INQUIRY);
        }
        StatisticsUtils.reportDoctorVideoInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    public void startTelephoneConsultation() {
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                IntentUtils.gotoConfirmationBillActivity(this,
                        mInfo.getGuid(),
                        "",
                        "1");
            }
        } else {
            mAction.setFunctionId(PHONE_INQUIRY);
        }
        StatisticsUtils.reportDoctorTelephoneInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    /**
     * One-slot store for a deferred action. Setting a new id overwrites an unsent one, an empty id
     * means nothing is pending, and run clears the slot after dispatching so each id runs once.
     */
    private static class Action {
        private String mFunctionId;
        private DoctorServiceContact.NavigateView mView;

        public Action(DoctorServiceContact.NavigateView view) {
            mView = view;
            reset();
        }

        public void reset() {
            mFunctionId = "";
        }

        public void setFunctionId(String strId) {
            mFunctionId = strId;
        }

        public void run() {
            // The constructor resets the id to an empty string, so this check never meets a null
            // from the constructor.
            if (!mFunctionId.isEmpty()) {
                mView.goTo(mFunctionId);
                reset();
            }
        }
    }

    public void onDoctorSpeakClick(View v) {
        // Adds the query to the talk URL as a new "?" query, giving
        // talkUrl?appid=4&token=…&hospitalGuid=…&doctorGuid=…, and opens it in the app's web view.
        StringBuilder builder = new StringBuilder(mInfo.getDoctor_talk_url());
        builder.append("?appid=").append(4)
                .append("&token=").append(AppSharedPreferencesHelper.getCurrentUserToken())
                .append("&hospitalGuid=").append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
                .append("&doctorGuid=").append(mInfo.getGuid());
        BaseApplication.getInstance().toWebViewActivity(null, builder.toString());
    }

    /**
     * Opens the full profile screen and passes the doctor's guid under "doctor_id"; nothing
     * happens before mInfo is set.
     */
    public void onDoctorInfoClick(View v) {
        if (mInfo != null) {
            Intent intent = new Intent(this, DoctorInfoActivity.class);
            intent.putExtra("doctor_id", mInfo.getGuid());
            startActivity(intent);
        }
    }
}
