// Stand-in for the Ping++ payment SDK (com.pingplusplus.android): only the members this app calls; not the original code.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Takes a charge (extra "com.pingplusplus.android.PaymentActivity.CHARGE") and answers at once
 * that the user cancelled: RESULT_OK with pay_result "cancel". No payment is made.
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "user_cancelled");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
