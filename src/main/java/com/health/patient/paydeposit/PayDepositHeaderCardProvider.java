package com.health.patient.paydeposit;

import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.galberex.center.R;

/**
 * The top card of the deposit summary: the inpatient's name and the title of the hospitalization
 * details, which its info action opens.
 */
public class PayDepositHeaderCardProvider extends CardProvider<PayDepositHeaderCardProvider> {
    private String name;
    private PersonInfo personInfo;

    /**
     * Setters return this so calls chain.
     */
    public PayDepositHeaderCardProvider setName(String name) {
        this.name = name;
        return this;
    }

    public PayDepositHeaderCardProvider setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        findViewById(view, R.id.deposit_header_name, TextView.class).setText(name);
        TextView info = findViewById(view, R.id.info, TextView.class);
        // Visibility is set both ways because render may run again on a view that showed info
        // before.
        info.setVisibility(personInfo == null ? View.GONE : View.VISIBLE);
        if (personInfo != null) {
            info.setText(personInfo.getTitle());
        }
    }
}
