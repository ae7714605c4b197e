/*
 * Pairs the two roles of status reporting. The presenter takes an order id and a status event,
 * while the interactor takes the flattened fields and a callback listener.
 */
package com.module.netease.nim.videotreatment;

import com.module.netease.nim.event.AVChatStatusChangedEvent;
import com.evtario.mvp.base.NetworkRequestListener;

public class ReportVideoTreatmentStatusContract {

    interface Presenter {

        void reportVideoTreatmentStatus(String videoTreatmentOrderId, AVChatStatusChangedEvent event);
    }

    interface Interactor {

        /**
         * The presenter fills from with the event's account.
         */
        void reportVideoTreatmentStatus(String state, String rid, String channel_id, String from, NetworkRequestListener networkRequestListener);
    }
}
