/*
 * Full-screen popup holding a single-selection calendar between a cancel button and a confirm
 * button. The constructor inflates the layout and wires the buttons. Callers then call setData to
 * fill the date range, optionally call adjustCalendarSize to size the content to that range, and
 * register listeners. Both buttons route through one onClick that tells them apart by Integer view
 * tags; each path notifies its listener, if one is set, and then dismisses the popup.
 */
package com.lanrovan;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.evtario.appbase.R;
import com.seldafen.util.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDatePopWindow extends PopupWindow implements View.OnClickListener{
    private static final String TAG = SelectDatePopWindow.class.getSimpleName();

    private static final int VIEW_TAG_CANCEL_BTN = 1;
    private static final int VIEW_TAG_CONFIRM_BTN = 2;

    private final Context context;
    private View rootView;
    private CalendarPickerView calendarPickerView;
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * Set by setData and read by adjustCalendarSize, so sizing must follow setData to match the
     * current range.
     */
    private boolean isSameMonth = false;

    private View.OnClickListener onCancelClickListener;

    public SelectDatePopWindow(Context context){
        super();

        this.context = context;

        initView();
    }

    @Override
    public void update(int width, int height) {
        super.update(width, height);
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.select_date_popwindow, null);


        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.color_B3000000));
        // The color drawable fills the whole match-parent window around the content layout.
        this.setBackgroundDrawable(dw);

        calendarPickerView = (CalendarPickerView) ButterKnife.findById(rootView, R.id.calendar_view);
        calendarPickerView.setBackgroundResource(R.drawable.date_dialog_bg);

        TextView cancelBtn = (TextView) ButterKnife.findById(rootView, R.id.btn_left);
        // Tags, not view IDs, are what onClick switches on.
        cancelBtn.setTag(VIEW_TAG_CANCEL_BTN);
        cancelBtn.setOnClickListener(this);

        TextView confirmBtn = (TextView) ButterKnife.findById(rootView, R.id.btn_right);
        confirmBtn.setTag(VIEW_TAG_CONFIRM_BTN);
        confirmBtn.setOnClickListener(this);
    }

    public void setData(Date minDate, Date maxDate, Date selectedDate, List<CalendarCellDecorator> decorators){
        // Without both bounds the picker is left uninitialized and isSameMonth keeps its previous
        // value.
        if (null == minDate || null == maxDate){
            Logger.e(TAG, "minDate or maxDate is null!");
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maxDate);
        // CalendarPickerView treats the max date as exclusive, so one day is added to keep maxDate
        // itself selectable: a range ending March 31 is passed as ending April 1.
        calendar.add(Calendar.DATE, 1);
        Date tmpMaxDate = calendar.getTime();

        if (CalendarUtil.isSameMonth(minDate, maxDate)){
            isSameMonth = true;
        } else {
            isSameMonth = false;
        }

        if (null != decorators){
            // A null list leaves any decorators set by an earlier call in place.
            calendarPickerView.setDecorators(decorators);
        }

        // With no selected date, nothing is preselected.
        if (null == selectedDate){
            calendarPickerView.init(minDate, tmpMaxDate)
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
        } else {
            calendarPickerView.init(minDate, tmpMaxDate)
                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(selectedDate);
        }
    }

    public void adjustCalendarSize(){
        int windowWidth = context.getResources().getDimensionPixelOffset(R.dimen.dimen_dp_300);
        int windowHeight = 0;

        // A range within one month gets the dimen_dp_350 height and anything wider gets the
        // dimen_dp_400 height; the width is the same either way.
        if(isSameMonth){
            windowHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_dp_350);
        } else {
            windowHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_dp_400);
        }

        View view = ButterKnife.findById(getContentView(), R.id.content_layout);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // If the view has no layout params, its size is left as inflated.
        if(null == layoutParams){
            Logger.i(TAG, "layoutParams is null!");
            return;
        }

        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        view.setLayoutParams(layoutParams);
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener){
        onCancelClickListener = onClickListener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener){
        this.onDateSelectedListener = onDateSelectedListener;
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer)v.getTag();
        switch (tag){
            case VIEW_TAG_CANCEL_BTN:
                // The cancel listener receives the tapped view and runs before the popup is
                // dismissed.
                handleCancelClickEvent(v);
                break;
            case VIEW_TAG_CONFIRM_BTN:
                handleConfirmClickEvent();
                break;
            default:
                break;
        }
    }

    private void handleCancelClickEvent(View view){
        if(null != onCancelClickListener){
            onCancelClickListener.onClick(view);
        }

        dismiss();
    }

    private void handleConfirmClickEvent(){
        if (null != onDateSelectedListener) {
            // Passes the picker's current selection, which can be null if the user selected no
            // date.
            onDateSelectedListener.onDateSelectedListener(calendarPickerView.getSelectedDate());
        }

        dismiss();
    }

    /**
     * Callback for the confirm button, receiving the selected date.
     */
    public interface OnDateSelectedListener {
        public void onDateSelectedListener(Date selectDate);
    }
}
