/*
 * Robolectric tests of VerifyIdentityActivity, which is started with a person_id extra, sends the
 * typed name to the backend and finishes with RESULT_OK and that id when the name matches. open
 * builds the start intent, and check types a name and taps the check button. The reply is
 * asynchronous, so outcomes are awaited with AppScreens.waitUntil. The tests cover a match, a
 * mismatch dialog with its retry and cancel buttons, a blank name, and a server failure.
 */
package com.health.patient.verifyidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.verifyidentity.v.VerifyIdentityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyIdentityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        // The token comes from server.newSession for p1001 so the backend accepts this user's
        // requests.
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    private static Activity open(String personId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdentityActivity.class);
        intent.putExtra("person_id", personId);
        return AppScreens.start(intent);
    }

    private static void check(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        screen.findViewById(R.id.check).performClick();
    }

    @Test
    public void theRightNameReturnsThePerson() {
        final Activity screen = open("per1002");
        // The spaces around the name show that input is trimmed before it is compared.
        check(screen, " 张小雨 ");
        AppScreens.waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("per1002", shadowOf(screen).getResultIntent().getStringExtra("person_id"));
    }

    @Test
    public void anotherNameAsksToReinputOrCancel() {
        final Activity screen = open("per1002");
        check(screen, "张晓明");
        // The dialog is awaited because it only appears after the backend's reply.
        AppScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());

        dialog.findViewById(R.id.dialog_btn_right).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.name)).getText().toString());
        assertFalse(screen.isFinishing());

        check(screen, "王五");
        // This waits on the same Dialog object, so the screen is expected to show its one dialog
        // again instead of building a new one.
        AppScreens.waitUntil(dialog::isShowing);
        dialog.findViewById(R.id.dialog_btn_left).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void anEmptyNameIsNotSentAndAServerErrorIsToldToTheUser() {
        Activity screen = open("per1002");
        // A blank name is rejected locally: the toast is checked at once, with no wait for a
        // reply.
        check(screen, "  ");
        assertEquals(screen.getString(R.string.verify_identity_toast_empty), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // the button takes taps again after its debounce

        server.register("verifyPatientIdentityInfo", call -> {
            throw new BackendServer.Failure(500, "服务器繁忙");
        });
        check(screen, "张小雨");
        // The server's message text is what the toast shows.
        AppScreens.waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
