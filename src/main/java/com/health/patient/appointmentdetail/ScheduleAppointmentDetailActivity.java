/*
 * Hosts the appointment registration detail screen. start packs the appointment id and Appointment
 * into intent extras. onCreate sets the layout and title, and on a fresh creation only, adds a
 * detail fragment built from those extras into the content view.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.galberex.center.R;

/**
 * 预约挂号详情页面
 */
public class ScheduleAppointmentDetailActivity extends PatientBaseActivity {
    public static final String TAG = ScheduleAppointmentDetailActivity.class.getSimpleName();
    /**
     * These keys are shared with the fragments that read the arguments, so renaming them here
     * changes both sides.
     */
    public static final String INTENT_PARAM_KEY_APPOINTMENT_ID = "appointment_id";
    public static final String INTENT_PARAM_KEY_APPOINTMENT_INFO = "appointment_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_registration_detail);
        initTitle();
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_appointment_detail,
                backClickListener);
    }

    private void initView() {
        // The intent extras are passed straight through as the fragment's arguments.
        Fragment targetFragment = AppointmentRegDetailsFragment.newInstance(getIntent().getExtras());
        // The fragment is added only on a fresh create; a recreated activity keeps the restored
        // copy.
        getSupportFragmentManager().beginTransaction().add(com.health.im.R.id.content_view, targetFragment).commit();
    }

    /**
     * The id is stored as a string and the Appointment as a Parcelable under the two keys above.
     */
    public static void start(Context context, String appointmentId, Appointment appointment) {
        Intent intent = new Intent(context, ScheduleAppointmentDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAM_KEY_APPOINTMENT_ID, appointmentId);
        bundle.putParcelable(INTENT_PARAM_KEY_APPOINTMENT_INFO, appointment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
