/*
 * Variant of DoctorSchedulingFragment that swaps in its own layout and a DoctorScheduleAdapterV2,
 * always lists current-day rows and always enables the appointment button, fee and count. Doctor
 * info can come straight from newInstance instead of the arguments bundle.
 */
package com.health.patient.doctorschedule;

import android.content.Context;
import android.os.Bundle;

import com.health.patient.util.PatientUtil;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapter;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapterV2;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.List;

public class DoctorSchedulingFragmentV2 extends DoctorSchedulingFragment {

    public static DoctorSchedulingFragmentV2 newInstance(Bundle bundle, DoctorInfo doctor){
        DoctorSchedulingFragmentV2 fragment = new DoctorSchedulingFragmentV2();
        fragment.setDoctorInfo(doctor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapterEnable() {
        // Time slots stay on unless the DoctorDetailActivity configs contain without_time; a null
        // or empty config list keeps the default of true.
        mShowTimeSlot = true;
        List<String> configs = PatientUtil.getActivityConfigs(getActivity(), "DoctorDetailActivity");
        if (configs != null && !configs.isEmpty()) {
            mShowTimeSlot = !configs.contains("without_time");
        }

        mAdpater.setEnableAppointment(true, true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor_scheduling_v2;
    }

    @Override
    protected boolean showGuaHao() {
        return true;
    }

    @Override
    protected DoctorScheduleAdapter getAdapter(Context context) {
        return new DoctorScheduleAdapterV2(context);
    }
}
