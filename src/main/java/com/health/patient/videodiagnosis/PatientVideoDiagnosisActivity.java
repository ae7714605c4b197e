/*
 * Runs the video diagnosis home screen. The parent activity's hooks set up the views, inject and
 * attach a presenter, and request schedule data. The presenter answers through the refresh
 * methods, which build date tabs, set the search hint, show or hide the service agreement icon and
 * toggle the empty schedule state. The search bar, appointment list and waiting room handlers each
 * log a statistics event with the previous click time and open the matching screen. Bus events
 * either reload the data or close the screen.
 */
package com.health.patient.videodiagnosis;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.CustomOnTabSelectedListener;
import com.health.patient.videodiagnosis.schedule.DaggerVideoDiagnosisInfoComponent;
import com.health.patient.videodiagnosis.schedule.VDIntroductionPopWindow;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisFragmentPagerAdapter;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoContract;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoPresenter;
import com.health.patient.videodiagnosis.search.SearchVideoDiagnosisDoctorsActivity;
import com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PatientVideoDiagnosisActivity extends AbsPatientParentActivity implements VideoDiagnosisInfoContract.View {

    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    public static final String FUNCTION_ID = "videodiagnosis";

    /**
     * Last hint shown in the search bar, handed on to the search screen when it opens.
     */
    private String searchHint;

    @BindView(R.id.content_layout)
    View contentView;

    @BindView(com.galberex.center.R.id.system_title)
    SystemTitle systemTitle;
    @BindView(com.galberex.center.R.id.item_prescription_check)
    LinearLayout itemPrescriptionCheck;
    @BindView(com.galberex.center.R.id.prescription_check_icon)
    ImageView prescriptionCheckIcon;
    @BindView(com.galberex.center.R.id.prescription_check_name)
    TextView prescriptionCheckName;
    @BindView(com.galberex.center.R.id.search_text_view)
    TextView searchTextView;
    @BindView(com.galberex.center.R.id.video_diagnosis_tab_layout)
    TabLayout tabLayout;
    @BindView(com.galberex.center.R.id.video_diagnosis_view_pager)
    ViewPager viewPager;
    @BindView(com.galberex.center.R.id.doctor_schedule_ll)
    LinearLayout doctorSchedulingLl;
    @BindView(com.galberex.center.R.id.doctor_scheduling_empty_view)
    PageNullOrErrorView doctorSchedulingEmptyView;

    /**
     * Null until initData runs the Dagger component, so the presenter calls below depend on that
     * step having happened.
     */
    @Inject
    VideoDiagnosisInfoPresenter videoDiagnosisInfoPresenter;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The intro popup appears each time focus is gained while the first-open check returns
        // true. The flag is cleared only when the popup is dismissed, so leaving it undismissed
        // lets it show again.
        if (hasFocus
                && AppSharedPreferencesHelper.isVideoDiagnosisFirstOpen(true)) {
            showInteractionView();
        }
    }

    private void showInteractionView() {
        VDIntroductionPopWindow popWindow = new VDIntroductionPopWindow(this);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppSharedPreferencesHelper.setVideoDiagnosisFirstOpen(false);
            }
        });
        // Anchoring to the content view needs an attached window, which gaining focus ensures;
        // Gravity.END with zero offsets pins the popup to the end edge.
        popWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.END, 0, 0);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_video_diagnosis;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.title_video_diagnosis;
    }

    @Override
    protected void initView() {
        super.initView();
        // INVISIBLE keeps the schedule area's space until refreshDoctorSchedulingEmptyView either
        // shows it or removes it.
        doctorSchedulingLl.setVisibility(View.INVISIBLE);
        // The prescription-check row, icon and label are disabled together so they look and act
        // inactive.
        itemPrescriptionCheck.setEnabled(false);
        prescriptionCheckIcon.setEnabled(false);
        prescriptionCheckName.setEnabled(false);
    }

    @Override
    protected void initData() {
        DaggerVideoDiagnosisInfoComponent
                .builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        // The presenter gets this view only after injection; its results come back through the
        // refresh methods below.
        videoDiagnosisInfoPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean showProgress) {
        videoDiagnosisInfoPresenter.getVideoDiagnosisInfo(true);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        videoDiagnosisInfoPresenter.detachViewFromPresenter();
    }

    @Override
    public void refreshDoctorSchedulingEmptyView(boolean emptyData) {
        // True removes the schedule list entirely and shows the empty-schedule prompt with no
        // second line; false shows the list and hides the prompt view.
        if (emptyData) {
            doctorSchedulingLl.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseEmptyDataView(
                    doctorSchedulingEmptyView,
                    getString(com.galberex.center.R.string.prompt_doctor_scheduling_empty),
                    "");
        } else {
            doctorSchedulingLl.setVisibility(View.VISIBLE);
            doctorSchedulingEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshVideoDiagnosisUI(List<AppointmentTime> list) {
        // A null or empty list only logs an error, leaving any tabs built earlier in place.
        if (list != null && !list.isEmpty()) {
            buildTabs(list);
        } else {
            Logger.e(TAG, "Schedule date list is empty!");
        }
    }

    @Override
    public void refreshSearchUI(String hint) {
        searchHint = hint;
        // A null or empty hint from the presenter falls back to the default search prompt, and
        // that value is also what the search screen receives.
        if (TextUtils.isEmpty(searchHint)) {
            searchHint = getString(com.galberex.center.R.string.search_department_expert);
        }
        searchTextView.setHint(searchHint);
    }

    private String serviceAgreementUrl;

    @Override
    public void refreshServiceAgreementUI(String serviceAgreementUrl) {
        // An empty URL stores "" and hides the title's right image; otherwise the agreement icon
        // and its click listener take that slot.
        if (TextUtils.isEmpty(serviceAgreementUrl)) {
            this.serviceAgreementUrl = "";
            systemTitle.getRightImage().setVisibility(View.GONE);
        } else {
            this.serviceAgreementUrl = serviceAgreementUrl;
            overrideRightActionImageBtn(com.galberex.center.R.mipmap.icon_service_agreement, serviceAgreementClickListener);
        }
    }

    private View.OnClickListener serviceAgreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is reported with the previous click time before mLastTime moves to now;
            // the other click handlers share the same field.
            StatisticsUtils.reportVDProtocolClickEvent(PatientVideoDiagnosisActivity.this, mLastTime);
            mLastTime = System.currentTimeMillis();

            // The URL is read at click time, so it reflects the latest refreshServiceAgreementUI
            // call.
            if (TextUtils.isEmpty(serviceAgreementUrl)) {
                Logger.e(TAG, "serviceAgreementUrl is empty!");
            } else {
                PatientUiUtils.gotoWebViewActivity(PatientVideoDiagnosisActivity.this, "", serviceAgreementUrl);
            }
        }
    };

    /**
     * Each call builds a fresh adapter from the slots and links tabs and pager both ways:
     * selecting a tab moves the pager, and swiping a page moves the tab indicator.
     */
    private void buildTabs(List<AppointmentTime> list) {
        List<Pair<String, String>> titleList = buildTabTitleData(list);
        VideoDiagnosisFragmentPagerAdapter fragmentPagerAdapter = new VideoDiagnosisFragmentPagerAdapter(
                getSupportFragmentManager(),
                titleList,
                this);
        viewPager.setAdapter(fragmentPagerAdapter);

        tabLayout.setOnTabSelectedListener(new CustomOnTabSelectedListener<>(viewPager, fragmentPagerAdapter));
        tabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);
        TabLayout.TabLayoutOnPageChangeListener onPageChangeListener =
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        TabLayout.Tab tab;
        View tabTitleView;
        // Replaces each tab's default view with the adapter's title view; a missing tab or view
        // keeps the default and logs.
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            tab = tabLayout.getTabAt(index);
            tabTitleView = fragmentPagerAdapter.getTitleView(index);

            if (tab != null && tabTitleView != null) {
                tab.setCustomView(fragmentPagerAdapter.getTitleView(index));
            } else {
                Logger.d(TAG, "tab or tabTitleView is null!");
            }
        }
    }

    /**
     * Maps each slot to a pair of its display label and real time in list order, so three slots
     * give three pairs. The getters turn null values into "", so neither element is null.
     */
    private List<Pair<String, String>> buildTabTitleData(List<AppointmentTime> titleList) {
        List<Pair<String, String>> list = new ArrayList<>(titleList.size());
        for (AppointmentTime appointmentTime : titleList) {
            list.add(new Pair(appointmentTime.getDisplayTime(), appointmentTime.getRealTime()));
        }
        return list;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PatientVideoDiagnosisActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.search_ll)
    public void onSearchBarClick() {
        // Statistics receive the previous click time, then mLastTime is updated so the next
        // handler's report measures from this click.
        StatisticsUtils.reportVDSearchClickEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        // The current hint, whether the default or the presenter's, is passed along to the search
        // screen.
        SearchVideoDiagnosisDoctorsActivity.start(this, searchHint);
    }

    @OnClick(com.galberex.center.R.id.item_my_appointment)
    public void onMyAppointmentClick() {
        StatisticsUtils.reportVDMyAppointmentClickEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        VDAppointmentListActivity.start(this);
    }

    @OnClick(com.galberex.center.R.id.item_waiting_room)
    public void onWaitingRoomClick() {
        StatisticsUtils.reportVDWaitingRoomEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        VideoDiagnosisWaitingRoomActivity.start(this);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reselect-doctor event reloads the schedule and a close-process event finishes this
        // screen; if both flags are set, reloading wins. Any other event goes to the parent.
        if (event instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent vdEvent = (VideoDiagnosisEvent) event;
            if (vdEvent.isReselectDoctor()) {
                syncData(true);
            } else if (vdEvent.isCloseVDProcess()) {
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
