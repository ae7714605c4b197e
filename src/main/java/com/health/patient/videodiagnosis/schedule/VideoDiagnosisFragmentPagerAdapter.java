/*
 * Backs a view pager of schedule dates: each page is a VDDoctorsFragment built from the pair's
 * date. Each tab shows a TabTitleView made once in the constructor, and the host switches its look
 * through refreshTitleView when pages change. The tab views and getCount both come from the same
 * list, so they match in number only while that list is left unchanged after construction.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;
import android.view.View;

import com.health.patient.videodiagnosis.common.TabTitleView;
import com.health.patient.videodiagnosis.common.TabTitleViewConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of doctors per schedule date; the pair holds the tab text first and the real date second.
 * Each tab gets a TabTitleView, the first one selected.
 */
public class VideoDiagnosisFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied. getItem, getCount and getPageTitle all read it, so a caller
     * who changes the list later changes what the pager reports, while titleViews keeps its
     * original size.
     */
    private final List<Pair<String, String>> titleList;
    private final List<TabTitleView> titleViews = new ArrayList<>();

    public VideoDiagnosisFragmentPagerAdapter(FragmentManager fm, List<Pair<String, String>> titleList, Context context) {
        super(fm);
        this.titleList = titleList;
        // One config is shared by every tab view: a normal background with dark text, and a
        // selected background with white text.
        TabTitleViewConfig config = new TabTitleViewConfig();
        config.setNormalBgResId(com.galberex.center.R.drawable.vd_tab_title_normal_bg);
        config.setSelectedBgResId(com.galberex.center.R.drawable.vd_tab_title_selected_bg);
        config.setNormalTextColorResId(com.galberex.center.R.color.color_333333);
        config.setSelectedTextColorResId(android.R.color.white);
        config.setTextSizeResId(com.galberex.center.R.dimen.common_font_size_mini);
        for (int i = 0; i < titleList.size(); i++) {
            TabTitleView titleView = new TabTitleView(context, config);
            titleView.setData(titleList.get(i).first);
            // Only index 0 starts selected, matching the pager's first page. For example, three
            // dates give views in the states selected, normal, normal.
            titleView.refresh(i == 0);
            titleViews.add(titleView);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // the date is read when each page is first created.
        return VDDoctorsFragment.newInstance(titleList.get(position).second);
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position).first;
    }

    public View getTitleView(int position) {
        // Positions at or past the end give null instead of throwing.
        return position < titleViews.size() ? titleViews.get(position) : null;
    }

    /**
     * Switches the tab view of the position between its selected and normal look.
     */
    public void refreshTitleView(int position, boolean isSelected) {
        // Out-of-range positions, negative ones included, are ignored without error.
        if (position >= 0 && position < titleViews.size()) {
            titleViews.get(position).refresh(isSelected);
        }
    }
}
