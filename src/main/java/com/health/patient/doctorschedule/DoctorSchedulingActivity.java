/*
 * Hosts a DoctorSchedulingFragment for the doctor passed in the launching intent and titles the
 * screen with that doctor's name; without a doctor it finishes at once.
 */
package com.health.patient.doctorschedule;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.R;
import com.seldafen.util.Logger;

public class DoctorSchedulingActivity extends PatientBaseActivity {

    private DoctorInfo mDoctorInfo;

    @BindView(R.id.title)TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_doctor_scheduing);
    }



    /**
     * Android calls this when setContentView installs the layout, so this setup runs inside
     * onCreate once the views exist.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mDoctorInfo = bd.getParcelable("doctor_info");
            // The same extras bundle becomes the fragment's arguments, so this flag tells the
            // fragment not to expand its list to full height.
            bd.putBoolean(DoctorSchedulingFragment.INTENT_PARAMS_EXPAND_LIST_VIEW, false);
        }
        if (mDoctorInfo == null) {
            Logger.e("hos info is null");
            finish();
        } else {
            initTitle();
            title.setText(mDoctorInfo.getDoctor_name());
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            DoctorSchedulingFragment fragment = DoctorSchedulingFragment.newInstance(bd);
            // The fragment is added only when the container is empty, so a second copy is not
            // stacked over one already there; the transaction is committed either way.
            if (getSupportFragmentManager().findFragmentById(com.galberex.center.R.id.content) == null) {
                transaction.add(com.galberex.center.R.id.content, fragment);
            }
            transaction.commit();
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.doctor_scheduling, backClickListener);
    }
}
