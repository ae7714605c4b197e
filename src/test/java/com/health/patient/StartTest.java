/*
 * Checks the start of the app. The launcher's chain of activities must end on the main screen,
 * with a NimManager as the app's messaging proxy and the messaging client still logged out. It
 * also checks that the chat listener is open under the shipped configuration.
 */
package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evtario.patientbase.ChatListenerManager;
import com.health.patient.main.MainActivity;
import com.module.netease.nim.NimManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        AppScreens.endProcess();
    }

    @Test
    public void launcherOpensMainScreenAfterTheWholeStartChain() {
        PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();

        // Follows every activity the launcher starts, in order, and returns the one it ends on.
        Activity screen = AppScreens.launch();

        assertTrue(screen instanceof MainActivity);
        assertTrue(app.getNimProxy() instanceof NimManager);
        // No login takes place during start, so the client's status stays UNLOGIN.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void chatListeningFollowsTheShippedConfigItem() {
        // config.json ships closeListeningChat=false; the manager starts closed until the item is read.
        assertFalse(ChatListenerManager.getInstance(RuntimeEnvironment.getApplication()).isChatListenerClose());
    }
}
