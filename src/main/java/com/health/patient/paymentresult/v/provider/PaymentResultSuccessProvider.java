/*
 * Renders a payment success card: after the base render it sets the prompt from the success text
 * when there is one, and joins every section into one text as lines of key, full-width colon and
 * value.
 */
package com.health.patient.paymentresult.v.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.galberex.center.R;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.m.Section;

/**
 * The card of a confirmed payment: its text and its "key: value" sections.
 */
public class PaymentResultSuccessProvider extends CardProvider<PaymentResultSuccessProvider> {
    private PaymentSuccess mPaymentSuccess;

    public PaymentResultSuccessProvider setPaymentSuccess(PaymentSuccess success) {
        mPaymentSuccess = success;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        if (mPaymentSuccess == null) {
            return;
        }
        TextView prompt = (TextView) view.findViewById(R.id.payment_prompt);
        // An empty or null text leaves the layout's own prompt in place.
        if (!TextUtils.isEmpty(mPaymentSuccess.getText())) {
            prompt.setText(mPaymentSuccess.getText());
        }
        StringBuilder lines = new StringBuilder();
        // With no section list, the sections view is set to empty text.
        if (mPaymentSuccess.getSection() != null) {
            for (Section section : mPaymentSuccess.getSection()) {
                // The separator goes before every line but the first, so two sections give
                // "Order：1\nAmount：5" with no trailing newline.
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(section.getKey()).append("：").append(section.getValue());
            }
        }
        ((TextView) view.findViewById(R.id.orders_result_sections)).setText(lines);
    }
}
