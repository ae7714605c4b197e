/*
 * Turns a status change event and an order id into a report request, then logs the outcome. It
 * builds its own interactor from the context and passes itself as the network listener. As a
 * result, the outcome reaches only the debug log, and no caller learns whether the report
 * succeeded.
 */
package com.module.netease.nim.videotreatment;

import android.content.Context;

import com.module.netease.nim.event.AVChatStatusChangedEvent;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

/**
 * 发送视频看诊状态
 */

public class ReportVidoeChatStatusPresenter implements ReportVideoTreatmentStatusContract.Presenter, NetworkRequestListener {

    private static final String TAG = ReportVidoeChatStatusPresenter.class.getSimpleName();

    private ReportVideoTreatmentStatusContract.Interactor interactor;

    public ReportVidoeChatStatusPresenter(Context context) {
        interactor = new ReportVideoTreatmentStatusInteractor(context);
    }

    @Override
    public void reportVideoTreatmentStatus(String videoTreatmentOrderId, AVChatStatusChangedEvent event) {
        // The argument order maps the event type to state, the order id to rid, and the account to
        // from, matching the interactor's parameters.
        interactor.reportVideoTreatmentStatus(
                event.getType(),
                videoTreatmentOrderId,
                event.getChannel_id(),
                event.getAccount(),
                this);
    }

    @Override
    public void onSuccess(String result) {
        Logger.d(TAG, "Report video treatment status success");
    }

    @Override
    public void onFailure(String error) {
        Logger.d(TAG, "Report video treatment status failed. error: " + error);
    }
}
