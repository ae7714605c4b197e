package com.evtario.appbase.netease;

import com.evtario.appbase.bean.CheckVideoChatModel;

/**
 * Where the NIM module should go next: start a video chat (type 1) or a video treatment (type 2)
 * with the accounts in the model.
 */
public class NimNavigationItem {

    public static final int TYPE_START_VIDEO_CHAT = 1;
    public static final int TYPE_START_VIDEO_TREATMENT = 2;

    private final CheckVideoChatModel model;
    private final int type;
    private final String videoTreatmentOrderId;

    public NimNavigationItem(CheckVideoChatModel model, int type) {
        // A video-chat item carries no order, so the id defaults to "" rather than null.
        this(model, type, "");
    }

    public NimNavigationItem(CheckVideoChatModel model, int type, String videoTreatmentOrderId) {
        this.model = model;
        this.type = type;
        this.videoTreatmentOrderId = videoTreatmentOrderId;
    }

    public CheckVideoChatModel getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    /**
     * A type other than 1 or 2 makes both this and isStartVideoTreatment false.
     */
    public boolean isStartVideoChat() {
        return type == TYPE_START_VIDEO_CHAT;
    }

    public boolean isStartVideoTreatment() {
        return type == TYPE_START_VIDEO_TREATMENT;
    }

    public String getVideoTreatmentOrderId() {
        return videoTreatmentOrderId;
    }
}
