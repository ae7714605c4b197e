/*
 * Maps the JSON content of a diagnosis-service message with fastjson and reports which of the
 * three states it carries. Each state test compares type against a constant, so an absent or
 * unknown type makes all three false.
 */
package com.evtario.appbase.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Content of a diagnosis-service chat message (type 17): the service and its state, type "1" the
 * doctor offers the service, "2" the patient accepted it, "3" the service ended and may be
 * commented.
 */
public class DiagnosisMsgItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String TYPE_ACCEPT_DIAGNOSIS_SERVICE = "1";
    public static final String TYPE_ACCEPTED_SERVICE = "2";
    public static final String TYPE_COMMENT = "3";

    private String service_id;
    private String type;
    private String text;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    /**
     * Excluded from serialization so that fastjson writes the id once, under service_id, and not a
     * second time as serviceId.
     */
    @JSONField(serialize = false)
    public String getServiceId() {
        return service_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * fastjson treats is-methods as boolean properties, so these are kept out of the output. Each
     * uses constant.equals(type), which returns false when type is null instead of throwing.
     */
    @JSONField(serialize = false)
    public boolean isTypeAcceptDiagnosisService() {
        return TYPE_ACCEPT_DIAGNOSIS_SERVICE.equals(type);
    }

    @JSONField(serialize = false)
    public boolean isTypeAcceptedService() {
        return TYPE_ACCEPTED_SERVICE.equals(type);
    }

    @JSONField(serialize = false)
    public boolean isTypeComment() {
        return TYPE_COMMENT.equals(type);
    }
}
