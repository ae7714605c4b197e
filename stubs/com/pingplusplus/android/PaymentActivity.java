// Stand-in for the Ping++ payment SDK (com.pingplusplus.android): only the members this app calls; not the original code.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Takes a charge (extra "com.pingplusplus.android.PaymentActivity.CHARGE") and answers at once
 * that the user cancelled: RESULT_OK with pay_result "cancel". No payment is made. Only a test may
 * set another answer for the next payment with {@link #answerNextPaymentWith(String)}. A "success"
 * does what the payment service does when a charge is paid: it posts the charge.succeeded event to
 * the merchant's webhook, here the address the charge names under "webhook".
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
        // The answer is cleared once read, so a test's answer covers one payment only and later
        // payments cancel again, unlike Ping++, which only returns after the user acts in the
        // payment channel.
        nextResult = null;
        if ("success".equals(payResult)) {
            notifyMerchant(getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        }
        Intent result = new Intent();
        result.putExtra("pay_result", payResult);
        result.putExtra("error_msg", "cancel".equals(payResult) ? "user_cancelled" : "");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }

    /** Posts the paid charge to its webhook off the main thread and waits for the answer. */
    private static void notifyMerchant(final String chargeText) {
        Thread post = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject charge = new JSONObject(chargeText);
                    charge.put("paid", true);
                    JSONObject event = new JSONObject().put("type", "charge.succeeded")
                            .put("data", new JSONObject().put("object", charge));
                    HttpURLConnection connection = (HttpURLConnection) new URL(charge.getString("webhook")).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(event.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // the merchant is not told; its order stays unpaid
                }
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
