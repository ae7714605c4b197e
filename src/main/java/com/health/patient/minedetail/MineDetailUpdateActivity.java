package com.health.patient.minedetail;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Edits the patient's profile. Extras: patientModel (PatientInfoModel), from_type; result: need_apply_right_now (boolean).
 */
public class MineDetailUpdateActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_mine_detail_update, backClickListener);
    }
}
