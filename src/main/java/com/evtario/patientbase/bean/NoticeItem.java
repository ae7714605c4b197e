package com.evtario.patientbase.bean;

/**
 * One hospital notice line: its icon and title.
 */
public class NoticeItem {
    /**
     * Public fields, filled directly. Either may be null.
     */
    public String icon;
    public String title;
}
