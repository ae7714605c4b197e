/*
 * Card provider that holds a prompt string. Each time the card is rendered, it writes the prompt
 * into the card's prompt text view, after the base provider has rendered its own parts.
 */
package com.health.patient.paydeposit;

import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.galberex.center.R;

/**
 * A card with the server's prompt about the deposit.
 */
public class PayDepositPromptCardProvider extends CardProvider<PayDepositPromptCardProvider> {
    private String prompt;

    /**
     * Returns this so that calls can be chained.
     */
    public PayDepositPromptCardProvider setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        findViewById(view, R.id.deposit_prompt, TextView.class).setText(prompt);
    }
}
