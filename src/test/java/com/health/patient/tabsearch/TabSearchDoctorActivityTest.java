/*
 * Checks the department tab, AppScreens.tab(1), against a fresh backend for each test. The left
 * list holds top-level departments and the right list holds the selected department's
 * sub-departments; a department with none stands in the right list itself. Clicking a
 * sub-department opens DepartmentDoctorListActivity, which either lists doctors that open
 * DoctorDetailActivityV2 or shows an empty page when there are none. The status page covers no
 * network, where a tap reloads the tab, and a hospital guid the backend refuses.
 */
package com.health.patient.tabsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppScreens;
import com.health.patient.doctordetail.DoctorDetailActivityV2;
import com.health.patient.hosdetail.DepartmentDoctorListActivity;
import com.health.patient.hosdetail.HospitalDepartment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabSearchDoctorActivityTest {
    /**
     * Started before and stopped after every test, so each test has its own backend.
     */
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

    @Test
    public void departmentTabListsDepartmentsAndADepartmentsDoctors() {
        Activity tab = openTab();
        ListView departments = (ListView) tab.findViewById(R.id.search_department_list);
        ListView subDepartments = (ListView) tab.findViewById(R.id.search_sub_department_list);
        // Departments load asynchronously; once they have loaded, the right list already shows the
        // first department's sub-departments without any click.
        AppScreens.waitUntil(() -> departments.getCount() > 0);

        assertEquals(Arrays.asList("内科", "外科", "儿科"), names(departments));
        assertEquals(Arrays.asList("心血管内科", "消化内科"), names(subDepartments));
        // A department without sub-departments stands in the right column itself.
        departments.performItemClick(null, 2, 2);
        // The right list updates at once with the left click, so no wait is needed.
        assertEquals(Arrays.asList("儿科"), names(subDepartments));

        // Selecting the first department and then its first sub-department starts the doctor list
        // for that sub-department, whose name also shows on that screen.
        departments.performItemClick(null, 0, 0);
        subDepartments.performItemClick(null, 0, 0);
        Activity doctorList = AppScreens.start(shadowOf(tab).getNextStartedActivity());
        assertTrue(doctorList instanceof DepartmentDoctorListActivity);
        ListView doctors = (ListView) doctorList.findViewById(R.id.search_doctor_list);
        AppScreens.waitUntil(() -> doctors.getCount() > 0);
        assertEquals(Arrays.asList("王建国", "刘敏"), doctorNames(doctors));
        assertTrue(AppScreens.visibleTexts(doctorList).contains("心血管内科"));

        // Position 1 is the second doctor listed, whose guid doc02 reaches the detail screen in
        // the doctor_info parcelable.
        doctors.performItemClick(null, 1, 1);
        Intent detail = shadowOf(doctorList).getNextStartedActivity();
        assertEquals(DoctorDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("doc02", ((DoctorInfo) detail.getParcelableExtra("doctor_info")).getUserGuid());
    }

    @Test
    public void departmentWithoutDoctorsShowsEmptyPage() {
        Activity tab = openTab();
        ListView departments = (ListView) tab.findViewById(R.id.search_department_list);
        ListView subDepartments = (ListView) tab.findViewById(R.id.search_sub_department_list);
        AppScreens.waitUntil(() -> departments.getCount() > 0);

        // The second department's second sub-department has no doctors, so the doctor list gives
        // way to the status page with the empty message.
        departments.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("骨科", "神经外科"), names(subDepartments));
        subDepartments.performItemClick(null, 1, 1);
        Activity doctorList = AppScreens.start(shadowOf(tab).getNextStartedActivity());
        View status = doctorList.findViewById(R.id.page_status_view);
        AppScreens.waitUntil(() -> status.getVisibility() == View.VISIBLE);

        assertTrue(AppScreens.visibleTexts(doctorList).contains("该科室暂无医生"));
        assertEquals(View.GONE, doctorList.findViewById(R.id.search_doctor_list).getVisibility());
    }

    @Test
    public void noNetworkShowsStatusPageThatReloadsWhenTapped() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is removed before the tab opens, so the status page is checked without
        // waiting; the saved network info is put back before the tap that reloads.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity tab = openTab();
        View status = tab.findViewById(R.id.page_status_view);

        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(AppScreens.visibleTexts(tab).contains(tab.getString(R.string.page_status_no_internet)));
        assertEquals(View.GONE, tab.findViewById(R.id.search_department_content).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        status.performClick();
        ListView departments = (ListView) tab.findViewById(R.id.search_department_list);
        // All three departments loading means the reload succeeded, and by then the status page is
        // hidden again.
        AppScreens.waitUntil(() -> departments.getCount() == 3);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void serverRefusingTheHospitalShowsErrorPage() {
        // The backend refuses h99, so the department request fails and the tab shows the
        // response-error page with its content hidden.
        AppSharedPreferencesHelper.setCurrentHospitalGuid("h99");
        Activity tab = openTab();
        View status = tab.findViewById(R.id.page_status_view);
        AppScreens.waitUntil(() -> status.getVisibility() == View.VISIBLE);

        assertTrue(AppScreens.visibleTexts(tab).contains(tab.getString(R.string.page_status_response_error)));
        assertEquals(View.GONE, tab.findViewById(R.id.search_department_content).getVisibility());
    }

    /** The department tab of the main screen. */
    private static Activity openTab() {
        return AppScreens.tab(1);
    }

    /**
     * Department names in adapter order; both department lists hold HospitalDepartment items.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((HospitalDepartment) list.getItemAtPosition(i)).getDept_name());
        }
        return names;
    }

    /**
     * Doctor names in adapter order, read from the DoctorInfo items of the department's doctor
     * list.
     */
    private static List<String> doctorNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((DoctorInfo) list.getItemAtPosition(i)).getDoctor_name());
        }
        return names;
    }
}
