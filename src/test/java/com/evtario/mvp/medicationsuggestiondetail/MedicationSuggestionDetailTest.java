/*
 * Robolectric tests of the medication suggestion detail screen, run against a backend started for
 * each test with user p1001 logged in by a fresh session token. Each test opens the screen for one
 * prescription id, waits until server data appears, then checks visible texts, the status button,
 * the toast or the fragment count. The test instance itself listens on the default EventBus and
 * gathers every RefreshDataEvent into events, so that the discard test can check what the screen
 * announced.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.event.RefreshDataEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MedicationSuggestionDetailTest {
    private BackendServer server;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend must be running before newSession can issue the token stored as the current
        // user's session.
        server = AppScreens.startBackend();
        AppSharedPreferencesHelper.setCurrentUid("p1001");
        AppSharedPreferencesHelper.setCurrentUserToken(server.newSession("p1001"));
        // The default EventBus is process-wide, which is why tearDown must unregister this
        // instance before the next test builds a new one.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Stops the server and ends the app process after unregistering, so no state carries over
        // into the next test.
        server.stop();
        AppScreens.endProcess();
    }

    /**
     * EventBus finds this handler by its name and delivers on the main thread; the waitUntil
     * conditions then read the list.
     */
    public void onEventMainThread(RefreshDataEvent<?> event) {
        events.add(event);
    }

    private static Activity open(String prescriptionId) {
        return AppScreens.start(detailIntent(prescriptionId));
    }

    /**
     * The PrescriptionInfo carries only the id, and the screen loads everything else from the
     * server. The cast picks the Parcelable overload of putExtra.
     */
    private static Intent detailIntent(String prescriptionId) {
        PrescriptionInfo info = new PrescriptionInfo();
        info.setPrescriptionId(prescriptionId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicationSuggestionDetailActivity.class);
        intent.putExtra("from_type", "from_type_patient");
        intent.putExtra("prescription_info", (Parcelable) info);
        return intent;
    }

    /**
     * Matches a whole visible text exactly, so any spacing in an expected string, such as the
     * three spaces before the quantity, has to be exact too.
     */
    private static boolean shows(Activity activity, String text) {
        return AppScreens.visibleTexts(activity).contains(text);
    }

    @Test
    public void showsThePrescriptionAndDiscardsIt() {
        final Activity detail = open("rx1001");
        // The diagnosis text is used as the sign that loading has finished before the other fields
        // are checked.
        AppScreens.waitUntil(() -> shows(detail, "原发性高血压"));
        assertTrue(shows(detail, "用药建议详情"));
        assertTrue(shows(detail, "张晓明"));
        assertTrue(shows(detail, "男"));
        assertTrue(shows(detail, "苯磺酸氨氯地平片   *2"));
        assertTrue(shows(detail, "待确认"));
        final TextView button = (TextView) detail.findViewById(R.id.btn_prescription_status);
        assertEquals("作废处方", button.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        // Waits for both the new status and the refresh event, because the event may arrive after
        // the screen has already updated.
        AppScreens.waitUntil(() -> shows(detail, "已作废") && !events.isEmpty());
        TextView after = (TextView) detail.findViewById(R.id.btn_prescription_status);
        assertFalse(after.isEnabled());
        // The event's data must be the prescription that was just changed, identified by the same
        // id.
        assertEquals("rx1001", ((PrescriptionInfo) ((RefreshDataEvent<?>) events.get(0)).getData()).getPrescriptionId());
    }

    @Test
    public void aPaidPrescriptionCannotBeDiscardedAndItsButtonSaysSo() {
        final Activity detail = open("rx1002");
        AppScreens.waitUntil(() -> shows(detail, "急性上呼吸道感染"));
        assertTrue(shows(detail, detail.getString(R.string.title_prescription_detail)));
        assertEquals(View.GONE, detail.findViewById(R.id.remark_panel).getVisibility());
        TextView button = (TextView) detail.findViewById(R.id.btn_prescription_status);
        assertEquals("已支付", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void anUnknownPrescriptionShowsTheEmptyPageAndTheServerMessage() {
        final Activity detail = open("rx9999");
        final View status = detail.findViewById(R.id.page_status_view);
        // Waits on the status view turning visible, because this case has no data text to wait on.
        AppScreens.waitUntil(() -> status.getVisibility() == View.VISIBLE);
        assertTrue(shows(detail, detail.getString(R.string.label_explain)));
        // The toast shows the message text that came from the server.
        assertEquals("处方不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedDetailShowsTheReloadInItsOneFragment() {
        // Built with a controller rather than AppScreens so that recreate() can be called on it.
        ActivityController<MedicationSuggestionDetailActivity> controller =
                Robolectric.buildActivity(MedicationSuggestionDetailActivity.class, detailIntent("rx1001")).setup();
        try {
            AppScreens.waitUntil(() -> shows(controller.get(), "原发性高血压"));
            // Edits the stored record on the backend, so the text after recreate can appear only
            // if the recreated screen loads again.
            server.findBy("misc_prescriptions", "prescriptionId", "rx1001").put("diagnosis", "高血压2级");
            controller.recreate();
            AppScreens.waitUntil(() -> shows(controller.get(), "高血压2级"));
            // Exactly one detail fragment must remain after recreate, not one restored copy plus
            // one newly added.
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MedicationSuggestionDetailFragment).count());
        } finally {
            // A controller-built activity has to be driven through pause, stop and destroy by
            // hand.
            controller.pause().stop().destroy();
        }
    }
}
