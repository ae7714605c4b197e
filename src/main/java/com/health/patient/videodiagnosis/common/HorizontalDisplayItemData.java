package com.health.patient.videodiagnosis.common;

/**
 * One row for HorizontalDisplayInfoItemAdapter: left text, right text, an optional image and the
 * row's style.
 */
public class HorizontalDisplayItemData {

    /**
     * Texts stay null until set.
     */
    private String leftTvText;
    private String rightTvText;
    private int imageResId;
    private String imageUrl;
    /**
     * Held by reference: one config set on several rows is a single object, so changing it
     * restyles all of them.
     */
    private HorizontalDisplayItemViewConfig viewConfig;

    public String getLeftTvText() {
        return leftTvText;
    }

    public void setLeftTvText(String leftTvText) {
        this.leftTvText = leftTvText;
    }

    public String getRightTvText() {
        return rightTvText;
    }

    public void setRightTvText(String rightTvText) {
        this.rightTvText = rightTvText;
    }

    /**
     * 0 means no image resource; the adapter then falls back to the image URL.
     */
    public int getImageResId() {
        return imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public HorizontalDisplayItemViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(HorizontalDisplayItemViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }
}
