package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One entry of a server list shown as an icon with a title; tapping it opens its page (url).
 */
public class CommonList implements Serializable {
    /**
     * Keep this value fixed; a new value makes previously serialized entries unreadable
     * (InvalidClassException).
     */
    private static final long serialVersionUID = 5204618297510436772L;

    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
