/*
 * Covers two per-user lists that the Application keeps in preferences. Diagnosis serving ids are
 * written as they are added, and onLoginSuccess reloads them for the current uid. Do-not-disturb
 * ids are read back when the Application is created.
 */
package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBaseApplicationTest {
    /**
     * The Robolectric Application that belongs to the running test.
     */
    private final PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppScreens.endProcess();
    }

    @Test
    public void diagnosisServingIdsAreKeptPerUserAndReloadTrimmed() {
        AppSharedPreferencesHelper.setCurrentUid("u1");
        app.addDiagnosisServingId("a");
        app.addDiagnosisServingId("b");
        app.addDiagnosisServingId("");
        // The ids are stored as a single comma-joined string, which splits into two parts here.
        assertEquals(2, AppSharedPreferencesHelper.getDiagnosisServingIdArray().split(",").length);

        // Reloads the in-memory set from the preferences of the current uid.
        app.onLoginSuccess();
        assertTrue(app.isDiagnosisServing("a"));
        assertTrue(app.isDiagnosisServing("b"));

        app.removeDiagnosisServingId("a");
        // A removal must survive the reload: the stored string no longer holds a.
        app.onLoginSuccess();
        assertFalse(app.isDiagnosisServing("a"));
        assertTrue(app.isDiagnosisServing("b"));

        AppSharedPreferencesHelper.setCurrentUid("u2");
        // Under a different uid, the reload finds none of u1's ids.
        app.onLoginSuccess();
        assertFalse(app.isDiagnosisServing("b"));
    }

    @Test
    public void doNotDisturbIdsOfTheCurrentUserAreLoadedAtStart() {
        AppSharedPreferencesHelper.setCurrentUid("u1");
        AppSharedPreferencesHelper.setDoNotDisturbIds("g1,g2");
        // onTerminate followed by onCreate imitates a restart, so the ids can only come from
        // preferences.
        app.onTerminate();

        app.onCreate();

        assertTrue(app.getDoNotDisturbIds().contains("g1"));
        assertTrue(app.getDoNotDisturbIds().contains("g2"));
    }
}
