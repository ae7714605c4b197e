/*
 * Plain bean for one deposit payment record, filled by fastjson from one element of the records
 * array. Its property names match the reply's keys, such as flow_no and pay_time. All values, the
 * amount included, are kept as the strings the server sends.
 */
package com.health.patient.paydeposit;

/**
 * One deposit payment of an inpatient (getInpatientDepositLogList).
 */
public class PayDepositRecord {
    private String flow_no;
    private String pay_time;
    private String amount;
    private String pay_way;
    private String type_name;

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
