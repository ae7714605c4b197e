/*
 * Hosts the appointment detail screen. The static start method packs the from-type, appointment id
 * and appointment object into one Bundle under this class's keys. When the activity is created
 * fresh, onCreate hands that Bundle unchanged to RegistrationDetailsFragment.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.galberex.center.R;

/**
 * 预约记录详情
 */
public class CurrentAppointmentDetailActivity extends PatientBaseActivity {

    public static final String TAG = CurrentAppointmentDetailActivity.class.getSimpleName();

    public static final String DETAIL_FROM_TYPE_PENDING_APPOINTMENT = "my_pending_appointment";
    public static final String DETAIL_FROM_TYPE_PAYMENT_SUCCESSFUL = "payment_successful";
    public static final String DETAIL_FROM_TYPE_END_APPOINTMENT = "my_end_appointment";

    static final String INTENT_PARAM_KEY_FROM_TYPE = "from_type";
    static final String INTENT_PARAM_KEY_APPOINTMENT_ID = "appointment_id";
    static final String INTENT_PARAM_KEY_APPOINTMENT_INFO = "appointment_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_appointment_detail);
        initTitle();
        // When the activity is restored, the fragment manager restores the fragment it already
        // holds, so adding another one here would put two fragments in the same container.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_current_appointment_detail, backClickListener);
    }

    private void initView() {
        // The intent extras become the fragment arguments, so the fragment reads the values under
        // the INTENT_PARAM_KEY_* keys.
        Fragment targetFragment = RegistrationDetailsFragment.newInstance(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().add(com.health.im.R.id.content_view,
                targetFragment).commit();
    }

    public static void start(Context context, String fromType,
                             String appointmentId, Appointment appointment){
        // When the caller comes from a successful payment, the type is changed on the caller's own
        // Appointment object before it is packed into the Bundle.
        if(isFromPaymentSuccessful(fromType)){
            appointment.setType("2");
        }
        Intent intent = new Intent(context, CurrentAppointmentDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bd = new Bundle();
        bd.putString(INTENT_PARAM_KEY_FROM_TYPE, fromType);
        bd.putString(INTENT_PARAM_KEY_APPOINTMENT_ID, appointmentId);
        bd.putParcelable(INTENT_PARAM_KEY_APPOINTMENT_INFO, appointment);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    public static boolean isFromPaymentSuccessful(String fromType){
        // TextUtils.equals accepts null, so a null fromType gives false.
        return TextUtils.equals(DETAIL_FROM_TYPE_PAYMENT_SUCCESSFUL, fromType);
    }
}
