/*
 * A bean filled from the home page answer, whose names keep the answer's underscore keys so they
 * map by property name. RecyclerSummaryActivity gets one grid card per entry of item_list_array
 * and splits banner_array into image and link lists. infos counts toward an empty page, and
 * feed_array drives the feed card.
 */
package com.health.patient.tabsummary;

import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.mvp.feed.FeedItem;
import com.evtario.patientbase.bean.Notices;

import java.util.List;

/**
 * The "data" of patientFirstPage: banners, hospital news, the groups of the function grid and the
 * feed articles.
 */
public class FirstPageModel {
    private List<BannerItem> banner_array;
    /**
     * A single Notices object, not a list. A null value is one of the four conditions
     * RecyclerSummaryActivity.isEmpty needs to call the page empty.
     */
    private Notices infos;
    /**
     * Each element is one group, and each group becomes one grid card, in this order.
     */
    private List<FirstPageItemListModel> item_list_array;
    private List<FeedItem> feed_array;

    public List<BannerItem> getBanner_array() {
        return banner_array;
    }

    public void setBanner_array(List<BannerItem> banner_array) {
        this.banner_array = banner_array;
    }

    public Notices getInfos() {
        return infos;
    }

    public void setInfos(Notices infos) {
        this.infos = infos;
    }

    public List<FirstPageItemListModel> getItem_list_array() {
        return item_list_array;
    }

    public void setItem_list_array(List<FirstPageItemListModel> item_list_array) {
        this.item_list_array = item_list_array;
    }

    public List<FeedItem> getFeed_array() {
        return feed_array;
    }

    public void setFeed_array(List<FeedItem> feed_array) {
        this.feed_array = feed_array;
    }

    /** One banner picture and the page it opens. */
    public static class BannerItem {
        private String title;
        private String image_url;
        /**
         * RecyclerSummaryActivity passes href unchanged to the banner provider, and a tap on a
         * picture opens nothing when the provider gives back an empty href.
         */
        private String href;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
