package com.health.patient.videodiagnosis.appointment.order;

/**
 * "data" of the register-number check: whether the doctor still has numbers, else the tips to show.
 */
public class CheckVDRegisterNumberResultModel {

    /**
     * False when the reply omits it, so the detail screen shows tips instead of booking.
     */
    private boolean haveRegisterNumber;
    private String tips;

    public boolean isHaveRegisterNumber() {
        return haveRegisterNumber;
    }

    public void setHaveRegisterNumber(boolean haveRegisterNumber) {
        this.haveRegisterNumber = haveRegisterNumber;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
