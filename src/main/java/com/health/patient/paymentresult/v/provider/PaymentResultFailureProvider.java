/*
 * Fills a payment-failure card with an icon, a prompt text and a customer service name and phone
 * number, all taken from one PaymentSuccess model passed in through the fluent setter before
 * rendering. Each view keeps whatever the layout already shows unless the model supplies a
 * non-empty value for it.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;

/*
* Payment Result Failure
* */
public class PaymentResultFailureProvider extends CardProvider<PaymentResultFailureProvider> {
    private PaymentSuccess mPaymentSuccess;

    /**
     * Both getters return the same field, so the failure set here is also what getPaymentSuccess
     * returns.
     */
    public PaymentSuccess getPaymentFailure() {
        return mPaymentSuccess;
    }

    public PaymentResultFailureProvider setPaymentFailure(PaymentSuccess failure) {
        mPaymentSuccess = failure;
        return this;
    }

    public PaymentSuccess getPaymentSuccess() {
        return mPaymentSuccess;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // With no model set, render leaves the inflated layout untouched. Each value below is also
        // applied only when it is non-empty, so blank text from the model never clears a layout
        // default.
        if (null != mPaymentSuccess) {
            ImageView icon = (ImageView) view.findViewById(R.id.payment_icon);
            if (!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())) {
                ImageUtils.setAvatar(mPaymentSuccess.getIcon_url(), icon, R.drawable.icon_pay_failed);
            }
            TextView prompt = (TextView) view.findViewById(R.id.payment_prompt);
            if (!TextUtils.isEmpty(mPaymentSuccess.getText())) {
                prompt.setText(mPaymentSuccess.getText());
            }

            TextView name = (TextView) view.findViewById(R.id.customer_service_name);
            if (!TextUtils.isEmpty(mPaymentSuccess.getKf_text())) {
                name.setText(mPaymentSuccess.getKf_text());
            }
            TextView tel = (TextView) view.findViewById(R.id.customer_service_tel);
            if (!TextUtils.isEmpty(mPaymentSuccess.getKf_telephone())) {
                tel.setText(mPaymentSuccess.getKf_telephone());
            }
        }
    }
}
