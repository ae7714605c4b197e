/*
 * Books one schedule for a registration card of the signed-in account. onCreate reads the doctor,
 * the schedule and the optional slot extras, and closes the screen if either of the first two is
 * missing. It then shows the schedule and calls loadCards, whose reply showCards turns into one
 * radio button per card of each returned patient, with the first one checked. confirm takes the
 * checked button's tag as the card id and passes it to createAppointment, a protected step that
 * subclasses replace with another booking request. On success the new appointment's detail opens
 * and this screen closes.
 */
package com.health.patient.doctorscheduleinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.List;

/**
 * Registration for one schedule: shows the schedule, lets the user pick one of the account's
 * registration cards (hospitalRegistrationCardListV1) and books the number; the created
 * appointment opens in ScheduleAppointmentDetailActivity. Extras: doctor_info, schedule_info,
 * is_no_doctor_ordinary_number, and from the time-slot screen start_time, end_time, time_slot_seq.
 */
public class DoctorScheduleInfoActivity extends PatientBaseActivity {
    /**
     * Extra keys that DoctorSchedulingTimeActivity writes for the chosen slot; an absent one is
     * read as an empty string.
     */
    public static final String EXTRA_START_TIME = "start_time";
    public static final String EXTRA_END_TIME = "end_time";
    public static final String EXTRA_TIME_SLOT_SEQ = "time_slot_seq";

    /**
     * Protected so subclasses can build their own booking request from the same doctor, schedule
     * and slot values.
     */
    protected DoctorInfo mDoctorInfo;
    protected DoctorSchedule mSchedule;
    protected String mStartTime;
    protected String mEndTime;
    protected String mTimeSlotSeq;

