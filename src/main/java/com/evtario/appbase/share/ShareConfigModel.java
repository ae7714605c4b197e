package com.evtario.appbase.share;

import java.io.Serializable;

/**
 * What is shared about the app: a title, a short text and the download page.
 */
public class ShareConfigModel implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable; toJavaObject fills the fields through
     * these setter names.
     */
    private static final long serialVersionUID = -2317845523390185713L;

    private String title;
    private String content;
    /**
     * Required: a config whose url is null is reported as an error instead of being shown.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
