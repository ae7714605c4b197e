/*
 * A single tab header view: it inflates a layout holding one TextView into itself and switches
 * that text between a normal and a selected look. All of the look comes from the
 * TabTitleViewConfig passed to the constructor. Build and fill the config first, then call setData
 * for the text and refresh whenever the selection changes.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;

public class TabTitleView extends LinearLayout {
    private final TabTitleViewConfig tabTitleViewConfig;

    private TextView titleTextView;

    public TabTitleView(Context context, TabTitleViewConfig tabTitleViewConfig) {
        super(context);
        this.tabTitleViewConfig = tabTitleViewConfig;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.tab_title_view, this);
        titleTextView = (TextView)view.findViewById(R.id.tab_title_view);
        // getDimension returns pixels already scaled for density, so the unit must be
        // COMPLEX_UNIT_PX; passing the value as sp would scale it a second time.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(tabTitleViewConfig.getTextSizeResId()));
        // Starts with the normal background, but the text colour stays as the layout's until
        // refresh is first called.
        titleTextView.setBackgroundResource(tabTitleViewConfig.getNormalBgResId());
    }

    public void setData(String title) {
        if (titleTextView != null) {
            title = TextUtils.isEmpty(title) ? "" : title;
            titleTextView.setText(title);
        }
    }

    public void refresh(boolean isSelect) {
        if (isSelect) {
            if (titleTextView != null) {
                titleTextView.setBackgroundResource(tabTitleViewConfig.getSelectedBgResId());
                titleTextView.setTextColor(getContext().getResources().getColor(tabTitleViewConfig.getSelectedTextColorResId()));
            }
        } else {
            if (titleTextView != null) {
                titleTextView.setBackgroundResource(tabTitleViewConfig.getNormalBgResId());
                titleTextView.setTextColor(getContext().getResources().getColor(tabTitleViewConfig.getNormalTextColorResId()));
            }
        }
    }
}
