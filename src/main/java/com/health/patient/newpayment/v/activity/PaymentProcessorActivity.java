package com.health.patient.newpayment.v.activity;

import android.os.Bundle;

import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;
import com.health.patient.newpayment.event.GetOrderEvent;

/**
 * Pays an order. Extras: with_order_id, payment_processor_type, deal_src, order_id, cost, card_id;
 * the order is handed to the payment flow of PaymentActivity at once.
 */
public class PaymentProcessorActivity extends PaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_shell_screen);
        decodeSystemTitle(R.string.title_patient_payment_processor, backClickListener);
        Bundle bundle = getIntent().getExtras();
        // Posted only on first creation, so restoring the activity does not hand the order over
        // twice. Without with_order_id, nothing is posted.
        if (savedInstanceState == null && bundle != null && bundle.getBoolean("with_order_id")) {
            Order order = new Order();
            order.setDeal_src(bundle.getString("deal_src"));
            order.setOrder_id(bundle.getString("order_id"));
            order.setCost(bundle.getString("cost"));
            order.setCard_id(bundle.getString("card_id"));
            postBusEvent(new GetOrderEvent(order));
        }
    }
}
