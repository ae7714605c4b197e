/*
 * Shows a doctor's profile screen. onCreate takes a doctor id from the launching intent and, when
 * it is non-empty, hands it to a DoctorInfoPresenter, which reports back through the view
 * callbacks this class implements. onGetDoctorInfoSuccess then fills the header text views, builds
 * one inflated row per practice location and per team, and fills the skill and introduction
 * fields. Each team row opens a web page whose address is assembled at tap time from the app host,
 * stored session values and that team's id and name. Every view lookup is null-checked, so a
 * layout missing an id just skips that part.
 */
package com.health.patient.doctorinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;

import java.util.List;

/**
 * 医生信息Activity
 */
public class DoctorInfoActivity extends PatientBaseActivity implements DoctorInfoContact.View {
    /**
     * Intent extra key read in onCreate; callers put the doctor id under it as a String.
     */
    public static final String DOCTOR_ID = "doctor_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_info_activity);
        View back = ButterKnife.findById(this, R.id.back);
        if (back != null) {
            back.setOnClickListener(backClickListener);
        }
        // Starts empty so a missing intent leaves nothing to load; getStringExtra can still yield
        // null when the extra is absent, which the next check covers.
        String strId = "";
        Intent intent = getIntent();
        if (intent != null) {
            strId = intent.getStringExtra(DOCTOR_ID);
        }
        // Only a non-null, non-empty id triggers a request; otherwise the screen stays as the
        // layout defines it and no progress is shown.
        if (strId != null && !strId.isEmpty()) {
            // The presenter is held only as a local, and the activity is passed for both
            // constructor arguments.
            DoctorInfoPresenter presenter = new DoctorInfoPresenter(this, this);
            presenter.getDoctorServiceInfo(strId);
        }
    }

    /**
     * The progress callbacks map straight onto the base activity's loading overlay.
     */
    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onGetDoctorInfoSuccess(DoctorInfo info) {
        // The third argument is the default doctor drawable taken from the IM module's resources.
        ImageView doctorIcon = (ImageView) ButterKnife.findById(this, R.id.doctorIcon);
        if (doctorIcon != null) {
            ImageUtils.setAvatar(info.getAvatar(), doctorIcon, com.health.im.R.drawable.default_doctor_icon);
        }
        TextView doctorName = (TextView) ButterKnife.findById(this, R.id.doctorName);
        if (doctorName != null) {
            doctorName.setText(info.getDoctorName());
        }
        TextView doctorTitle = (TextView) ButterKnife.findById(this, R.id.doctorTitle);
        if (doctorTitle != null) {
            doctorTitle.setText(info.getDoctorTitle());
        }
        TextView doctorDepartment = (TextView) ButterKnife.findById(this, R.id.doctorDepartment);
        if (doctorDepartment != null) {
            doctorDepartment.setText(info.getDoctorDepartment());
        }
        TextView doctorHospital = (TextView) ButterKnife.findById(this, R.id.doctorHos);
        if (doctorHospital != null) {
            doctorHospital.setText(info.getDoctorHospital());
        }
        // Location rows are appended to whatever the container already holds, one inflated row per
        // entry, in list order.
        LinearLayout locationContainer = (LinearLayout) ButterKnife.findById(this, R.id.location_container);
        if (locationContainer != null) {
            List<Location> locationList = info.getLocations();
            if (locationList != null) {
                for (int index = 0; index < locationList.size(); index ++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.doctor_info_doctor_location, locationContainer, false);
                    TextView hos = (TextView) ButterKnife.findById(view, R.id.hos);
                    if (hos != null) {
                        hos.setText(locationList.get(index).getHospitalName());
                    }
                    TextView department = (TextView) ButterKnife.findById(view, com.health.im.R.id.department);
                    if (department != null) {
                        department.setText(locationList.get(index).getHospitalDepartment());
                    }
                    // The separator inside a row is shown on every row but the last, so with three
                    // locations rows 0 and 1 show it and row 2 does not.
                    if (index < locationList.size() - 1) {
                        View span = ButterKnife.findById(view, R.id.span);
                        if (span != null) {
                            span.setVisibility(View.VISIBLE);
                        }
                    }
                    locationContainer.addView(view);
                }
            }
        }
        LinearLayout teamContainer = (LinearLayout) ButterKnife.findById(this, R.id.team_container);
        if (teamContainer != null) {
            // Declared final so each row's click listener can use it; each listener likewise
            // captures its own final team.
            final List<Team> teamList = info.getTeams();
            if (teamList != null) {
                for (int index = 0; index < teamList.size(); index++) {
                    final Team team = teamList.get(index);
                    View view = LayoutInflater.from(this).inflate(R.layout.doctor_info_doctor_team, teamContainer, false);
                    TextView name = (TextView) ButterKnife.findById(view, com.garbenor.library.R.id.name);
                    if (name != null) {
                        name.setText(team.getTeamName());
                    }
                    if (index < teamList.size() - 1) {
                        View span = ButterKnife.findById(view, R.id.span);
                        if (span != null) {
                            span.setVisibility(View.VISIBLE);
                        }
                    }
                    view.setClickable(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The page address is rebuilt on every tap, so it uses the host,
                            // hospital guid, user id and token current at that moment rather than
                            // when the row was built.
                            StringBuilder builder = new StringBuilder(SystemFunction.getHost());
                            builder.append("app/html/project/hulianwangyiyuan/expertTeam/teamDetail/index.html")
                                    .append("?").append("pageType").append("=").append("0")
                                    .append("&").append("appId").append("=").append(SystemFunction.getAppId())
                                    .append("&").append("hospitalGuid").append("=").append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
                                    .append("&").append("userGuid").append("=").append(AppSharedPreferencesHelper.getCurrentUid())
                                    .append("&").append("teamid").append("=").append(team.getTeamId())
                                    .append("&").append("teamname").append("=").append(team.getTeamName())
                                    .append("&").append("token").append("=").append(AppSharedPreferencesHelper.getCurrentUserToken());
                            IntentUtils.gotoWebActivity("", builder.toString());
                        }
                    });
                    teamContainer.addView(view);
                }
            }
            // The placeholder replaces the whole team container when the list is null or empty;
            // this toggle runs only when the team container itself was found.
            TextView no_team = (TextView) ButterKnife.findById(this, R.id.no_team);
            if (no_team != null) {
                if (teamList == null || teamList.isEmpty()) {
                    no_team.setVisibility(View.VISIBLE);
                    teamContainer.setVisibility(View.GONE);
                } else {
                    no_team.setVisibility(View.GONE);
                    teamContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        TextView doctorSkill = (TextView) ButterKnife.findById(this, R.id.doctor_skill);
        if (doctorSkill != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one shows the
            // shared empty-info text instead of a blank field.
            if (TextUtils.isEmpty(info.getSkill())) {
                doctorSkill.setText(R.string.empty_info);
            } else {
                doctorSkill.setText(info.getSkill());
            }
        }
        TextView doctorDescription = (TextView) ButterKnife.findById(this, R.id.doctor_description);
        if (doctorDescription != null) {
            if (TextUtils.isEmpty(info.getIntroduction())) {
                doctorDescription.setText(R.string.empty_info);
            } else {
                doctorDescription.setText(info.getIntroduction());
            }
        }
    }

    @Override
    public void onGetDoctorInfoError(String strError) {

    }
}
