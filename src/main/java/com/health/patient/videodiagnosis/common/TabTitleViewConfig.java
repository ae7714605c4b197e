/*
 * A mutable holder for the five resource ids that TabTitleView reads: a background and a text
 * colour for each of the normal and selected states, plus one text size. Each field is 0 until it
 * is set. The view passes the ids straight to resource lookups, so set all of them before
 * constructing or refreshing a view.
 */
package com.health.patient.videodiagnosis.common;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

public class TabTitleViewConfig {
    @DrawableRes private int normalBgResId;
    @DrawableRes private int selectedBgResId;
    @ColorRes private int normalTextColorResId;
    @ColorRes private int selectedTextColorResId;
    /**
     * The view resolves this with getDimension, so the size lands in pixels.
     */
    @DimenRes private int textSizeResId;

    public int getNormalBgResId() {
        return normalBgResId;
    }

    public void setNormalBgResId(int normalBgResId) {
        this.normalBgResId = normalBgResId;
    }

    public int getSelectedBgResId() {
        return selectedBgResId;
    }

    public void setSelectedBgResId(int selectedBgResId) {
        this.selectedBgResId = selectedBgResId;
    }

    public int getNormalTextColorResId() {
        return normalTextColorResId;
    }

    public void setNormalTextColorResId(int normalTextColorResId) {
        this.normalTextColorResId = normalTextColorResId;
    }

    public int getSelectedTextColorResId() {
        return selectedTextColorResId;
    }

    public void setSelectedTextColorResId(int selectedTextColorResId) {
        this.selectedTextColorResId = selectedTextColorResId;
    }

    public int getTextSizeResId() {
        return textSizeResId;
    }

    public void setTextSizeResId(int textSizeResId) {
        this.textSizeResId = textSizeResId;
    }
}
