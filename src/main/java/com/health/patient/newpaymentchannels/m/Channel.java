/*
 * Serializable bean for one payment channel. It is filled from the channel reply and can travel
 * between screens as an Intent extra. Its three string fields keep whatever the server sends,
 * without any checks.
 */
package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;

/**
 * One payment channel; channelType "1" pays through Ping++, "0" is a confirmed card payment.
 */
public class Channel implements Serializable {
    /**
     * Fixed, so that a Channel serialized by one screen and read back by another matches this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String channelId;
    private String channelType;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
