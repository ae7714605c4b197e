/*
 * Loads one doctor's booking info for the guid and date taken from the intent. The injected
 * presenter calls back into the View methods to fill in the doctor, the time slots, the price, the
 * tips and the patient. initData must run before syncData, because syncData uses the presenter
 * injected there. Pressing next packs the chosen slot and the latest pushed values into a
 * VDAppointmentData. Booking events posted elsewhere either reload the slots or finish this
 * screen.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.condition.FillInConditionActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;

import java.util.List;

import javax.inject.Inject;

/**
 * Booking of one doctor's video diagnosis: the doctor, the times of the day (one chosen), the price,
 * the tips; "next" carries the choice on to the condition form.
 */
public class VDAppointmentActivity extends AbsPatientParentActivity implements VDAppointmentInfoContract.View {
    private static final String INTENT_PARAMS_DOCTOR_GUID = "doctor_guid";
    private static final String INTENT_PARAMS_APPOINT_TIME = "appoint_time";

    @Inject
    VDAppointmentInfoPresenter appointmentInfoPresenter;

    private View contentView;
    private LinearLayout timeListView;
    private TextView nextView;

    /**
     * Inputs of every load; they are kept so that a reselect-time event can reload with the same
     * doctor and date.
     */
    private String doctorGuid;
    private String appointTime;
    /**
     * The latest values the presenter pushed; they are copied into VDAppointmentData on next, so a
     * value never pushed goes on as null.
     */
    private VDDoctorInfo doctorInfo;
    private List<AppointmentTime> appointTimeList;
    /**
     * Position of the chosen slot in appointTimeList, or -1 when none is chosen; it is reset on
     * every slot refresh.
     */
    private int selectedIndex = -1;
    private String priceAmount;
    private String priceUnit;
    private TreatPeopleInfo treatPeopleInfo;

    public static void start(Context context, String doctorGuid, String appointTime) {
        Intent starter = new Intent(context, VDAppointmentActivity.class);
        starter.putExtra(INTENT_PARAMS_DOCTOR_GUID, doctorGuid);
        starter.putExtra(INTENT_PARAMS_APPOINT_TIME, appointTime);
        context.startActivity(starter);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.vd_activity_appointment;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.vd_appointment_title;
    }

    @Override
    protected void initView() {
        super.initView();
        contentView = findViewById(com.galberex.center.R.id.vd_appointment_content);
        timeListView = (LinearLayout) findViewById(com.galberex.center.R.id.vd_appointment_times);
        nextView = (TextView) findViewById(com.galberex.center.R.id.vd_appointment_next);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
    }

    @Override
    protected void initData() {
        // Read before injection; syncData passes them to the presenter unchanged, nulls included.
        doctorGuid = getIntent().getStringExtra(INTENT_PARAMS_DOCTOR_GUID);
        appointTime = getIntent().getStringExtra(INTENT_PARAMS_APPOINT_TIME);
        DaggerVDAppointmentComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        appointmentInfoPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean isShowLoadingView) {
        // isShowLoadingView is passed on as the presenter's showProgress flag.
        appointmentInfoPresenter.getAppointmentInfo(isShowLoadingView, doctorGuid, appointTime);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        appointmentInfoPresenter.detachViewFromPresenter();
    }

    @Override
    public void refreshDoctorInfo(VDDoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
        // A null doctor leaves the old texts on screen, but the stored doctorInfo is already null
        // and is sent on as null.
        if (doctorInfo != null) {
            setText(com.galberex.center.R.id.vd_appointment_doctor_name, doctorInfo.getDoctor_name() + "  " + doctorInfo.getTitle());
            setText(com.galberex.center.R.id.vd_appointment_doctor_department,
                    doctorInfo.getHospital_name() + "  " + doctorInfo.getDepartment_name());
            setText(com.galberex.center.R.id.vd_appointment_date, doctorInfo.getAppointTime());
        }
    }

    @Override
    public void refreshAppointmentTime(int defaultIndex, List<AppointmentTime> appointTimeList) {
        // The list is stored before the null check, so a null list also leaves onNextClick with
        // nothing to index.
        this.appointTimeList = appointTimeList;
        timeListView.removeAllViews();
        // Selection is cleared on every refresh, because an old index may not match the new list.
        selectedIndex = -1;
        if (appointTimeList == null) {
            return;
        }
        for (int i = 0; i < appointTimeList.size(); i++) {
            final AppointmentTime time = appointTimeList.get(i);
            TextView item = (TextView) getLayoutInflater().inflate(com.galberex.center.R.layout.vd_appointment_time_item,
                    timeListView, false);
            item.setText(time.getDisplayTime() + "  " + time.getRemainingSourceDes());
            // Unavailable slots stay visible, but a disabled view takes no taps, so selectTime is
            // never reached for them.
            item.setEnabled(time.isAvailable());
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTime(index);
                }
            });
            timeListView.addView(item);
        }
        // The default is used only if it is in range and available. For example, defaultIndex 2
        // with three slots, where slot 2 is full, leaves nothing selected and next disabled.
        if (defaultIndex >= 0 && defaultIndex < appointTimeList.size() && appointTimeList.get(defaultIndex).isAvailable()) {
            selectTime(defaultIndex);
        }
        nextView.setEnabled(selectedIndex >= 0);
    }

    /**
     * Marks only the tapped row as selected, so only that row shows its selected state. It enables
     * next because an index now exists.
     */
    private void selectTime(int index) {
        selectedIndex = index;
        for (int i = 0; i < timeListView.getChildCount(); i++) {
            timeListView.getChildAt(i).setSelected(i == index);
        }
        nextView.setEnabled(true);
    }

    @Override
    public void refreshPrice(String priceAmount, String priceUnit) {
        this.priceAmount = priceAmount;
        this.priceUnit = priceUnit;
        // Amount and unit are joined with no space before filling the format string; for example,
        // "30" and "USD" give "30USD".
        setText(com.galberex.center.R.id.vd_appointment_price,
                getString(com.galberex.center.R.string.vd_appointment_price, priceAmount + priceUnit));
    }

    @Override
    public void refreshTips(String tips) {
        // Null tips become an empty string.
        setText(com.galberex.center.R.id.vd_appointment_tips, TextUtils.isEmpty(tips) ? "" : tips);
    }

    @Override
    public void refreshTreatPeople(TreatPeopleInfo treatPeopleInfo) {
        this.treatPeopleInfo = treatPeopleInfo;
    }

    @Override
    public void onDataLoaded() {
        showContentView();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void onNextClick() {
        // Returns without action when no slot is chosen or no list has arrived.
        if (selectedIndex < 0 || appointTimeList == null) {
            return;
        }
        VDAppointmentData data = new VDAppointmentData();
        data.setDoctorInfo(doctorInfo);
        data.setAppointmentTime(appointTimeList.get(selectedIndex));
        data.setPriceAmount(priceAmount);
        data.setPriceUnit(priceUnit);
        data.setTreatPeopleInfo(treatPeopleInfo);
        // This screen stays open under the condition form, so a reselect-time event can bring the
        // user back to a reloaded slot list.
        FillInConditionActivity.start(this, data);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reselect time reloads with the loading view shown and keeps this screen. Reselect doctor
        // or closing the flow finishes it. Any other event goes to the base class.
        if (event instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent vdEvent = (VideoDiagnosisEvent) event;
            if (vdEvent.isReselectAppointmentTime()) {
                syncData(true);
            } else if (vdEvent.isReselectDoctor() || vdEvent.isCloseVDProcess()) {
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