    private View mContent;
    private PageNullOrErrorView mStatusView;
    private RadioGroup mCardGroup;
    private Button mConfirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appt_activity_schedule_info);
        decodeSystemTitle(R.string.title_patient_schedule_info, backClickListener);
        mDoctorInfo = getIntent().getParcelableExtra("doctor_info");
        mSchedule = getIntent().getParcelableExtra("schedule_info");
        // Empty rather than null when no slot was chosen: the request sends a null as "null".
        mStartTime = emptyIfNull(getIntent().getStringExtra(EXTRA_START_TIME));
        mEndTime = emptyIfNull(getIntent().getStringExtra(EXTRA_END_TIME));
        mTimeSlotSeq = emptyIfNull(getIntent().getStringExtra(EXTRA_TIME_SLOT_SEQ));
        // The slot fields are read before this check, but only the doctor and the schedule are
        // required.
        if (mDoctorInfo == null || mSchedule == null) {
            finish();
            return;
        }
        mContent = findViewById(R.id.appt_content);
        mStatusView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mCardGroup = (RadioGroup) findViewById(R.id.appt_card_group);
        mConfirmButton = (Button) findViewById(R.id.appt_confirm_btn);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // showSchedule needs no network, so it runs before loadCards; both rely on the check above
        // having passed.
        showSchedule();
        loadCards();
    }

    /**
     * An empty department leaves the doctor name followed by two spaces.
     */
    private void showSchedule() {
        ((TextView) findViewById(R.id.appt_doctor)).setText(mDoctorInfo.getDoctor_name() + "  "
                + (TextUtils.isEmpty(mSchedule.getRegDepartment()) ? "" : mSchedule.getRegDepartment()));
        // With a slot, the time gains its range: a start of 08:00 and an end of 08:30 append
        // 08:00-08:30 after a space, while an empty start leaves only the date, weekday and time.
        String time = mSchedule.getRegDate() + " " + mSchedule.getRegWeekDay() + " " + mSchedule.getRegTime();
        if (!TextUtils.isEmpty(mStartTime)) {
            time = time + " " + mStartTime + "-" + mEndTime;
        }
        ((TextView) findViewById(R.id.appt_time)).setText(time);
        ((TextView) findViewById(R.id.appt_class)).setText(mSchedule.getRegClass());
        ((TextView) findViewById(R.id.appt_cost)).setText(getString(R.string.appt_cost, mSchedule.getRegCost()));
    }

    /**
     * Loads the account's patients and lists each of their cards; the first card is chosen.
     */
    private void loadCards() {
        // Offline, the content is hidden behind the no-internet view and no request is sent.
        if (!isNetworkAvailable()) {
            mContent.setVisibility(View.GONE);
            PageNullOrErrorView.showNoInternetView(mStatusView);
            return;
        }
        PageNullOrErrorView.hide(mStatusView, mContent);
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getRegistrationPeople(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        JSONArray personArray = data == null ? null : data.getJSONArray("person_array");
                        // A reply without data or without person_array hides the content and shows
                        // the response error.
                        if (personArray == null) {
                            mContent.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseErrorView(mStatusView);
                            return;
                        }
                        showCards(personArray.toJavaList(Person.class));
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        mContent.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseErrorView(mStatusView);
                        return true;
                    }
                });
    }

    private void showCards(List<Person> people) {
        // Clearing first keeps a reload from adding a second set of buttons.
        mCardGroup.removeAllViews();
        for (Person person : people) {
            // Patients with no card list are skipped; a patient with two cards gives two buttons.
            if (person.getCard_info() == null) {
                continue;
            }
            for (RegistrationCard card : person.getCard_info()) {
                RadioButton button = new RadioButton(this);
                // Each button needs its own id for RadioGroup.check and getCheckedRadioButtonId,
                // and its tag carries the card id that confirm sends.
                button.setId(View.generateViewId());
                button.setTag(card.getCard_id());
                button.setText(getString(R.string.appt_card_item, person.getPatient_name(), card.getCard_no()));
                mCardGroup.addView(button);
            }
        }
        // Example: two patients, one with two cards and one with none, give two buttons with the
        // first checked. Zero buttons show the no-card hint and disable confirm.
        boolean hasCard = mCardGroup.getChildCount() > 0;
        if (hasCard) {
            mCardGroup.check(mCardGroup.getChildAt(0).getId());
        }
        findViewById(R.id.appt_no_card).setVisibility(hasCard ? View.GONE : View.VISIBLE);
        mConfirmButton.setEnabled(hasCard);
    }

    private void confirm() {
        // With nothing checked the id is View.NO_ID, so the lookup returns null and the user is
        // asked to pick a card.
        View checked = mCardGroup.findViewById(mCardGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.getInstance(this).makeText(R.string.appt_choose_card_first);
            return;
        }
        if (!isNetworkAvailable()) {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.page_status_no_internet);
            return;
        }
        showLoadingView();
        // The button is disabled while the request runs so a second tap can't book twice. Only a
        // failure enables it again, since success closes the screen.
        mConfirmButton.setEnabled(false);
        createAppointment(new EvtarioHttpRequestUtil(this), (String) checked.getTag(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                // The appointment id comes from data.appointment_id, and it is the only field set
                // on the Appointment passed to the detail screen.
                String appointmentId = JSONObject.parseObject(result).getJSONObject("data").getString("appointment_id");
                Appointment appointment = new Appointment();
                appointment.setAppointment_id(appointmentId);
                ScheduleAppointmentDetailActivity.start(DoctorScheduleInfoActivity.this, appointmentId, appointment);
                finish();
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                dismissLoadingView();
                mConfirmButton.setEnabled(true);
                ToastUtil.getInstance(DoctorScheduleInfoActivity.this).promptServerError(msg);
                return true;
            }
        });
    }

    /**
     * Books the number for the card; the time slot is the one chosen on the time-slot screen, or
     * the server's first free one.
     */
    protected void createAppointment(EvtarioHttpRequestUtil request, String cardId, HttpRequestListener listener) {
        // SpecialDoctorScheduleInfoActivity overrides this call. The slot values are empty strings
        // when no slot extras came in, and the registration time type is sent as its decimal
        // string.
        request.registerAppointmentCreateByTimeSlotV1(mDoctorInfo.getUserGuid(), cardId, mSchedule.getRegDate(),
                String.valueOf(mSchedule.getRegTimeType()), mSchedule.getDeptIdFromHIS(), mSchedule.getInfoId(),
                "", "", "", "", "", mStartTime, mEndTime, mTimeSlotSeq,
                AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }

    /**
     * Turns a missing extra into an empty string; any other value passes through unchanged.
     */
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reload events fetch the cards again; other events go to the base activity.
        if (event instanceof PageStatusReloadEvent) {
            loadCards();
            return;
        }
        super.onEventMainThread(event);
    }
}
