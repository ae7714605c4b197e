/*
 * Listens on the default EventBus for call status changes and forwards each one to the status
 * presenter, along with the order id taken from the event. Call init to start receiving events and
 * unregisterEventBus to stop. Only the events posted between those two calls are reported.
 */
package com.module.netease.nim.videotreatment;

import android.content.Context;
import android.text.TextUtils;

import com.module.netease.nim.bean.VideoTreatmentOrderInfo;
import com.module.netease.nim.event.AVChatStatusChangedEvent;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class VideoTreatmentHelper{

    private final static String TAG = VideoTreatmentHelper.class.getSimpleName();

    private final ReportVideoTreatmentStatusContract.Presenter reportTreatmentStatusPresenter;

    public VideoTreatmentHelper(Context context) {
        reportTreatmentStatusPresenter = new ReportVidoeChatStatusPresenter(context);
    }

    public void init() {
        EventBus.getDefault().register(this);
    }

    /**
     * The onEventMainThread name makes greenrobot EventBus deliver these events on the Android
     * main thread.
     */
    public void onEventMainThread(AVChatStatusChangedEvent event) {
        // Defaults to empty so that a report is still sent when the event has no order info or an
        // empty order id. The error log marks that case.
        String videoTreatmentOrderId = "";
        VideoTreatmentOrderInfo videoTreatmentOrderInfo = event.getVideoTreatmentOrderInfo();
        if (videoTreatmentOrderInfo == null || TextUtils.isEmpty(videoTreatmentOrderInfo.getOrderId())) {
            Logger.e(TAG, "Receive \"AVChatStatusChangedEvent\", but \"videoTreatmentOrderId\" is empty!");
        } else {
            videoTreatmentOrderId = videoTreatmentOrderInfo.getOrderId();
        }
        reportTreatmentStatusPresenter.reportVideoTreatmentStatus(videoTreatmentOrderId, event);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
