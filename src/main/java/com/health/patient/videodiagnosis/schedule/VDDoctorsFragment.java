/*
 * Fragment for one schedule date. newInstance stores the date in the arguments, initView builds
 * the list and adapter, and initData creates the presenter for that date and attaches this
 * fragment to it. The paging base class triggers first-page, next-page and reload calls, which go
 * straight to the presenter, and the presenter pushes rows back through setNewData and addData.
 * Tapping a row starts the booking screen with that doctor's guid and time.
 */
package com.health.patient.videodiagnosis.schedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseFragment;
import com.seldavio.http.VideoDiagnosisApi;

import java.util.List;

/**
 * One tab of the video-diagnosis home: the doctors on duty on one date, paged; a row opens the booking.
 */
public class VDDoctorsFragment extends AbsPatientPagingLoadBaseFragment<VDDoctorInfo>
        implements BaseQuickAdapter.OnItemClickListener {
    private static final String ARG_SCHEDULE_DATE = "scheduleDate";

    private VDDoctorsPresenter doctorsPresenter;
    private VDDoctorsAdapter doctorsAdapter;

    /**
     * Keeping the date in the arguments lets it survive fragment recreation, since Android
     * restores arguments on recreate.
     */
    public static VDDoctorsFragment newInstance(String scheduleDate) {
        VDDoctorsFragment fragment = new VDDoctorsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SCHEDULE_DATE, scheduleDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.vd_doctors_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout manager must be set before the adapter, or the RecyclerView cannot lay out
        // the rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        doctorsAdapter = new VDDoctorsAdapter(getActivity());
        doctorsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(doctorsAdapter);
    }

    @Override
    protected void initData() {
        // getArguments is non-null only for fragments built through newInstance; a fragment made
        // with the plain constructor would throw here.
        doctorsPresenter = new VDDoctorsPresenter(new VideoDiagnosisApi(getActivity()),
                getArguments().getString(ARG_SCHEDULE_DATE));
        doctorsPresenter.attachViewToPresenter(this);
    }

    @Override
    protected View getContentView() {
        return pullToRefreshRecyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        doctorsPresenter.detachViewFromPresenter();
    }

    /**
     * getActivity is null once the fragment is detached; that case counts as finishing, so no
     * callback touches a missing activity.
     */
    @Override
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    protected void loadFirstPage(boolean isShowLoadingView) {
        doctorsPresenter.loadFirstPage(isShowLoadingView);
    }

    @Override
    protected void loadNextPage(boolean isNeedLoadingView) {
        doctorsPresenter.loadNextPage(isNeedLoadingView);
    }

    @Override
    protected void reload(boolean isNeedLoadingView) {
        doctorsPresenter.reload(isNeedLoadingView);
    }

    /**
     * Replaces the whole list, as for a first page or reload.
     */
    @Override
    public void setNewData(List<VDDoctorInfo> data) {
        doctorsAdapter.setNewData(data);
    }

    @Override
    public void addData(List<VDDoctorInfo> data) {
        // Appends below the current rows, as for a next page.
        doctorsAdapter.addData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter that holds the data, so the entity matches the
        // tapped row.
        VDDoctorInfo doctorInfo = doctorsAdapter.getItem(position);
        VDAppointmentActivity.start(getActivity(), doctorInfo.getDoctor_guid(), doctorInfo.getAppointTime());
    }
}
