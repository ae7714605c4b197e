/*
 * Variant row that inflates the v2 layout and puts the department in front of the class on the
 * info line, separated by four spaces. When fees are shown, it moves the cost into the separate
 * cost view instead of the info line. Every other behaviour, including button handling and the
 * click event, comes from the base row.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.util.StringUtil;

public class DoctorScheduleItemViewV2 extends DoctorScheduleItemView{
	
	public DoctorScheduleItemViewV2(Context context) {
		super(context);
	}

	public DoctorScheduleItemViewV2(Context context, DoctorSchedule info, boolean showAppointmentButton, boolean showFeeInfo,boolean showCountInfo)
	{
		super(context,info,showAppointmentButton,showFeeInfo,showCountInfo);
	}

	@Override
	protected int layoutId() {
		return R.layout.fragment_schedule_item_v2;
	}

	@Override
	protected void didNotShowAppointmentBtn(DoctorSchedule doctorSchedule,TextView Info)
	{
	   if(!StringUtil.isEmpty(doctorSchedule.getRegServiceType()))
	    {
			// For example, department "Cardiology" and class "Expert" give "Cardiology    Expert".
			// A null value is appended as the text "null".
			Info.setText(new StringBuilder().append(doctorSchedule.getRegDepartment())
					.append("    ").append(doctorSchedule.getRegClass()));
	    }
	}
	
	@Override
	protected void showFeedInfo(Context context,DoctorSchedule doctorSchedule,TextView Info)
	{
		// Unlike the other hooks, this one sets the info line even when the service type is empty.
		StringBuilder deptName=new StringBuilder();
		deptName.append(doctorSchedule.getRegDepartment());
		deptName.append("    ");
		deptName.append(doctorSchedule.getRegClass());
		Info.setText(deptName);
        // The cost view is filled only when the v2 layout provides it.
        if(cost != null){
        	cost.setVisibility(View.VISIBLE);
	        StringBuilder time = new StringBuilder();
	        String costValue = doctorSchedule.getRegCost();
			if(!StringUtil.isEmpty(costValue))
	        {
	            // time is always empty at this point, so no separator is added.
	            if(time.length() > 0)
	                time.append(' ');
	            // The cost is formatted by the util first, then inserted into the
	            // register_info_label_v2 format string.
	            String number = DoctorScheduleUtil.getMoneyFormat(costValue);
                time.append(context.getString(R.string.register_info_label_v2, number));
	        }
	        String money = time.toString();
	        if(TextUtils.isEmpty(money)){
	        	if(cost != null){
	        		cost.setText("");
	        	}
	        } else {
	        	cost.setText(money);
	        }
        }
	}
	
	@Override
	protected void didNtShowFeedInfo(DoctorSchedule doctorSchedule,TextView Info)
	{

        if(!StringUtil.isEmpty(doctorSchedule.getRegServiceType()))
        {
            Info.setText(new StringBuilder().append(doctorSchedule.getRegDepartment())
            		.append("    ").append(doctorSchedule.getRegClass()));
        }
       
	}
}
