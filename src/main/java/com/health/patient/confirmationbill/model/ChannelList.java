package com.health.patient.confirmationbill.model;

import java.io.Serializable;

/**
 * One payment channel an order can be paid through (an item of a reply's channel_list).
 */
public class ChannelList implements Serializable {
    /**
     * Serializable because the channel list travels in a Bundle. The fixed serialVersionUID keeps
     * the serialized form stable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
