/*
 * Renders one schedule slot as a row with a time, an info line, a booking button and a
 * source-count label. The constructor that takes a schedule inflates layoutId() and then calls
 * setUI. setDoctorSchedule rebinds the row by running setUI again on the views found earlier.
 * setUI chooses the content from the appointment, fee and count flags, the slot's availability and
 * its isCurrent value. When an available slot's button is clicked, the row posts a
 * DoctorScheduleAppointmentEvent on the default EventBus. Subclasses change the layout and the
 * info and fee text by overriding the protected hooks.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

public class DoctorScheduleItemView extends SNSItemView{

    /**
     * Replaced on each rebind. The click listener reads this field at click time, so it always
     * posts whatever schedule is bound at that moment.
     */
    private DoctorSchedule mDoctorSchedule;
    boolean mShowAppointmentButton;
    boolean mShowFeeInfo;
    boolean mShowCountInfo;

	private TextView scheduleTime;
	private TextView scheduleInfo;
	private TextView scheduleBtn;
	private View scheduleDivider;
	private RelativeLayout scheduleLayout;
	private TextView signalSource;
	/**
	 * Protected so the V2 row can fill it. findViewById returns null when the inflated layout has
	 * no cost id.
	 */
	protected TextView cost;

	/**
	 * The flags and the schedule are stored before init because init calls setUI, which reads
	 * them.
	 */
	public DoctorScheduleItemView(Context context, DoctorSchedule info, boolean showAppointmentButton, boolean showFeeInfo,boolean showCountInfo)
	{
		super(context);
		mShowAppointmentButton = showAppointmentButton;
		mShowFeeInfo = showFeeInfo;
		mShowCountInfo = showCountInfo;
		mDoctorSchedule = info;
		init();
	}

	/**
	 * Leaves the row empty: no layout is inflated and no child views are looked up.
	 */
	public DoctorScheduleItemView(Context context) {
		super(context);
	}
	
	/**
	 * Depends on init having already run with a non-null schedule, because setUI uses the child
	 * views found there.
	 */
	public void setDoctorSchedule(DoctorSchedule info) {
		mDoctorSchedule = info;
		setUI();
	}
	
	public DoctorSchedule getDoctor() {
		return mDoctorSchedule;
	}

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Because init does nothing while no schedule is bound, an XML-inflated row ends up with
        // no children after this step.
        reset();
    }
    
    private void reset()
    {
        removeAllViews(); //dummy view 를 삭제하고
        init(); //실제 layout 을 다시 inflate 한다.  
    }
    /**
     * Hook that the V2 row overrides to inflate a different layout with the same view ids.
     */
    protected int layoutId(){
    	return R.layout.fragment_schedule_item;
    }
	private void init() {
		// With a null schedule nothing is inflated, and every child-view field stays null.
		if(mDoctorSchedule != null) {
			LayoutInflater factory = LayoutInflater.from(mContext);
			// Inflating with a null parent means the root element's layout_ attributes are not
			// applied.
			View convertView = factory.inflate(layoutId(), null);
			addView(convertView);
			
			scheduleTime = (TextView) convertView.findViewById(R.id.schedule_time);
			scheduleInfo = (TextView) convertView.findViewById(R.id.schedule_info);
			scheduleBtn = (TextView) convertView.findViewById(R.id.schedule_btn);
			scheduleDivider = convertView.findViewById(R.id.schedule_divider);
			scheduleLayout = (RelativeLayout) convertView.findViewById(R.id.schedule_layout);
			signalSource = (TextView) convertView.findViewById(R.id.signal_source);
			cost = (TextView)convertView.findViewById(R.id.cost);
			setUI();
		}
	}

	/**
	 * When the service type is empty, the text is left as it was, which on a recycled row is the
	 * previous binding's text.
	 */
	protected void didNotShowAppointmentBtn(DoctorSchedule doctorSchedule,TextView Info)
	{
        if(!StringUtil.isEmpty(doctorSchedule.getRegServiceType()))
        {
			Info.setText(doctorSchedule.getRegClass());
        }
	}
	
	protected void showFeedInfo(Context context,DoctorSchedule doctorSchedule,TextView Info)
	{
        // Uses the util's text as-is. Only the colouring below depends on whether it contains the
        // currency string.
        String money = DoctorScheduleUtil.getScheduleInfo(context, doctorSchedule);
        if(TextUtils.isEmpty(money)){
        	Info.setText("");
        } else if(money.contains(getContext().getString(R.string.yuan))){
	        // highlight the amount after the last space
	        int lastSpaceIndex = money.lastIndexOf(' ');
	        // For example, a 10-character string whose last space is at index 5 gets indices 6 to
	        // 9 coloured red. With no space at all, lastIndexOf returns -1, so the span starts at
	        // 0 and the whole string turns red.
	        SpannableString style = new SpannableString(money);
	        style.setSpan(new ForegroundColorSpan(Color.RED),
	        		lastSpaceIndex + 1, money.length(),
	                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        Info.setText(style);
        } else {
        	Info.setText(money);
        }
	}
	
	/**
	 * In this base row it behaves exactly like didNotShowAppointmentBtn; the V2 row overrides
	 * both.
	 */
	protected void didNtShowFeedInfo(DoctorSchedule doctorSchedule,TextView Info)
	{

        if(!StringUtil.isEmpty(doctorSchedule.getRegServiceType()))
        {
            Info.setText(doctorSchedule.getRegClass());
        }
       
	}
	
	private void setUI() {
        if(mDoctorSchedule == null)
        {
            Logger.e("mDoctorSchedule is null");
            return;
        }
        // A schedule without deptIdFromHIS renders as a bare divider, and every later step is
        // skipped.
        if(mDoctorSchedule.getDeptIdFromHIS() == null)
        {
            scheduleDivider.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.GONE);
            return;
        }
        else
        {
            scheduleDivider.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.VISIBLE);
        }
        
		scheduleTime.setText(DoctorScheduleUtil.getScheduleTime(mDoctorSchedule));
		scheduleInfo.setVisibility(View.VISIBLE);
        // If the button is hidden, the fee and count flags are ignored. Otherwise the fee flag
        // picks the info text, and availability and isCurrent style the button.
        if(!mShowAppointmentButton  )
        {
            didNotShowAppointmentBtn(mDoctorSchedule,scheduleInfo);
            scheduleBtn.setVisibility(View.GONE);
        }
        else
        {
        	if(mShowFeeInfo){
        		showFeedInfo(mContext,mDoctorSchedule,scheduleInfo);
        	}else{
        		didNtShowFeedInfo(mDoctorSchedule,scheduleInfo);
        	}
        	scheduleBtn.setVisibility(View.VISIBLE);
            if(mDoctorSchedule.isAvailable())
            {
                scheduleBtn.setEnabled(true);
                scheduleBtn.setClickable(true);
                // A new listener is installed on every bind of an available slot, replacing the
                // one from the previous binding.
                scheduleBtn.setOnClickListener(new View.OnClickListener() {
					
					
					@Override
					public void onClick(View v) {
                        // Re-checked at click time because the row may have been rebound since the
                        // listener was set.
                        if(mDoctorSchedule == null || mDoctorSchedule.getDeptIdFromHIS() == null)
                            return;
						EventBus.getDefault().post(new DoctorScheduleAppointmentEvent(mDoctorSchedule));
					}
				});
            }
            else
            {
	            scheduleBtn.setEnabled(false);
	            scheduleBtn.setClickable(false);
                scheduleBtn.setTextColor(getResources().getColor(R.color.btn_enable_color));
	        }
            // When the value is 1, the current-slot style is applied and the source label is
            // hidden; any other value shows the schedule style and the label.
            if(1==mDoctorSchedule.isCurrent())
            {
            	scheduleBtn.setBackgroundResource(R.drawable.attention_bg);
            	scheduleBtn.setTextColor(getResources().getColor(R.color.white));
                scheduleBtn.setText(R.string.register_label);
                signalSource.setVisibility(View.GONE);
            }
            else
            {
                signalSource.setVisibility(View.VISIBLE);
                scheduleBtn.setBackgroundResource(R.drawable.hos_detail_call_bg);
                scheduleBtn.setTextColor(getResources().getColor(R.color.primary));
                scheduleBtn.setText(R.string.schedule_label);

                // When the count flag is off, the label is visible but its text is not updated by
                // this binding.
                if(mShowCountInfo){
	                if (TextUtils.isEmpty(mDoctorSchedule.getRegNumText())) {
	        			signalSource.setText("");
	        		} else {
	        			signalSource.setText(mDoctorSchedule.getRegNumText());
	        		}
                }
           }
        }
	}
}
