package com.health.patient.paydeposit;

import java.util.List;

/**
 * What the server allows for a deposit payment (getSupplementPayInfo): suggested amounts, the
 * lowest and highest amount and a prompt.
 */
public class PayDepositAmountInfo {
    /**
     * One button per entry, in this order, and none when null.
     */
    private List<String> amount_list;
    /**
     * Decimal text. checkAmount parses both limits with BigDecimal and treats them as inclusive.
     */
    private String min_amount;
    private String max_amount;
    private String prompt;

    public List<String> getAmount_list() {
        return amount_list;
    }

    public void setAmount_list(List<String> amount_list) {
        this.amount_list = amount_list;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
