package com.evtario.patientbase;

/**
 * Handler names of the H5 bridge calls that the patient web page handles itself.
 */
public final class BaseConstantDef {

    /**
     * 会员卡支付
     */
    public static final String HANDLER_MEMBERSHIP_CARD_PAYMENT = "vipcard_payment";
    /**
     * 待支付订单去支付
     */
    public static final String HANDLER_PENDING_PAYMENT = "pending_payment";
    /**
     * 药师圈登录
     */
    public static final String HANDLER_YAOSHIQUAN_LOGIN = "yaoshiquan_login";

    /**
     * Holds only constants and checks and is never instantiated.
     */
    private BaseConstantDef() {}

    /**
     * Each check is exact and case-sensitive, and a null handler yields false instead of throwing.
     */
    public static boolean isMembershipCardPaymentEvent(String handler) {
        return HANDLER_MEMBERSHIP_CARD_PAYMENT.equals(handler);
    }

    public static boolean isPendingPaymentEvent(String handler) {
        return HANDLER_PENDING_PAYMENT.equals(handler);
    }

    public static boolean isYaoShiQuanLoginEvent(String handler) {
        return HANDLER_YAOSHIQUAN_LOGIN.equals(handler);
    }
}
