/*
 * Plain style holder for one horizontal display row. Callers set fonts, colours, padding and image
 * visibility, and the adapter reads them back through getters. Apart from the gravity field, each
 * field starts at Java's default of 0, null or false.
 */
package com.health.patient.videodiagnosis.common;

import android.view.Gravity;

/**
 * 通用水平显示Item样式配置. Resource ids left at 0 keep the layout's own style.
 */
public class HorizontalDisplayItemViewConfig {

    private int fontSizeResId;//字号
    private int leftFontColorResId;//左边字体颜色
    private int rightFontColorResId;//右边字体颜色
    /**
     * Stays null unless assigned inside this class, since no setter is declared for it.
     */
    private String rightHighlightText;//右边高亮文字
    private int rightHighlightColorResId;//右边高亮颜色
    /**
     * Always applied by the adapter, so it defaults to the usual right-aligned value.
     */
    private int rightViewGravity = Gravity.END | Gravity.CENTER_VERTICAL;
    private int itemPaddingResId;//Item内边距
    /**
     * False by default, so a freshly built config hides the image until setShowImageView(true) is
     * called.
     */
    private boolean showImageView;

    public int getFontSizeResId() {
        return fontSizeResId;
    }

    public void setFontSizeResId(int fontSizeResId) {
        this.fontSizeResId = fontSizeResId;
    }

    public int getLeftFontColorResId() {
        return leftFontColorResId;
    }

    public void setLeftFontColorResId(int leftFontColorResId) {
        this.leftFontColorResId = leftFontColorResId;
    }

    public int getRightFontColorResId() {
        return rightFontColorResId;
    }

    public void setRightFontColorResId(int rightFontColorResId) {
        this.rightFontColorResId = rightFontColorResId;
    }

    public String getRightHighlightText() {
        return rightHighlightText;
    }

    public int getRightHighlightColorResId() {
        return rightHighlightColorResId;
    }

    public int getRightViewGravity() {
        return rightViewGravity;
    }

    /**
     * Replaces the END | CENTER_VERTICAL default entirely; pass a full gravity combination, not
     * only the horizontal part.
     */
    public void setRightViewGravity(int rightViewGravity) {
        this.rightViewGravity = rightViewGravity;
    }

    public int getItemPaddingResId() {
        return itemPaddingResId;
    }

    public void setItemPaddingResId(int itemPaddingResId) {
        this.itemPaddingResId = itemPaddingResId;
    }

    public boolean isShowImageView() {
        return showImageView;
    }

    public void setShowImageView(boolean showImageView) {
        this.showImageView = showImageView;
    }
}
