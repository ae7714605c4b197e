package com.lanrovan;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * times-square's month list with an inclusive date range: init(min, max, mode) lets the user pick
 * any day from min to max, and isSameMonth tells whether that range lies in one month.
 */
public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    private boolean mSameMonth;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the months from min to max; max itself can be selected. A null selected date (no day
     * chosen yet) selects nothing.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SelectionMode mode) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maxDate);
        // times-square treats the end date as exclusive, so one day is added. Example: max 31 Jan
        // gives end 1 Feb, and 31 Jan stays selectable.
        calendar.add(Calendar.DATE, 1);
        Date endDate = calendar.getTime();
        // Compared on maxDate, not endDate: 1 Jan to 31 Jan would otherwise count as two months.
        mSameMonth = CalendarUtil.isSameMonth(minDate, maxDate);
        init(minDate, endDate).inMode(mode);
        return new FluentInitializer() {
            @Override
            public FluentInitializer withSelectedDate(Date selectedDate) {
                return withSelectedDates(selectedDate == null
                        ? Collections.<Date>emptyList() : Collections.singletonList(selectedDate));
            }
        };
    }

    /**
     * True when the range given to the last init lies within one month.
     */
    public boolean isSameMonth() {
        return mSameMonth;
    }
}
