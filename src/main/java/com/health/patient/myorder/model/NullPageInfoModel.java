/*
 * Holds the three values of the empty order page; MyOrderActivity's binder binds a title, icon and
 * content view to show them.
 */
package com.health.patient.myorder.model;

import java.io.Serializable;

/**
 * What the empty order page shows: title, icon url and text.
 */
public class NullPageInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Address of the icon image, not the image itself.
     */
    private String url;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
