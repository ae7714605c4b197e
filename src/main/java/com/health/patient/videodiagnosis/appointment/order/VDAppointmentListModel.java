/*
 * Holds one page of the appointment-list response: a title, the rows, and the empty-page info.
 * getList exposes the rows to the paging base class. Entity is one appointment row. Its status
 * code drives highlighting, and its optStatus code picks which single action button the row may
 * show. One nullable getter, getAppointTime, turns a null or empty value into an empty string.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.text.TextUtils;

import com.health.patient.myorder.model.NullPageInfoModel;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.view.paging.PagingLoadModel2;
import com.evtario.patientbase.bean.Order;

import java.util.List;

/**
 * 预约订单列表页面数据层。
 */
public class VDAppointmentListModel extends PagingLoadModel2<VDAppointmentListModel.Entity> {
    /**
     * The presenter passes this to refreshTitle, and the activity falls back to a default title
     * when it is empty.
     */
    private String title;

    private List<Entity> infoList;

    /**
     * Read by the presenter only when the accumulated list is empty, to fill the empty view.
     */
    private NullPageInfoModel nullPageInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Entity> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Entity> infoList) {
        this.infoList = infoList;
    }

    @Override
    public List<Entity> getList() {
        return infoList;
    }

    public NullPageInfoModel getNullPageInfo() {
        return nullPageInfo;
    }

    public void setNullPageInfo(NullPageInfoModel nullPageInfo) {
        this.nullPageInfo = nullPageInfo;
    }

    /**
     * One appointment order row. The activity reads orderId, serviceTele, doctorGuid and
     * paymentInfo when a row or one of its buttons is clicked.
     */
    static class Entity {
        /**
         * Server status codes 0 to 5. Only the first three count toward highlighting.
         */
        private static final int STATUS_WAIT_FOR_PAYMENT = 0;
        private static final int STATUS_WAIT_FOR_SERVICE = 1;
        private static final int STATUS_NOT_SERVED = 2;
        private static final int STATUS_COMPLETED = 3;
        private static final int STATUS_CANCELLED = 4;
        private static final int STATUS_REFUNDED = 5;

        /**
         * Values of optStatus. Each predicate below matches exactly one value, so at most one of
         * the three buttons is flagged.
         */
        private static final int FLAG_HIDE_ALL_BUTTONS = 0;
        private static final int FLAG_ONLY_SHOW_PAY_BUTTON = 1;
        private static final int FLAG_ONLY_SHOW_CONTACT_CUSTOM_SERVICE = 2;
        private static final int FLAG_ONLY_SHOW_MAKE_APPOINTMENT_AGAIN = 3;

        private String orderId;
        private List<KeyValue> appointInfo;
        private String avatar;
        private String statusText;
        private int status;
        private int optStatus;
        private String appointTime;

        private String doctorXBID;

        /**
         * Passed as the doctor id both to the register-number check and to the booking page.
         */
        private String doctorGuid;
        /**
         * Dialed by the contact button; an empty value makes the click do nothing but log.
         */
        private String serviceTele;
        /**
         * Handed to the application's payment flow by the pay button; null makes the click do
         * nothing but log.
         */
        private Order paymentInfo;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<KeyValue> getAppointInfo() {
            return appointInfo;
        }

        public void setAppointInfo(List<KeyValue> appointInfo) {
            this.appointInfo = appointInfo;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOptStatus() {
            return optStatus;
        }

        public void setOptStatus(int optStatus) {
            this.optStatus = optStatus;
        }

        public String getAppointTime() {
            // A null or empty value is stored back as "" so callers never get null. For example,
            // null becomes "", and the field keeps "" after the first call.
            if (TextUtils.isEmpty(appointTime)) {
                appointTime = "";
            }
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getDoctorXBID() {
            return doctorXBID;
        }

        public void setDoctorXBID(String doctorXBID) {
            this.doctorXBID = doctorXBID;
        }

        public String getDoctorGuid() {
            return doctorGuid;
        }

        public void setDoctorGuid(String doctorGuid) {
            this.doctorGuid = doctorGuid;
        }

        public String getServiceTele() {
            return serviceTele;
        }

        public void setServiceTele(String serviceTele) {
            this.serviceTele = serviceTele;
        }

        public Order getPaymentInfo() {
            return paymentInfo;
        }

        public void setPaymentInfo(Order paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        boolean isShowHighlighted() {
            // True for status 0, 1 or 2. For example, status 1 gives true, while status 3 or 5
            // gives false.
            return status == STATUS_WAIT_FOR_PAYMENT || STATUS_WAIT_FOR_SERVICE == status || STATUS_NOT_SERVED == status;
        }

        boolean isOnlyShowPay() {
            // optStatus 1 shows only the pay button, 2 only contact, and 3 only book-again. Any
            // other value, including 0, makes all three predicates false.
            return FLAG_ONLY_SHOW_PAY_BUTTON == optStatus;
        }

        boolean isOnlyShowContactCustomService() {
            return FLAG_ONLY_SHOW_CONTACT_CUSTOM_SERVICE == optStatus;
        }

        boolean isOnlyShowMakeAppointmentAgain() {
            return FLAG_ONLY_SHOW_MAKE_APPOINTMENT_AGAIN == optStatus;
        }
    }
}
