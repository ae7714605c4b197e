/*
 * Holds a prompt section's heading and its lines of text as plain fields with getters and setters.
 */
package com.health.patient.appointmentdetail.detail;

import java.util.List;

/**
 * 温馨提示
 */

public class PromptBean {
    private String promptHead;
    /**
     * May be null when never set.
     */
    private List<String> promptArray;

    public String getPromptHead() {
        return promptHead;
    }

    public void setPromptHead(String promptHead) {
        this.promptHead = promptHead;
    }

    public List<String> getPromptArray() {
        return promptArray;
    }

    public void setPromptArray(List<String> promptArray) {
        this.promptArray = promptArray;
    }

}
