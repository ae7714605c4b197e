package com.evtario.patientbase.bean;

/**
 * Carries the device id back to an H5 page as {"uniqueId": ...}.
 */
public class HttpBean {
    /**
     * The field name becomes the JSON key uniqueId.
     */
    private String uniqueId;

    public HttpBean() {
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
