package com.evtario.appbase.bean;

/**
 * One "key: value" row of an info list.
 */
public class Info {
    /**
     * Unlike KeyValue, this is neither Serializable nor Parcelable, so it cannot be an Intent
     * extra.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
