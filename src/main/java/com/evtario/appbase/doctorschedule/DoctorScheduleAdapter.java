/*
 * Binds a list of DoctorSchedule items to rows in a list widget. getView reuses a recycled row
 * when it is already a schedule item view, and rebinds it through the ViewHolder stored in its
 * tag. Otherwise it builds a new row through the overridable ItemViewInstance factory. The three
 * display flags are copied into a row only when that row is created, so setEnableAppointment
 * should be called before rows are first drawn.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class DoctorScheduleAdapter extends MyBaseAdapter<DoctorSchedule>
{
    public DoctorScheduleAdapter(Context context)
    {
        super(context);
    }
    
    /**
     * Factory hook that subclasses override to supply a different row class. It runs only when no
     * reusable row is available.
     */
    protected DoctorScheduleItemView ItemViewInstance(
            Context context, DoctorSchedule info, boolean showAppointmentButton, boolean showFeeInfo, boolean showCountInfo)
    {
        return new DoctorScheduleItemView(context, info, showAppointmentButton, showFeeInfo, showCountInfo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View returnView = convertView;
        DoctorSchedule info = getItem(position);
        // A recycled row keeps the display flags it was created with; only its schedule is
        // replaced.
        if(returnView instanceof DoctorScheduleItemView)
        {
            ViewHolder holder = (ViewHolder)returnView.getTag();
            holder.setDoctorSchedule(info);
        }
        else
        {
        	DoctorScheduleItemView itemView = ItemViewInstance(mContext, info, mShowAppointmentButton, mShowFeeInfo, mShowCountInfo);
            ViewHolder holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            returnView = itemView;
        }

        return returnView;
    }

    @Override
    public int getCount()
    {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DoctorSchedule getItem(int position)
    {
        // Returns null past the end of the list. The row then logs the null and keeps whatever it
        // showed before.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public static class ViewHolder 
    {
        DoctorScheduleItemView view;

        public ViewHolder(DoctorScheduleItemView itemView)
        {
            view = itemView;
        }
        public void setDoctorSchedule(DoctorSchedule info)
        {
            view.setDoctorSchedule(info);
        }
    }

    /**
     * All three flags default to false, so rows show class text with no booking button until
     * setEnableAppointment is called.
     */
    boolean mShowAppointmentButton = false;
    boolean mShowFeeInfo = false;
    boolean mShowCountInfo = false;
    public void setEnableAppointment(boolean showAppointmentButton, boolean showFeeInfo, boolean showCountInfo)
    {
        mShowAppointmentButton = showAppointmentButton;
        mShowFeeInfo = showFeeInfo;
        mShowCountInfo = showCountInfo;
    }

	/**
	 * Replaces the contents of the existing list in place rather than swapping the reference, then
	 * asks the widget to redraw.
	 */
	public void alertData(List<DoctorSchedule> list) 
	{
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}
}
