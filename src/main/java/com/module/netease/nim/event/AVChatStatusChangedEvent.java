/*
 * Describes one change in a call's status: which of the four TYPE codes happened, on which
 * channel, and for which account. The three call fields are fixed at construction. The order info
 * is the only mutable part and may stay null. VideoTreatmentHelper reads that order info to find
 * the order id, and the presenter sends the type, channel and account to the server.
 */
package com.module.netease.nim.event;

import com.module.netease.nim.bean.VideoTreatmentOrderInfo;

public class AVChatStatusChangedEvent {

    /**
     * 接听电话
     */
    public static final String TYPE_CALL_AGREE = "0";

    /**
     * 拒绝通话
     */
    public static final String TYPE_CALL_REJECT = "1";

    /**
     * 挂电话
     */
    public static final String TYPE_CALL_HANG_UP = "2";

    /**
     * 呼入
     */
    public static final String TYPE_CALL_INCOMING = "3";

    /**
     * Expected to hold one of the TYPE constants, but the constructor does not check it.
     */
    private final String type;

    private final String channel_id;

    private final String account;

    /**
     * Stays null unless the setter is called, and the helper then reports with an empty order id.
     */
    private VideoTreatmentOrderInfo videoTreatmentOrderInfo;

    public AVChatStatusChangedEvent(String type, String channel_id, String account) {
        this.type = type;
        this.channel_id = channel_id;
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getAccount() {
        return account;
    }

    public VideoTreatmentOrderInfo getVideoTreatmentOrderInfo() {
        return videoTreatmentOrderInfo;
    }

    public void setVideoTreatmentOrderInfo(VideoTreatmentOrderInfo videoTreatmentOrderInfo) {
        this.videoTreatmentOrderInfo = videoTreatmentOrderInfo;
    }
}
