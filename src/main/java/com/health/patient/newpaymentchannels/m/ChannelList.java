/*
 * Serializable wrapper for the Channel beans parsed from the channel reply. The setter keeps the
 * given list itself and does not copy it.
 */
package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of an order (reply of getChannelInfoList).
 */
public class ChannelList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
