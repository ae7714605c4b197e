package com.health.patient.payment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;

/**
 * The bottom card of a payment: its cost and its status as the text of the function button,
 * which is enabled only for statuses that lead somewhere (pay, or a prescription hint).
 */
public class PaymentActionCardProvider extends CardProvider<PaymentActionCardProvider> {
    private Payment mPayment;

    public Payment getPayment() {
        return mPayment;
    }

    public PaymentActionCardProvider setPayment(Payment payment) {
        mPayment = payment;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // Before setPayment the card renders only its base layout, so the cost and button texts
        // stay as the layout has them.
        if (mPayment == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.bill_payment_cost)).setText(
                view.getContext().getString(R.string.bill_payment_cost, mPayment.getCost()));
        TextView function = (TextView) view.findViewById(R.id.function);
        function.setText(mPayment.getPayment_status_text());
        int status = mPayment.getPayaction_status();
        // Only these five status codes enable the button; any other status still shows its text
        // but cannot be tapped.
        function.setEnabled(status == 0 || status == 11 || status == 21 || status == 31 || status == 51);
    }
}
