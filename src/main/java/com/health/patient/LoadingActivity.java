package com.health.patient;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: opens the main screen and finishes.
 */
public class LoadingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(PatientApplication.get(this).getMainActivityIntent());
        finish();
    }
}
