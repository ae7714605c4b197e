/*
 * Screen for paying a deposit onto one hospital card. onCreate reads the card number, wires the
 * reload and confirm buttons, and calls loadAmountInfo. On success, that method stores the limits
 * in mAmountInfo and fills in the quick-pick buttons, prompt and hint. Confirm checks the typed
 * amount against the stored limits, and only then asks the server to create an order. An order
 * with an id opens the payment processor screen and this screen finishes. Other failures keep the
 * user here with a status view or a toast. A confirm before the limits load is silently ignored.
 */
package com.health.patient.paydeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.math.BigDecimal;

/**
 * Chooses the amount of a deposit payment for a hospital card (extra card_no), creates the
 * deposit order (createInHospitalRegistration) and pays it through the payment processor.
 */
public class PayDepositAmountActivity extends PatientBaseActivity {
    public static final String EXTRA_CARD_NO = "card_no";

    private String mCardNo;
    /**
     * Null until loadAmountInfo succeeds, and set back to null when a reply parses to nothing.
     * showAmountInfo, checkAmount and createDepositOrder all read it.
     */
    private PayDepositAmountInfo mAmountInfo;
    private PageNullOrErrorView mPageStatusView;
    private View mContent;
    private EditText mAmountInput;

    /**
     * Starts this screen with the card number as its only extra.
     */
    public static void start(Activity activity, String cardNo) {
        Intent intent = new Intent(activity, PayDepositAmountActivity.class);
        intent.putExtra(EXTRA_CARD_NO, cardNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_amount_activity);
        decodeSystemTitle(R.string.orders_deposit_amount_title, backClickListener);
        mCardNo = getIntent().getStringExtra(EXTRA_CARD_NO);
        mPageStatusView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mContent = findViewById(R.id.deposit_amount_content);
        mAmountInput = (EditText) findViewById(R.id.deposit_amount_input);
        ((TextView) findViewById(R.id.deposit_amount_card)).setText(getString(R.string.deposit_card_no, mCardNo));
        mPageStatusView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same fetch, which checks the network again first.
                loadAmountInfo();
            }
        });
        findViewById(R.id.deposit_amount_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed so that surrounding spaces do not make BigDecimal reject an
                // otherwise valid amount.
                createDepositOrder(mAmountInput.getText().toString().trim());
            }
        });
        loadAmountInfo();
    }

    /**
     * Without a network, the content is hidden and no request is sent. The status view's retry
     * calls this method again.
     */
    private void loadAmountInfo() {
        if (!isNetworkAvailable()) {
            mContent.setVisibility(View.GONE);
            PageNullOrErrorView.showNoInternetView(mPageStatusView);
            return;
        }
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getPayDepositAmount(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        mAmountInfo = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), PayDepositAmountInfo.class);
                        if (mAmountInfo == null) {
                            mContent.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                            return;
                        }
                        PageNullOrErrorView.hide(mPageStatusView, mContent);
                        showAmountInfo();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        mContent.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                        return true;
                    }
                });
    }

    private void showAmountInfo() {
        LinearLayout options = (LinearLayout) findViewById(R.id.deposit_amount_options);
        // Removing the old buttons first keeps them from piling up when a later reload succeeds
        // again.
        options.removeAllViews();
        if (mAmountInfo.getAmount_list() != null) {
            for (final String amount : mAmountInfo.getAmount_list()) {
                Button option = new Button(this);
                option.setText(amount);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking an amount only fills the input. The user still has to confirm,
                        // which runs the same check as typed text.
                        mAmountInput.setText(amount);
                    }
                });
                // Width 0 with weight 1 shares the row equally, so three suggested amounts each
                // take a third of the width.
                options.addView(option, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        ((TextView) findViewById(R.id.deposit_amount_prompt)).setText(mAmountInfo.getPrompt());
        mAmountInput.setHint(getString(R.string.deposit_amount_hint, mAmountInfo.getMin_amount(),
                mAmountInfo.getMax_amount()));
    }

    /** The amount as the server takes it ("0.00"), or null when it is no amount within the limits. */
    private String checkAmount(String text) {
        BigDecimal amount;
        try {
            // Any text BigDecimal cannot read returns null here, including an empty input, since
            // the empty string throws NumberFormatException.
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
        // More than two decimal places is rejected, not rounded. With limits "1" and "5000":
        // "12.345" fails on scale, "0.5" fails on the lower bound, and "5000.01" fails on the
        // upper bound. "5000" passes, because both limits are themselves allowed.
        if (amount.scale() > 2 || amount.compareTo(new BigDecimal(mAmountInfo.getMin_amount())) < 0
                || amount.compareTo(new BigDecimal(mAmountInfo.getMax_amount())) > 0) {
            return null;
        }
        // Because the scale is at most 2 here, setScale(2) only appends zeros and cannot need
        // rounding. "12.5" becomes "12.50" and "1E3" becomes "1000.00", and toPlainString keeps
        // the result out of exponent form.
        return amount.setScale(2).toPlainString();
    }

    private void createDepositOrder(String text) {
        // A tap before the limits have loaded does nothing, because checkAmount needs them.
        if (mAmountInfo == null) {
            return;
        }
        String amount = checkAmount(text);
        // checkAmount returns null on any rejection. The toast then repeats the hint text with
        // both limits.
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.deposit_amount_hint,
                    mAmountInfo.getMin_amount(), mAmountInfo.getMax_amount()));
            return;
        }
        showLoadingView();
        new EvtarioHttpRequestUtil(this).generatePayDepositOrder(mCardNo, amount,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        Order order = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), Order.class);
                        // An order without an id cannot be paid, so it is treated the same as an
                        // unreadable reply.
                        if (order == null || TextUtils.isEmpty(order.getOrder_id())) {
                            ToastUtil.getInstance(PayDepositAmountActivity.this)
                                    .makeText(getString(R.string.page_status_response_error));
                            return;
                        }
                        IntentUtils.gotoPaymentProcessorActivity(PayDepositAmountActivity.this, order);
                        // Finishing after starting the payment screen removes this form from the
                        // back stack behind the payment.
                        finish();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        // The server's message is shown as it is. The user stays on the form and
                        // can confirm again.
                        ToastUtil.getInstance(PayDepositAmountActivity.this).makeText(msg);
                        return true;
                    }
                });
    }
}
