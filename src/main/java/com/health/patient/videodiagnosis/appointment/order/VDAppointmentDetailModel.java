/*
 * Carries the appointment detail shown for one order: patient and doctor info, disease description
 * and history, images, order key-value rows, payment info and an integer optStatus. The show
 * methods decide which action buttons the view displays from optStatus alone, each testing it
 * against the private FLAG codes, so the view never compares raw numbers. The nested
 * AppointInfoBean carries the doctor and patient fields, including the doctor guid.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.health.patient.videodiagnosis.appointment.condition.BaseImageInfo;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.bean.Order;

import java.util.List;

public class VDAppointmentDetailModel {

    /**
     * Codes for optStatus; a value outside 0 to 5 matches none of them, so every show method
     * returns false, just as with 0.
     */
    private static final int FLAG_HIDE_ALL_BUTTONS = 0;
    private static final int FLAG_SHOW_PAY_AND_CANCEL = 1;
    private static final int FLAG_ONLY_SHOW_CANCEL = 2;
    private static final int FLAG_ONLY_SHOW_PAY = 3;
    private static final int FLAG_ONLY_SHOW_MAKE_APPOINTMENT_AGAIN = 4;
    private static final int FLAG_ONLY_SHOW_CONTACT_CUSTOM_SERVICE = 5;

    public AppointInfoBean getAppointInfo() {
        return appointInfo;
    }

    //按钮显示状态,取值见 FLAG_* 常量
    private int optStatus;

    /**
     * 当前是否显示取消订单.
     *
     * @return true 显示,否则不显示
     */
    public boolean showCancelOrderUI() {
        // True for codes 1 and 2; for example, optStatus 1 makes both this method and
        // showPaymentUI true, while the other two show methods return false.
        return FLAG_SHOW_PAY_AND_CANCEL == optStatus || FLAG_ONLY_SHOW_CANCEL == optStatus;
    }

    /**
     * 当前是否显示支付UI.
     *
     * @return true 显示,否则不显示
     */
    public boolean showPaymentUI() {
        // True for codes 1 and 3, so payment and cancel can appear together only under code 1.
        return FLAG_SHOW_PAY_AND_CANCEL == optStatus || FLAG_ONLY_SHOW_PAY == optStatus;
    }

    /**
     * 当前是否显示联系客服.
     *
     * @return true 显示,否则不显示
     */
    public boolean showContactCustomService() {
        // Code 5 is exclusive: under it, no other show method returns true.
        return FLAG_ONLY_SHOW_CONTACT_CUSTOM_SERVICE == optStatus;
    }

    /**
     * 当前是否显示再次预约.
     *
     * @return true 显示,否则不显示
     */
    public boolean showMakeAppointmentAgain() {
        // Only code 4 enables this, and it never overlaps with payment or cancel.
        return FLAG_ONLY_SHOW_MAKE_APPOINTMENT_AGAIN == optStatus;
    }

    /**
     * Not initialised, so getAppointInfo returns null until setAppointInfo is called.
     */
    private AppointInfoBean appointInfo;

    public void setAppointInfo(AppointInfoBean appointInfo) {
        this.appointInfo = appointInfo;
    }

    private String diseaseDescription;

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    //服务电话
    private String serviceTele;

    public String getServiceTele() {
        return serviceTele;
    }

    public void setServiceTele(String serviceTele) {
        this.serviceTele = serviceTele;
    }

    //提示语
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    //订单支付状态
    private String paymentStatusDes;

    public String getPaymentStatusDes() {
        return paymentStatusDes;
    }

    public void setPaymentStatusDes(String paymentStatusDes) {
        this.paymentStatusDes = paymentStatusDes;
    }

    //订单当前状态
    public int getOptStatus() {
        return optStatus;
    }

    /**
     * There is no range check: any int is accepted, and values outside the FLAG codes hide every
     * action.
     */
    public void setOptStatus(int optStatus) {
        this.optStatus = optStatus;
    }

    /**
     * Stored separately from optStatus, so showPaymentUI does not check that payment info is
     * present.
     */
    private Order paymentInfo;

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    //病情图片
    private List<BaseImageInfo> imageList;

    /**
     * Returns the stored list itself, not a copy, and null if it was never set; callers should
     * check before iterating.
     */
    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }

    //过往病史
    private List<PatientDiseaseInfoItem> diseaseHistory;

    public List<PatientDiseaseInfoItem> getDiseaseHistory() {
        return diseaseHistory;
    }

    public void setDiseaseHistory(List<PatientDiseaseInfoItem> diseaseHistory) {
        this.diseaseHistory = diseaseHistory;
    }

    //订单信息
    private List<KeyValue> orderInfo;

    /**
     * Like the other lists, this is returned as stored and is null until set.
     */
    public List<KeyValue> getOrderInfo() {
        return this.orderInfo;
    }

    public void setOrderInfo(List<KeyValue> orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * A plain holder with string fields only; age is kept as text, so any numeric use needs
     * parsing by the caller.
     */
    public static class AppointInfoBean {
        //医生姓名
        private String doctorName;
        //医生所属科室
        private String departmentName;
        //患者姓名
        private String patientName;
        //患者年龄
        private String age;
        //患者性别
        private String gender;
        //就诊时间
        private String appointTime;
        //完成时间
        private String completeTime;

        //医生guid
        private String doctorGuid;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getDoctorGuid() {
            return doctorGuid;
        }

        public void setDoctorGuid(String doctorGuid) {
            this.doctorGuid = doctorGuid;
        }
    }
}
