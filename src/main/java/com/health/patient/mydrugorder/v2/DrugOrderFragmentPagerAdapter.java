/*
 * Maps a list of (title, order kind) pairs to pages: getItem makes a DrugOrderListFragment for the
 * pair's kind, getPageTitle and getTitleView both use its title, and getCount is the list size.
 * The list is kept as passed in, so its order is the tab order.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;

import java.util.List;

/**
 * One DrugOrderListFragment per tab; each pair is the tab's title and its order kind.
 */
public class DrugOrderFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Pair<String, Integer>> mTabs;
    private final Context mContext;

    public DrugOrderFragmentPagerAdapter(FragmentManager fm, List<Pair<String, Integer>> tabs, Context context) {
        super(fm);
        mTabs = tabs;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each page's kind is read once.
        return DrugOrderListFragment.newInstance(mTabs.get(position).second);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).first;
    }

    /** The custom view of a tab: its title. */
    public View getTitleView(int position) {
        // Inflated with no parent, so the root's layout params apply only once the tab layout adds
        // the view.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_title_view, null);
        view.setText(mTabs.get(position).first);
        return view;
    }
}
