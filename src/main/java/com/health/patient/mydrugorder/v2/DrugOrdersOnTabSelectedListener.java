/*
 * Switches the ViewPager to the page of a selected tab and ignores unselect and reselect events.
 */
package com.health.patient.mydrugorder.v2;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Shows the page of the tapped tab.
 */
public class DrugOrdersOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final ViewPager mViewPager;
    private final DrugOrderFragmentPagerAdapter mAdapter;

    public DrugOrdersOnTabSelectedListener(ViewPager viewPager, DrugOrderFragmentPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab position with no matching adapter page is ignored, so extra tabs never move the
        // pager to a page that does not exist.
        if (tab.getPosition() < mAdapter.getCount()) {
            mViewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
