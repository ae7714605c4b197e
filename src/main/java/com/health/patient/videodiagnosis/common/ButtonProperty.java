/*
 * Holds the three values a ButtonAdapter is configured with: an action type, the label and an
 * optional CommonButtonViewConfig.
 */
package com.health.patient.videodiagnosis.common;

public class ButtonProperty {

    /**
     * Defaults to 0, and the other fields to null, until they are set.
     */
    private int actionType;
    private String buttonText;
    private CommonButtonViewConfig viewConfig;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public CommonButtonViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(CommonButtonViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }
}
