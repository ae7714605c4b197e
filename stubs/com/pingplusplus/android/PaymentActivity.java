// Stand-in for the Ping++ payment SDK (com.pingplusplus.android): only the members this app calls; not the original code.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Takes a charge (extra "com.pingplusplus.android.PaymentActivity.CHARGE") and answers at once
 * that the user cancelled: RESULT_OK with pay_result "cancel". No payment is made. Only a test may
 * set another answer for the next payment with {@link #answerNextPaymentWith(String)}.
 */
public class PaymentActivity extends Activity {
    private static String nextResult;

    /** For tests only: the pay_result of the next payment ("success", "fail", "invalid" ...). */
    public static void answerNextPaymentWith(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = nextResult == null ? "cancel" : nextResult;
        nextResult = null;
        Intent result = new Intent();
        result.putExtra("pay_result", payResult);
        result.putExtra("error_msg", "cancel".equals(payResult) ? "user_cancelled" : "");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
