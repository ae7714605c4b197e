package com.evtario.patientbase.bean;

import java.util.List;

/**
 * The hospital news of the home page: the logo of the news card and its notice lines.
 */
public class Notices {
    public String icon;
    /**
     * Null when no notice lines were set.
     */
    public List<NoticeItem> data;
}
