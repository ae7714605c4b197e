/*
 * A serializable holder for three int date fields, each 0 until set. Nothing here checks their
 * ranges or converts them.
 */
package com.evtario.mvp.articlelist.model;

import java.io.Serializable;

/**
 * A date in java.util.Date offsets: year since 1900, month 0-11, day of month.
 */
public class TimeInfo implements Serializable {
    /**
     * A fixed serialVersionUID, so serialized copies keep matching as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 545363681616962640L;

    private int year;
    private int month;
    private int date;

    public TimeInfo() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
