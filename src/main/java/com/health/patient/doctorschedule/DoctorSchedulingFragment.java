/*
 * Shows a doctor's appointment schedule as a list and opens a booking screen for a tapped row.
 * onCreateView reads the arguments, sets up the adapter from per-screen configuration flags and
 * creates the presenter; onActivityCreated then asks the presenter for the schedule, and
 * refreshSchedule turns the returned JSON into adapter rows. Taps arrive as
 * DoctorScheduleAppointmentEvent through onEventMainThread, and startScheduleInfoActivity picks
 * the next activity from the tapped row and the stored flags. The layout, adapter, adapter flags
 * and current-day visibility come from overridable hooks, which DoctorSchedulingFragmentV2
 * replaces.
 */
package com.health.patient.doctorschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.ExpandableHeightListView;
import com.health.patient.doctordetail.DoctorDetailView;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapter;
import com.evtario.appbase.doctorschedule.DoctorScheduleAppointmentEvent;
import com.evtario.appbase.doctorschedule.DoctorScheduleListModel;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenter;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenterImpl;
import com.evtario.appbase.doctorschedule.DoctorScheduleView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorSchedulingFragment extends BaseFragment implements DoctorScheduleView {
    private static final String TAG = DoctorSchedulingFragment.class.getSimpleName();
    public static final String INTENT_PARAMS_EXPAND_LIST_VIEW = "expandListView";

    private Activity mActivity;
    private DoctorInfo mDoctorInfo;
    private DoctorSchedulePresenter mPresenter;

    private ExpandableHeightListView scheduling_list;

    private View none_view_include;
    private DoctorSchedule mDcotorSchedule;
    private String mDepartmentId;
    /**
     * Package-visible so the V2 subclass can set it; when true, future-day rows open the time-slot
     * screen.
     */
    boolean mShowTimeSlot;
    private boolean isNoDoctorOrdinaryNumber;
    private DoctorDetailView mDoctorDetailView;
    /**
     * Time of the previous appointment tap, handed to the statistics report on the next tap; zero
     * before the first.
     */
    private long mLastTime;
    private List<String> mActivityConfigs;
    public static DoctorSchedulingFragment newInstance(Bundle bundle){
        DoctorSchedulingFragment fragment = new DoctorSchedulingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
        try {
            // Progress is forwarded to the host only when it implements DoctorDetailView; any
            // other host makes the cast throw, leaving the field null so both progress callbacks
            // do nothing.
            mDoctorDetailView = (DoctorDetailView)mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
    }

    protected int getLayoutId(){
        return R.layout.fragment_doctor_scheduling;
    }

    DoctorScheduleAdapter mAdpater;

    protected DoctorScheduleAdapter getAdapter(Context context){
        return new DoctorScheduleAdapter(context);
    }

    protected void initAdapterEnable() {
        boolean showAppointmentButton = false;
        boolean showFeeInfo = false;
        boolean showCountInfo = false;
        // An empty config list keeps all three adapter flags false and leaves mShowTimeSlot at its
        // current value.
        if (!mActivityConfigs.isEmpty()) {
            showAppointmentButton = mActivityConfigs.contains("Button");
            showFeeInfo = mActivityConfigs.contains("Fee");
            showCountInfo = mActivityConfigs.contains("Count");
            mShowTimeSlot = mActivityConfigs.contains("TimeSlot");
        }
        mAdpater.setEnableAppointment(showAppointmentButton, showFeeInfo, showCountInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Defaults to an expanded list when the flag is absent; DoctorSchedulingActivity passes
        // false.
        boolean isExpandListView = getArguments().getBoolean(INTENT_PARAMS_EXPAND_LIST_VIEW, true);
        scheduling_list = (ExpandableHeightListView)view.findViewById(R.id.scheduling_list);
        scheduling_list.setExpanded(isExpandListView);
        none_view_include = view.findViewById(R.id.none_view_include);
        TextView noneTextView = (TextView) view.findViewById(com.health.im.R.id.none_tv);
        ImageView noneImageView = (ImageView) view.findViewById(com.health.im.R.id.none_iv);
        noneImageView.setImageResource(com.health.im.R.drawable.no_msg);
        noneTextView.setText(com.health.im.R.string.without_outpatient_service_thisweek);
        // The adapter is created before the configs are read, and the configs before
        // initAdapterEnable, because that hook writes flags onto this adapter and the base version
        // reads the list.
        mAdpater = getAdapter(mActivity);
        scheduling_list.setAdapter(mAdpater);

        mActivityConfigs = PatientUtil.getActivityConfigs(mActivity, "DoctorSchedulingFragment");
        initAdapterEnable();

        // Doctor info is overwritten only when the arguments carry one, so a value set earlier
        // through setDoctorInfo survives.
        if (getArguments().containsKey("doctor_info")) {
            mDoctorInfo = getArguments().getParcelable("doctor_info");
        }
        mDepartmentId = getArguments().getString("department_id");
        isNoDoctorOrdinaryNumber = getArguments().getBoolean("is_no_doctor_ordinary_number");
        mPresenter = new DoctorSchedulePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is requested without doctor info, and an empty user guid only logs, leaving the
        // list in its initial state.
        if (mDoctorInfo != null) {
            if (StringUtil.isEmpty(mDoctorInfo.getUserGuid())) {
                Logger.e("intent doctor is null");
            } else {
                // When isNoDoctorOrdinaryNumber is set, the overload that also sends the
                // department id and the doctor's registration service class is used.
                if (isNoDoctorOrdinaryNumber){
                    mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1", mDepartmentId, mDoctorInfo.getRegServiceClass());
                }else {
                    mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1");
                }
            }
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    
    /**
     * Rows currently handed to the adapter; also used to decide whether a tap event belongs to
     * this fragment.
     */
    private List<DoctorSchedule> schedule_array;
    
    /**
     * Whether current-day rows are listed: true when no configs exist, otherwise only when they
     * contain GuaHao.
     */
    protected boolean showGuaHao(){
        boolean showGuaHaoItem = true;
        if (!mActivityConfigs.isEmpty()) {
            showGuaHaoItem = mActivityConfigs.contains("GuaHao");
        }
        return showGuaHaoItem;
    }

    /**
     * A body with no "data" object shows the empty view, as one that does not parse does.
     */
    @Override
    public void refreshSchedule(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorScheduleListModel doctorModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorScheduleListModel.class);
        if(doctorModel == null){
            Logger.e(TAG, "invalid doctor model result = "+result);
            showEmptyView(true);
        }else{
            schedule_array = new ArrayList<>();
            List<DoctorSchedule> currentArray = doctorModel.getCurrday_schedule_array();
            List<DoctorSchedule> scheduleArray = doctorModel.getSchedule_array();
            boolean hasCurrent = false;
            boolean showGuaHaoItem = showGuaHao();
            // Current-day rows are marked with isCurrent 1 so the booking step can tell them
            // apart, and are left out entirely when showGuaHao returns false.
            if (showGuaHaoItem && currentArray != null && !currentArray.isEmpty()) {
                hasCurrent = true;
                for (int i = 0; i < currentArray.size(); i++) {
                    currentArray.get(i).setIsCurrent(1);
                }
                schedule_array.addAll(currentArray);
            }
            if (scheduleArray != null && !scheduleArray.isEmpty()) {
                // A blank DoctorSchedule is placed between the two groups only when both are
                // present: two current rows and three later ones give six entries, with the blank
                // one third.
                if (hasCurrent) {
                    DoctorSchedule divider = new DoctorSchedule();
                    schedule_array.add(divider);
                }
                schedule_array.addAll(scheduleArray);
            }
            // The list is passed to the adapter in both cases, including when it is empty.
            if (schedule_array != null && !schedule_array.isEmpty()) {
                showEmptyView(false);
            } else {
                showEmptyView(true);
            }
            
            mAdpater.alertData(schedule_array);
        }

    }

    /**
     * True hides the list and shows the placeholder, false does the reverse, so exactly one of the
     * two is visible afterwards.
     */
    public void showEmptyView(boolean tag){
        if(tag){
            scheduling_list.setVisibility(View.GONE);
            none_view_include.setVisibility(View.VISIBLE);
        }else{
            scheduling_list.setVisibility(View.VISIBLE);
            none_view_include.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String error) {
        Logger.e("get doctor schedule error : "+error);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof DoctorScheduleAppointmentEvent) {
            DoctorSchedule infoModel = ((DoctorScheduleAppointmentEvent) event).getSchedule();
            // The event is global: only the fragment whose own rows hold the tapped schedule answers it.
            if (schedule_array != null && schedule_array.contains(infoModel)) {
                // The statistic receives the previous tap's time before mLastTime moves to now, so
                // each report gets the time of the tap before it.
                StatisticsUtils.reportNewAppointmentEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                // The schedule is kept even when the user is not logged in; only the booking
                // screen is withheld.
                mDcotorSchedule = infoModel;
                if (PatientHelper.checkIsLoging(mActivity)) {
                    startScheduleInfoActivity();
                }
            }
        } else if (event instanceof OnLoginEvent) {

        } else {
            // Login events stop at the empty branch above and never reach the base handler; any
            // other event does.
            super.onEventMainThread(event);
        }
    }

    private void startScheduleInfoActivity() {
        // A row without an info id cannot be booked and only shows an error toast.
        if (TextUtils.isEmpty(mDcotorSchedule.getInfoId())) {
            ToastUtil.getInstance(mActivity).makeText(R.string.tips_error_schedule_info);
        } else {
            Bundle bd = new Bundle();
            bd.putParcelable("doctor_info", mDoctorInfo);
            bd.putParcelable("schedule_info", mDcotorSchedule);
            bd.putBoolean("is_no_doctor_ordinary_number", isNoDoctorOrdinaryNumber);
            Intent intent;
            // A future-day row goes to the time-slot screen when time slots are on; otherwise the
            // general info screen is chosen, replaced by the new-payment one when configured, and
            // isNoDoctorOrdinaryNumber overrides both.
            if (1 != mDcotorSchedule.isCurrent() && mShowTimeSlot) {
                intent = new Intent(mActivity, DoctorSchedulingTimeActivity.class);
            } else {
                intent = new Intent(mActivity, DoctorScheduleInfoActivity.class);
                if (mActivityConfigs.contains("new_payment")) {
                    intent = new Intent(mActivity, NewDoctorScheduleInfoActivity.class);
                }
                if (isNoDoctorOrdinaryNumber) {
                    // 单独界面处理，不走通用界面
                    intent = new Intent(mActivity, SpecialDoctorScheduleInfoActivity.class);
                }
            }
            intent.putExtras(bd);
            startActivity(intent);
        }
    }

    /**
     * Lets a caller supply the doctor directly before the view is built; arguments containing
     * doctor_info still take precedence in onCreateView.
     */
    public void setDoctorInfo(DoctorInfo info) {
        mDoctorInfo = info;
    }
}
