/*
 * Carries a button action from an appointment entry: an InfoListModel plus one of four TYPE_
 * constants naming the chosen action. The type is fixed at construction, while the public model
 * field can be replaced afterwards.
 */
package com.health.patient.myorder.event;

import com.health.patient.myorder.model.InfoListModel;

/**
 * 约诊按钮事件
 */
public class AppointmentEvent {
    public static final int TYPE_GOTO_PAY = 1;  //去支付
    public static final int TYPE_MAKE_APPOINTMENT_AGAIN = 2;    //重新发起约诊
    public static final int TYPE_CONTACT_DOCTOR = 3;    //联系医生
    public static final int TYPE_CONTACT_CUSTOMER_SERVICE = 4;  //联系客服
    private final int eventType;
    public InfoListModel mInfoListModel;

    public AppointmentEvent(InfoListModel mInfoListModel, int eventType) {
        this.eventType = eventType;
        this.mInfoListModel = mInfoListModel;
    }

    public int getEventType() {
        return eventType;
    }

    public InfoListModel getmInfoListModel() {
        return mInfoListModel;
    }
}
