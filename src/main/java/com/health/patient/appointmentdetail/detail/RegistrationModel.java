/*
 * Holds one outpatient registration detail record and turns its integer flags into booleans.
 * optStatus selects which action buttons to show, haveDeleted marks a deleted treatment card, and
 * two further flags gate same-day transfer and payment. Each predicate compares against one
 * constant, so any other value reads as false, including the default 0 of an unset field. The
 * exception is hideAllBtns, which is true for 0. Nested TreatPeopleInfoBean rows carry a display
 * type, title, content and image URL.
 */
package com.health.patient.appointmentdetail.detail;

import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.bean.Order;

import java.util.List;

/**
 * 门诊挂号详情
 */
public class RegistrationModel {

    //是否支持缴费
    private int supportPayment;
    /**
     *  就诊卡已被删除
     */
    static final int TREAT_CARD_HAD_DELETED = 1;

//    0：全不显示
//    1：只显示缴费按钮
//    2：只显示取消预约按钮
//    3：取消预约+缴费 这两个都显示
//    4：显示 "重新预约" 按钮

    /**
     * 不显示缴费和取消预约按钮
     */
    private static final int HIDE_ALL_BUTTONS = 0;


    /**
     * 只显示缴费
     */
    private static final int ONLY_SHOW_PAYMENT_BUTTON = 1;

    /**
     * 只显示取消预约
     */
    private static final int ONLY_SHOW_CANCEL_APPOINTMENT_BUTTON = 2;


    /**
     * 显示缴费和取消预约
     */
    private static final int SHOW_PAYMENT_AND_CANCEL_APPOINTMENT = 3;


    /**
     * 显示  “重新预约” 按钮
     */
    private static final int ONLY_SHOW_MAKE_APPOINTMENT_AGAIN = 4;


    /**
     * Only the value 1 of permitTranslateCurDayReg makes permitAppointmentTranslateToday true; 0
     * or anything else makes it false.
     */
    private static final int PERMIT_APPOINTMENT_TRANSLATE_TODAY = 1;

    /**
     * Only a supportPayment value of 1 makes supportPayment() true.
     */
    private static final int REGISTRATION_ORDER_SUPPORT_PAYMENT = 1;

    private int permitTranslateCurDayReg;

    /**
     * Compared with TREAT_CARD_HAD_DELETED, so 1 means deleted and any other value means not
     * deleted.
     */
    private int haveDeleted;

    /**
     * Button mode, expected 0 to 4 as listed above. A value outside that range makes all five
     * button predicates false, so no case matches.
     */
    private int optStatus;

    private String  appointmentGuid;

    private String cardNumber;

    private String doctorGuid;

    private String  cancelTips;

    /**
     * Lists may be null if never set, so callers should check before iterating.
     */
    private List<KeyValue> registrationInfo;

    private List<KeyValue> orderInfo;

    private Order paymentInfo;

    private List<TreatPeopleInfoBean> treatPeopleInfo;

    private PromptBean prompt;


    public int getSupportPayment() {
        return supportPayment;
    }

    public void setSupportPayment(int supportPayment) {
        this.supportPayment = supportPayment;
    }

    public void setRegistrationInfo(List<KeyValue> registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public List<KeyValue> getRegistrationInfo() {
        return registrationInfo;
    }

    public List<KeyValue> getOrderInfo() {
        return orderInfo;
    }

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setOrderInfo(List<KeyValue> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public int getOptStatus() {
        return optStatus;
    }

    public void setOptStatus(int optStatus) {
        this.optStatus = optStatus;
    }


    public String getAppointmentGuid() {
       return appointmentGuid;
    }

    public void setAppointmentGuid(String appointmentGuid) {
        this.appointmentGuid = appointmentGuid;
    }


    public int getHaveDeleted() {
        return haveDeleted;
    }

    public void setHaveDeleted(int haveDeleted) {
        this.haveDeleted = haveDeleted;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public List<TreatPeopleInfoBean> getTreatPeopleInfo() {
        return treatPeopleInfo;
    }

    public void setTreatPeopleInfo(List<TreatPeopleInfoBean> treatPeopleInfo) {
        this.treatPeopleInfo = treatPeopleInfo;
    }

    public String getCancelTips() {
        return cancelTips;
    }

    public void setCancelTips(String cancelTips) {
        this.cancelTips = cancelTips;
    }

    /**
     *  就诊卡已删除
     */
    public boolean isTreatCardDeleted(){
       return TREAT_CARD_HAD_DELETED==haveDeleted;
    }

    /**
     * Also true for an unset optStatus, since int fields default to 0.
     */
    public boolean hideAllBtns(){
        return optStatus==HIDE_ALL_BUTTONS;
    }

    public boolean onlyShowPaymentBtn(){
        return ONLY_SHOW_PAYMENT_BUTTON==getOptStatus();
    }

    public boolean onlyShowCancelAppointmentBtn(){
        return ONLY_SHOW_CANCEL_APPOINTMENT_BUTTON==getOptStatus();
    }

    /**
     * For example, optStatus 3 makes only this predicate true, while 1 or 2 make the matching
     * single-button predicate true instead.
     */
    public boolean showPaymentAndCancelBtn(){
        return SHOW_PAYMENT_AND_CANCEL_APPOINTMENT==getOptStatus();
    }

    public boolean onShowAppointmentAgainBtn(){
        return ONLY_SHOW_MAKE_APPOINTMENT_AGAIN==getOptStatus();
    }

    public int getPermitTranslateCurDayReg() {
        return permitTranslateCurDayReg;
    }

    public void setPermitTranslateCurDayReg(int permitTranslateCurDayReg) {
        this.permitTranslateCurDayReg = permitTranslateCurDayReg;
    }



    public boolean permitAppointmentTranslateToday(){
        return PERMIT_APPOINTMENT_TRANSLATE_TODAY==permitTranslateCurDayReg;
    }

    /**
     * Shares its name with the field: this returns the flag as a boolean, while getSupportPayment
     * returns the raw int.
     */
    public boolean supportPayment(){
        return REGISTRATION_ORDER_SUPPORT_PAYMENT==supportPayment;
    }


    /**
     * One row of patient info; displayType decides whether the row shows an image.
     */
    public static class TreatPeopleInfoBean {
        private int displayType;

        private String title;

        private String content;

        private String imageUrl;

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * True only for displayType 2; 0, 1 or any other value returns false.
         */
        public boolean showImageView(){
            return displayType==2;
        }

    }



}
