/*
 * Renders the voucher card of a payment with the material-list card library: the caller sets the
 * Payment through the chainable setter, then render fills the voucher text view from it.
 */
package com.health.patient.payment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;

/**
 * The voucher card of a paid payment: its payment text on a panel that opens the voucher.
 */
public class PaymentActionWithVoucherCardProvider extends CardProvider<PaymentActionWithVoucherCardProvider> {
    private Payment mPayment;

    public Payment getPayment() {
        return mPayment;
    }

    public PaymentActionWithVoucherCardProvider setPayment(Payment payment) {
        mPayment = payment;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // With no payment set, the card keeps whatever the layout shows after the base class has
        // rendered it.
        if (mPayment != null) {
            ((TextView) view.findViewById(R.id.bill_voucher_text)).setText(mPayment.getPayment_text());
        }
    }
}
