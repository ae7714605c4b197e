/*
 * Keeps a ViewPager and its pager adapter in step with a TabLayout. Selecting a tab moves the
 * pager and marks that tab's title as selected; the tab losing selection is marked normal.
 */
package com.health.patient.videodiagnosis.common;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.health.patient.videodiagnosis.schedule.VideoDiagnosisFragmentPagerAdapter;

/**
 * Moves the pager to the selected tab and switches the tabs' title views between selected and normal.
 */
public class CustomOnTabSelectedListener<T extends VideoDiagnosisFragmentPagerAdapter>
        implements TabLayout.OnTabSelectedListener {
    private final ViewPager viewPager;
    private final T adapter;

    public CustomOnTabSelectedListener(ViewPager viewPager, T adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager is moved before the title is refreshed, so the visible page and the styled tab
        // change together.
        viewPager.setCurrentItem(tab.getPosition());
        adapter.refreshTitleView(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        adapter.refreshTitleView(tab.getPosition(), false);
    }

    /**
     * Reselecting the current tab does nothing: no page change and no title refresh.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
