package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the payment list (my bill). payaction_status: 0 unpaid (can be paid), 1 paid
 * (a voucher can be viewed when payment_text is set), 11 prescription that can be refunded,
 * 21/31/51 prescriptions whose state is explained by a hint from the server.
 * Two items are equal when they name the same order.
 */
public class Payment implements Serializable {
    /**
     * Changing this value makes Payment objects serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The order id is the item's whole identity: equals and hashCode read nothing else.
     */
    private String order_id;
    private String deal_src;
    private String cost;
    private String card_id;
    /**
     * Left unset it is 0, which the class comment lists as unpaid.
     */
    private int payaction_status;
    private String payment_status_text;
    private String payment_text;
    private List<String> detail_array;
    private Action action;

    /** Where the voucher of a paid item is shown: a page with its title. */
    public static class Action implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public int getPayaction_status() {
        return payaction_status;
    }

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public String getPayment_text() {
        return payment_text;
    }

    public void setPayment_text(String payment_text) {
        this.payment_text = payment_text;
    }

    public List<String> getDetail_array() {
        return detail_array;
    }

    public void setDetail_array(List<String> detail_array) {
        this.detail_array = detail_array;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class check, so a subclass item equals a Payment of the same
        // order.
        if (!(o instanceof Payment)) {
            return false;
        }
        // An item with a null order_id equals only itself, so two items without an order id are
        // never equal.
        return order_id != null && order_id.equals(((Payment) o).order_id);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, otherwise to the id's hash, so equal
        // items always hash alike.
        return order_id == null ? 0 : order_id.hashCode();
    }
}
