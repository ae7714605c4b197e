/*
 * Same adapter behaviour, but its factory override makes every newly created row a
 * DoctorScheduleItemViewV2.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

public class DoctorScheduleAdapterV2 extends DoctorScheduleAdapter{
	
	public DoctorScheduleAdapterV2(Context context) {
		super(context);
	}
	@Override
	protected DoctorScheduleItemView ItemViewInstance(Context context,
			DoctorSchedule info, boolean showAppointmentButton,
			boolean showFeeInfo, boolean showCountInfo) {
		
		return new DoctorScheduleItemViewV2(context, info, showAppointmentButton, showFeeInfo, showCountInfo);
	}

}
