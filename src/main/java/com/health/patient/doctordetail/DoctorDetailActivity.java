package com.health.patient.doctordetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.IntentUtils;

/**
 * First version of the doctor's home page. Extras: doctor_info (DoctorInfo), from_type (int),
 * QR_CODE_FLAG (boolean).
 */
public class DoctorDetailActivity extends PatientBaseActivity {
    private static final String QR_CODE_FLAG = "QR_CODE_FLAG";

    public static void startFromUserId(Context context, String userId, boolean fromQRCode) {
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra(QR_CODE_FLAG, fromQRCode);
        intent.putExtras(IntentUtils.encodeDoctorBundle(info));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_doctor_detail, backClickListener);
    }
}
