package com.health.patient;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * The welcome (guide) pages. Extra entrance_type: "entrance_settings" when opened from the about
 * screen.
 */
public class GuideViewActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.misc_about_welcome, backClickListener);
    }
}
