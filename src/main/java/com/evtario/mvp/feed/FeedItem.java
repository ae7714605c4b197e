package com.evtario.mvp.feed;

/**
 * One article of the home feed: title, short summary, optional picture and the page it opens.
 */
public class FeedItem {
    private String title;
    private String summary;
    /**
     * Address of the picture, shown only by adapters built with showImage.
     */
    private String icon;
    /**
     * Page the article opens. The feed row itself does not show it.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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
