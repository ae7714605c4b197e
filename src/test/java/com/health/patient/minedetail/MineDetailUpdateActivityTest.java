/*
 * Tests the profile editor reached from a doctor's detail screen when the stored profile has no
 * name. setUp stores a session for p1001, an empty user name and a MyInfoDB row holding only guid,
 * login and gender 0. openDetail opens DoctorDetailActivityV2 for one doctor and waits until its
 * none_view_include view is visible. openProfileEditorFrom clicks the send-message text, confirms
 * the dialog and starts the MineDetailUpdateActivity that follows. One test saves a name and
 * birthday, checks preferences, the MyInfoDB row and the backend account, then returns the
 * editor's result to the detail screen; the other checks an empty name and a failed save.
 */
package com.health.patient.minedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.db.MyInfoDB;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MineDetailUpdateActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
        // a patient whose profile lacks the name
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        AppSharedPreferencesHelper.setCurrentUserName("");
        MyInfoDB.getInstance(RuntimeEnvironment.getApplication()).save("p1001",
                "{\"user_guid\":\"p1001\",\"login\":\"13800000001\",\"gender\":0}");
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    private static View find(View view, String text) {
        // Depth-first search returning the first TextView with exactly this text; unlike the
        // visibility-aware helper elsewhere, hidden views are matched too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The doctor's detail screen; its message button prompts to complete the profile, whose editor opens. */
    private static Activity openProfileEditorFrom(Activity detail) {
        // If no view shows the button text, find returns null and this line throws.
        find(detail.getWindow().getDecorView(), detail.getString(R.string.patient_send_msg)).performClick();
        // The latest dialog is the prompt the message button opened; its right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(MineDetailUpdateActivity.class.getName(), editor.getComponent().getClassName());
        // The from_type extra marks the editor as opened to complete the profile.
        assertEquals("from_type_perfect_info", editor.getStringExtra("from_type"));
        return AppScreens.start(editor);
    }

    private static Activity openDetail(String doctorGuid) {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid(doctorGuid);
        Activity detail = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivityV2.class)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor)));
        // The null check comes first because the view may not exist in the layout yet.
        AppScreens.waitUntil(() -> detail.findViewById(R.id.none_view_include) != null
                && detail.findViewById(R.id.none_view_include).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void anIncompleteProfileIsCompletedThenTheFollowRequestIsSent() {
        Activity detail = openDetail("doc04");
        Activity editor = openProfileEditorFrom(detail);
        assertTrue(((android.widget.RadioButton) editor.findViewById(R.id.consult_gender_male)).isChecked());

        ((TextView) editor.findViewById(R.id.consult_user_name)).setText("张晓明");
        ((TextView) editor.findViewById(R.id.consult_user_birthday)).setText("1992-01-01");
        editor.findViewById(R.id.consult_save).performClick();
        AppScreens.waitUntil(editor::isFinishing);

        assertEquals("张晓明", AppSharedPreferencesHelper.getCurrentUserName());
        JSONObject stored = JSONObject.parseObject(MyInfoDB.getInstance(editor).query("p1001"));
        assertEquals("张晓明", stored.getString("name"));
        assertEquals("1992-01-01", stored.getString("birthdate"));
        JSONObject account = server.findBy("accounts", "user_guid", "p1001");
        assertEquals("张晓明", account.getString("name"));
        assertEquals("1992-01-01", account.getString("birthdate"));

        // back on the doctor's screen the follow request goes out at once
        shadowOf(detail).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        String pending = detail.getString(R.string.apply_suc_tips);
        // The apply_suc_tips toast is the sign that the follow request went out after the profile
        // was completed.
        AppScreens.waitUntil(() -> pending.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyNameIsRefusedAndAFailedSaveKeepsTheEditorOpen() {
        Activity editor = openProfileEditorFrom(openDetail("doc04"));

        editor.findViewById(R.id.consult_save).performClick();
        // The toast is read at once after the click, so the empty name is rejected before any
        // request.
        assertEquals(editor.getString(R.string.consult_name_empty), ShadowToast.getTextOfLatestToast());

        // With the server stopped, the next save fails and the http_network_error toast is
        // expected.
        server.stop();
        ((TextView) editor.findViewById(R.id.consult_user_name)).setText("张晓明");
        editor.findViewById(R.id.consult_save).performClick();
        String networkError = editor.getString(R.string.http_network_error);
        AppScreens.waitUntil(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        // The user name stays empty after the failed save, so preferences are written only on
        // success.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUserName());
    }
}
