package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtario.appbase.redpoint.PullMsgServive;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.Payment;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.confirmationbill.ConfirmationBillActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.SystemFunction;

/**
 * Screen-to-screen navigation of the patient app.
 */
public class IntentUtils {

    /**
     * The session counts as expired when no user id is stored.
     */
    public static boolean isLoginExpired(Context context, String uid) {
        // Only uid is checked and context is unused; a null or empty uid means expired.
        return TextUtils.isEmpty(uid);
    }

    /**
     * Fetches the red-point counters in the background (PullMsgServive).
     */
    public static void getRedPoint(Context context) {
        // Starting the service while it runs delivers another start request to the same instance.
        context.startService(new Intent(context, PullMsgServive.class));
    }

    /**
     * The phone number of the last login; kept after logout.
     */
    public static String getLastLoginAccount() {
        return AppSharedPreferencesHelper.getCurrentUserAccount();
    }

    /**
     * The login screen opened from a notification while logged out; the bundle carries
     * "notification_goto" (the action to open after the login), "notification_relogin" and the
     * extras of that screen.
     */
    public static Intent getReLoginActivityIntentByNotification(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        // All of the caller's extras are copied into the login intent unchanged.
        intent.putExtras(bundle);
        return intent;
    }

    public static void gotoLoginActivity(Activity activity, boolean loginMode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_MODE", loginMode);
        activity.startActivity(intent);
    }

    /**
     * Opens the login screen as the only screen of a new task.
     */
    public static void gotoLoginActivityWithRestart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK works only with NEW_TASK; together they drop every screen of the task, so any
        // context can call this.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static Intent gotoMainActivityIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Reuses a running main screen: the screens above it close and it gets onNewIntent instead
        // of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Pays the given order through the Ping++ payment processor.
     */
    public static void gotoPaymentProcessorActivity(Context context, Order order) {
        Intent intent = new Intent(context, PaymentProcessorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        // The processor type travels as its enum ordinal, so reordering PaymentProcessorType
        // changes the value read back.
        bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
        bundle.putString("deal_src", order.getDeal_src());
        bundle.putString("order_id", order.getOrder_id());
        bundle.putString("cost", order.getCost());
        bundle.putString("card_id", order.getCard_id());
        intent.putExtras(bundle);
        // Needed when the context is not an activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Bundle encodeDoctorBundle(DoctorInfo info) {
        Bundle bundle = new Bundle();
        // Stored under doctor_info; the reader must use the same key.
        bundle.putParcelable("doctor_info", info);
        return bundle;
    }

    /**
     * Opens the bill of a consultation with the doctor; consultType "1" is by telephone, "4" by
     * video.
     */
    public static void gotoConfirmationBillActivity(Activity activity, String doctorGuid,
                                                    String description, String consultType) {
        Intent intent = new Intent(activity, ConfirmationBillActivity.class);
        // The keys carry the ConfirmationBillActivity: prefix; the reader must use the same
        // strings.
        intent.putExtra("ConfirmationBillActivity:doctor_guid", doctorGuid);
        intent.putExtra("ConfirmationBillActivity:description", description);
        intent.putExtra("ConfirmationBillActivity:consult_type", consultType);
        activity.startActivity(intent);
    }

    public static void gotoWebActivity(String title, String url) {
        // Delegated to the application singleton, so no activity context is needed.
        BaseApplication.getInstance().toWebViewActivity(title, url);
    }

    /**
     * Opens my consultation orders on top of the screens already open.
     */
    public static void gotoMyOrderActivity(Activity activity) {
        Intent intent = new Intent();
        // Addressed by class name and looked up only at run time; a renamed class throws
        // ActivityNotFoundException at startActivity.
        intent.setClassName(activity, "com.health.patient.myorder.view.MyOrderActivity");
        // An open orders screen is reused and the screens above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Shows how the payment of the order ended, as the server sees it.
     */
    public static void gotoPaymentResultActivity(Activity activity, String orderId, String dealSrc,
                                                 String channelType, String cost) {
        Intent intent = new Intent(activity, PaymentResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("deal_src", dealSrc);
        intent.putExtra("channel_type", channelType);
        intent.putExtra("cost", cost);
        activity.startActivity(intent);
    }

    /**
     * The deposit payments of an inpatient; empty dates mean no bound.
     */
    public static void gotoPayDepositRecordActivity(Activity activity, String patientIdFromHIS,
                                                    String inPatientNo, String startDate,
                                                    String endDate, String type) {
        // Passes the arguments on to the activity in the same order.
        com.health.patient.paydeposit.PayDepositRecordActivity.start(activity, patientIdFromHIS,
                inPatientNo, startDate, endDate, type);
    }

    /**
     * Chooses the amount of a deposit payment for the hospital card and pays it.
     */
    public static void gotoPayDepositAmountActivity(Activity activity, String cardNo) {
        com.health.patient.paydeposit.PayDepositAmountActivity.start(activity, cardNo);
    }

    /**
     * Shows the voucher of a paid payment: the page its action names (relative to the API host),
     * under its title.
     */
    public static void gotoPaymentVoucherActivity(Activity activity, Payment.Action action) {
        PatientUiUtils.gotoWebViewActivity(activity, action.getTitle(),
                SystemFunction.getRuntimeNavigationUrl(action.getUrl()));
    }

    /**
     * Opens my bill, the list of the account's payments.
     */
    public static void gotoPaymentActivity(Activity activity) {
        Intent intent = new Intent();
        // Also by class name, so a missing class fails only when the screen is started.
        intent.setClassName(activity, "com.health.patient.payment.PaymentActivity");
        activity.startActivity(intent);
    }

    /**
     * Opens the account's drug orders (pending payment and finished tabs).
     */
    public static void gotoMyDrugOrderListV2Activity(Activity activity) {
        Intent intent = new Intent();
        // Also addressed by class name.
        intent.setClassName(activity, "com.health.patient.mydrugorder.v2.MyDrugOrderListV2Activity");
        activity.startActivity(intent);
    }
}
