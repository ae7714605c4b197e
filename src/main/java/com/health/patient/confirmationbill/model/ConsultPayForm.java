/*
 * Holds the consultation bill mapped from the form reply: plain fields with getters and setters
 * and no checks, so any field may be null when the reply lacks it. The snake_case names stay as
 * they are because the accessors carry them, and the JSON keys are matched through those accessor
 * names.
 */
package com.health.patient.confirmationbill.model;

import java.util.List;

/**
 * The bill of a consultation with a doctor (data of go2ConsultPayForm): the doctor, the price and
 * the channels it can be paid through.
 */
public class ConsultPayForm {
    private String doctor_guid;
    private String doctor_name;
    private String doctor_title;
    private String department_name;
    private String hospital_name;
    /**
     * The bill screen does not read this; it uses its own consult type from the extras.
     */
    private String consult_type;
    /**
     * Kept as a String; it is passed to the price format string and to the result screen without
     * being parsed as a number.
     */
    private String price;
    /**
     * Used only to prefill the bill's telephone field when that field is empty.
     */
    private String telephone;
    /**
     * May be null; the bill screen then sends an empty channel list.
     */
    private List<ChannelList> channel_list;

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getConsult_type() {
        return consult_type;
    }

    public void setConsult_type(String consult_type) {
        this.consult_type = consult_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }
}
