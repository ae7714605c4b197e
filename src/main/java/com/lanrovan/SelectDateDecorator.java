/*
 * Decides for each calendar cell whether its day can be picked: the cell's date is turned into a
 * string with the stored format and looked up in the list of allowed date strings.
 */
package com.lanrovan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;
import java.util.List;

public class SelectDateDecorator implements CalendarCellDecorator {
    private String dateFormatStr;
    private List<String> availableDateList;

    public SelectDateDecorator(String dateFormatStr,List<String> availableDateList) {
        this.dateFormatStr = dateFormatStr;
        this.availableDateList = availableDateList;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String dateStr = CalendarUtil.getDate(date, dateFormatStr);
        // The match is exact string equality, so list entries must be written in the same format
        // as dateFormatStr.
        if (availableDateList.contains(dateStr)) {
            cellView.setClickable(true);
            cellView.setSelectable(true);
        }else {
            cellView.setClickable(false);
            cellView.setSelectable(false);
        }

    }
}
