/*
 * Holds style settings for a common button as a plain mutable bean covering gravity, size, text
 * size and color, four paddings, an enabled flag and a background, each read and written through
 * its own getter and setter. The class applies nothing itself; whatever code draws the button
 * reads these values from it.
 */
package com.health.patient.videodiagnosis.common;

import android.view.Gravity;

/**
 * 通用Button控件样式配置
 */
public class CommonButtonViewConfig {

    /**
     * Starts as Gravity.CENTER until setGravity is called; in a new instance every other int
     * setting is zero until set.
     */
    private int gravity = Gravity.CENTER;
    private int width;
    private int height;
    /**
     * Fields ending in ResId hold Android resource ids, not pixel or color values, so a caller
     * resolves them through Resources before applying them.
     */
    private int fontSizeResId;//字号
    private int fontColorResId;//字体颜色
    private int paddingLeftResId;//左边内边距
    private int paddingTopResId;//顶部内边距
    private int paddingRightResId;//右边内边距
    private int paddingBottomResId;//底部内边距
    /**
     * Starts as true, so a button styled from a fresh config is enabled unless setEnabled(false)
     * is called.
     */
    private boolean enabled = true;//true | false 是否enable
    private int bgResId;//背景图片

    /**
     * Keeps the field defaults above: centered gravity, enabled, and zero for the width, height
     * and every resource id.
     */
    public CommonButtonViewConfig() {

    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFontSizeResId() {
        return fontSizeResId;
    }

    public void setFontSizeResId(int fontSizeResId) {
        this.fontSizeResId = fontSizeResId;
    }

    public int getFontColorResId() {
        return fontColorResId;
    }

    public void setFontColorResId(int fontColorResId) {
        this.fontColorResId = fontColorResId;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getPaddingLeftResId() {
        return paddingLeftResId;
    }

    public void setPaddingLeftResId(int paddingLeftResId) {
        this.paddingLeftResId = paddingLeftResId;
    }

    public int getPaddingTopResId() {
        return paddingTopResId;
    }

    public void setPaddingTopResId(int paddingTopResId) {
        this.paddingTopResId = paddingTopResId;
    }

    public int getPaddingRightResId() {
        return paddingRightResId;
    }

    public void setPaddingRightResId(int paddingRightResId) {
        this.paddingRightResId = paddingRightResId;
    }

    public int getPaddingBottomResId() {
        return paddingBottomResId;
    }

    public void setPaddingBottomResId(int paddingBottomResId) {
        this.paddingBottomResId = paddingBottomResId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }
}
