/*
 * Robolectric tests for the doctor profile screen. Each test starts a backend and opens
 * DoctorInfoActivity for a doctor guid, then checks the visible texts and views; one test also
 * checks the activity started when a team is tapped. tearDown stops the server and then calls
 * AppScreens.endProcess.
 */
package com.health.patient.doctorinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.health.patient.AppScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.BackendServer;

/**
 * The 400dp by 3000dp screen gives the profile enough height that its views are laid out for
 * findViewById and the visible-text checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DoctorInfoActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppScreens.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        AppScreens.endProcess();
    }

    /**
     * Returns only after more than three texts are visible. This is taken as the sign that the
     * profile reply has been applied, so the assertions that follow do not race the load.
     */
    private static Activity open(String doctorGuid) {
        Activity info = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class)
                .putExtra(DoctorInfoActivity.DOCTOR_ID, doctorGuid));
        AppScreens.waitUntil(() -> AppScreens.visibleTexts(info).size() > 3);
        return info;
    }

    @Test
    public void theProfileShowsWorkplacesTeamsAndIntroductionAndATeamOpensItsPage() {
        // doc01 is a doctor with at least one team, so the no-team hint must be gone and
        // team_container must hold a clickable child.
        Activity info = open("doc01");

        assertTrue(AppScreens.visibleTexts(info).containsAll(Arrays.asList("王建国", "嘉柏中心医院", "心血管内科",
                "心血管病专家团队", "高血压、冠心病的诊治", "王建国，主任医师，擅长高血压、冠心病的诊治。")));
        assertEquals(View.GONE, info.findViewById(R.id.no_team).getVisibility());

        ((ViewGroup) info.findViewById(R.id.team_container)).getChildAt(0).performClick();
        // The started intent is read from the application shadow, and its url extra must carry the
        // first team's id, t01.
        Intent team = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), team.getComponent().getClassName());
        assertTrue(team.getStringExtra("url").contains("teamid=t01"));
    }

    @Test
    public void aDoctorWithoutTeamsShowsTheNoTeamHint() {
        // doc03 has no teams, so the hint shows and the team container is hidden.
        Activity info = open("doc03");

        assertEquals(View.VISIBLE, info.findViewById(R.id.no_team).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.team_container).getVisibility());
    }
}
