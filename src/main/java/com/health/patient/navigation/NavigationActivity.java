package com.health.patient.navigation;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * Base of the screens that dispatch home-grid function items (the doctor's home page, the category
 * grid). The item dispatch members come with the navigation feature; the login hook is
 * PatientBaseActivity's.
 */
public class NavigationActivity extends PatientBaseActivity {
}
