/*
 * Hosts the department list screen for the current hospital and sets its title bar according to
 * the caller. onCreate reads two optional extras, "from_type" and "backicon", and loads this
 * activity's config list. initTitle uses both to choose the title text, a back arrow and an
 * optional action button. Only after that does onCreate pick which department fragment to show.
 * initTitle can change fromtype, so the value handed to the fragment is the one left after the
 * title is set up. The title action button leads to gotoWebview, which opens a notice page chosen
 * by the same fromtype.
 */
package com.health.patient.tabsearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.hosdetail.HosDepartmentFragment;
import com.health.patient.hosdetail.HosDepartmentListFragment;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.SystemTitle;

import java.util.List;

public class TabSearchDoctorActivity extends PatientBaseActivity
{
    /**
     * Caller tag from the "from_type" extra; stays null when the intent has no extras. initTitle
     * may reset it to "".
     */
    private String fromtype;
    /**
     * Config names for this activity. A name in the list switches on a variant, such as the
     * list-style department fragment or a back icon on the title.
     */
    private List<String> mActivityConfigs;
    private boolean isBackIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_search_doctor);
        if (getIntent().getExtras() != null)
        {
            fromtype = getIntent().getExtras().getString("from_type");
            // getBoolean returns false when the "backicon" key is absent.
            isBackIcon = getIntent().getExtras().getBoolean("backicon");
        }
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "TabSearchDoctorActivity");
        // initTitle runs before the fragment is built because it may rewrite fromtype. For
        // example, "from_attention_doctor" reaches the fragment as "".
        initTitle();
        Fragment firstFragment;
        // The "HosDepartmentListFragment" config picks the list variant. Without it the default
        // HosDepartmentFragment is shown. Both receive the same hospital guid and caller tag.
        if (mActivityConfigs.contains("HosDepartmentListFragment"))
        {
            firstFragment = HosDepartmentListFragment.newInstance(PatientHelper.getHospitalGuid(), fromtype);
        }
        else
        {
            firstFragment = HosDepartmentFragment.newInstance(PatientHelper.getHospitalGuid(), fromtype);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After the activity is recreated, the fragment manager has already restored a fragment
        // into content_ll. Adding only when the container is empty avoids stacking a second copy
        // on top of it. In that case the commit goes through with no operations.
        if (fm.findFragmentById(R.id.content_ll) == null)
        {
            transaction.add(R.id.content_ll, firstFragment);
        }
        transaction.commit();
    }

    /**
     * Has four outcomes. With no caller tag, the title gets a back arrow only when the
     * "TitleBackIcon" config or the backicon extra asks for it. The current-appointment and
     * attention-doctor callers always get a back arrow. Any other caller also gets an
     * appointment-notice button.
     */
    private void initTitle()
    {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        setShowTitlePrompt(true);
        if (StringUtil.isEmpty(fromtype))
        {
            if (mActivityConfigs.contains("TitleBackIcon") || isBackIcon)
            {
                decodeSystemTitle(R.string.radio_label_contact, backClickListener);
            }
            else
            {
                systemTitle.setTitle(getString(R.string.radio_label_contact));
            }
        }
        else if (TextUtils.equals(fromtype, "from_current_appointment"))
        {
            decodeSystemTitle(R.string.title_current_department_info, backClickListener);
        }
        else if (TextUtils.equals(fromtype, "from_attention_doctor"))
        {
            decodeSystemTitle(R.string.radio_label_contact, backClickListener);
            // The tag is cleared after use, so the fragment created later in onCreate is treated
            // like the plain no-caller case.
            fromtype = "";
        }
        else
        {
            decodeSystemTitle(R.string.title_department_info, backClickListener);
            // This branch covers every non-empty tag except the two handled above. One such tag is
            // "from_appointment", which gotoWebview maps to a notice URL.
            overrideTitleActionBtn(R.string.appointment_prompt_dialog_title, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    gotoWebview();
                }
            });
        }
    }

    /**
     * Maps the caller tag to a notice URL and page title. Only "from_current_appointment" and
     * "from_appointment" set them. For any other tag, both are still null when passed to
     * gotoWebViewActivity.
     */
    private void gotoWebview()
    {
        String url = null;
        String title = null;
        if (TextUtils.equals(fromtype, "from_current_appointment"))
        {
            url = SystemFunction.getCurrentAppointNoticeUrl();
            title = getString(R.string.guahao_prompt_dialog_title);
        }
        else if (TextUtils.equals(fromtype, "from_appointment"))
        {
            url = SystemFunction.getAppointNoticeUrl();
            title = getString(R.string.appointment_prompt_dialog_title);
        }
        PatientUiUtils.gotoWebViewActivity(this, title, url);
    }
}
