/*
 * Lists the time slots of one doctor schedule and lets the patient pick one that still has free
 * numbers. onCreate requires the doctor and schedule extras, shows a header and calls loadSlots.
 * loadSlots requests the slots for the schedule's info id and fills mSlots, the list the adapter
 * reads. Each row's button is enabled only while numbers remain, and it opens one of three
 * schedule-info screens with all incoming extras plus the slot's start, end and sequence. A
 * PageStatusReloadEvent runs loadSlots again.
 */
package com.health.patient.doctorschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.ScheduleTimeSlot;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.health.patient.util.PatientUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a time slot of one schedule (doctorAppointmentTime); a slot with free numbers opens the
 * schedule-info screen for that slot, a full one can't be chosen. Extras: doctor_info,
 * schedule_info, is_no_doctor_ordinary_number.
 */
public class DoctorSchedulingTimeActivity extends PatientBaseActivity {

    private DoctorInfo mDoctorInfo;
    private DoctorSchedule mSchedule;
    private ListView mListView;
    private PageNullOrErrorView mStatusView;
    /**
     * Backing list read by the adapter; it is changed only in the success callback, which calls
     * notifyDataSetChanged after each change.
     */
    private final List<ScheduleTimeSlot> mSlots = new ArrayList<>();
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mSlots.size();
        }

        @Override
        public Object getItem(int position) {
            return mSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so every field below, including the click
            // listener, is set again for the current position.
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.appt_time_item, parent, false);
            final ScheduleTimeSlot slot = mSlots.get(position);
            ((TextView) row.findViewById(R.id.appt_slot_time)).setText(slot.getStartTime() + "-" + slot.getEndTime());
            ((TextView) row.findViewById(R.id.appt_slot_num)).setText(slot.getRegNum() > 0
                    ? getString(R.string.appt_slot_free, slot.getRegNum()) : getString(R.string.appt_slot_full));
            Button button = (Button) row.findViewById(R.id.appt_slot_btn);
            // Only a positive count enables the button. With regNum 3 the row shows the free text
            // with 3 and can be tapped; with 0, or a negative count, it shows the full text and
            // stays disabled.
            button.setEnabled(slot.getRegNum() > 0);
            // The listener captures this position's slot, so a recycled row never books the slot
            // it showed before.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScheduleInfoActivity(slot);
                }
            });
            return row;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appt_activity_schedule_time);
        decodeSystemTitle(R.string.title_patient_schedule_time, backClickListener);
        mDoctorInfo = getIntent().getParcelableExtra("doctor_info");
        mSchedule = getIntent().getParcelableExtra("schedule_info");
        // Both parcels are needed for the header and for the request; if either is missing, the
        // screen closes before any view is touched.
        if (mDoctorInfo == null || mSchedule == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.appt_time_header)).setText(mDoctorInfo.getDoctor_name() + "  "
                + mSchedule.getRegDate() + " " + mSchedule.getRegWeekDay() + " " + mSchedule.getRegTime());
        mListView = (ListView) findViewById(R.id.appt_time_list);
        mListView.setAdapter(mAdapter);
        mStatusView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        loadSlots();
    }

    private void loadSlots() {
        // Offline, the list is hidden behind the no-internet view and no request is sent.
        if (!isNetworkAvailable()) {
            mListView.setVisibility(View.GONE);
            PageNullOrErrorView.showNoInternetView(mStatusView);
            return;
        }
        // Clears any earlier status view before the request goes out.
        PageNullOrErrorView.hide(mStatusView, mListView);
        showLoadingView();
        new EvtarioHttpRequestUtil(this).doGetDoctorSchduleTime(mSchedule.getInfoId(),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // Old slots are cleared first, so a reload never shows slots left over
                        // from an earlier load.
                        mSlots.clear();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        JSONArray timeArray = data == null ? null : data.getJSONArray("time_array");
                        // A reply without data or without time_array is shown as a response error,
                        // and the now-empty list is hidden.
                        if (timeArray == null) {
                            mAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseErrorView(mStatusView);
                            return;
                        }
                        mSlots.addAll(timeArray.toJavaList(ScheduleTimeSlot.class));
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        // A failure hides the list and shows the same response-error view as a
                        // reply without slots.
                        dismissLoadingView();
                        mListView.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseErrorView(mStatusView);
                        return true;
                    }
                });
    }

    /**
     * Same choice of screen as DoctorSchedulingFragment: the no-doctor ordinary-number screen, else
     * the new-payment one when configured, else the general one.
     */
    private void startScheduleInfoActivity(ScheduleTimeSlot slot) {
        // The checks run in this order so the no-doctor flag wins. With both that flag and the
        // new_payment config set, the target ends as SpecialDoctorScheduleInfoActivity; with
        // neither, it stays DoctorScheduleInfoActivity.
        boolean isNoDoctorOrdinaryNumber = getIntent().getBooleanExtra("is_no_doctor_ordinary_number", false);
        Class<?> target = DoctorScheduleInfoActivity.class;
        if (PatientUtil.getActivityConfigs(this, "DoctorSchedulingFragment").contains("new_payment")) {
            target = NewDoctorScheduleInfoActivity.class;
        }
        if (isNoDoctorOrdinaryNumber) {
            target = SpecialDoctorScheduleInfoActivity.class;
        }
        Intent intent = new Intent(this, target);
        // Copying all incoming extras passes on doctor_info, schedule_info and the no-doctor flag,
        // which the next screen reads. The extras are present here because onCreate already
        // required two of them.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra(DoctorScheduleInfoActivity.EXTRA_START_TIME, slot.getStartTime());
        intent.putExtra(DoctorScheduleInfoActivity.EXTRA_END_TIME, slot.getEndTime());
        intent.putExtra(DoctorScheduleInfoActivity.EXTRA_TIME_SLOT_SEQ, slot.getTimeSlotSeq());
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reload events restart loadSlots; any other event goes to the base activity.
        if (event instanceof PageStatusReloadEvent) {
            loadSlots();
            return;
        }
        super.onEventMainThread(event);
    }
}
