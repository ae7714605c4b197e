package com.health.patient.doctorscheduleinfo;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Registration for an ordinary number without a named doctor: booked through the PT request
 * (registerAppointmentCreateByTimeSlotPT). Extras: doctor_info, schedule_info,
 * is_no_doctor_ordinary_number.
 */
public class SpecialDoctorScheduleInfoActivity extends DoctorScheduleInfoActivity {

    @Override
    protected void createAppointment(EvtarioHttpRequestUtil request, String cardId, HttpRequestListener listener) {
        // Takes the same inputs as the base booking but sends them through
        // registerAppointmentCreatePT, with the department first and one empty field. The rest of
        // the screen is inherited.
        request.registerAppointmentCreatePT(mSchedule.getDeptIdFromHIS(), mDoctorInfo.getUserGuid(), cardId,
                mSchedule.getRegDate(), String.valueOf(mSchedule.getRegTimeType()), mStartTime, mEndTime,
                mTimeSlotSeq, mSchedule.getInfoId(), "", AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }
}
