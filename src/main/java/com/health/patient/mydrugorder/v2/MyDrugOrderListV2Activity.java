/*
 * Shows the patient's drug orders as two swipeable tabs, or a no-network page when the device is
 * offline. Setup starts in onContentChanged, which Android calls once setContentView installs the
 * layout. onNewIntent repeats only the data step for an instance that is reused with a new intent.
 * The tab titles feed a fragment pager adapter that both the ViewPager and the TabLayout read, and
 * listeners link the two in both directions.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyDrugOrderListV2Activity extends PatientBaseActivity {
    /**
     * The tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageEmptyOrErrorView;
    @BindView(R.id.content_layout)
    View contentView;
    @BindView(com.galberex.center.R.id.drug_order_tab_layout)
    TabLayout tabLayout;
    @BindView(com.galberex.center.R.id.drug_order_view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.galberex.center.R.layout.activity_my_drug_order_list_v2);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see this one rather than
        // the intent the activity was first started with.
        setIntent(intent);
        initData();
    }

    private void initView() {
        initTitle();
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_my_drug_order_list, backClickListener);
    }

    private void initData() {
        // With no network, the content is hidden and no tabs are built. With network, the status
        // view is hidden and the content shown before the tabs are created.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(pageEmptyOrErrorView, contentView);
            buildTabs();
        } else {
            PageNullOrErrorView.showNoInternetView(pageEmptyOrErrorView);
            contentView.setVisibility(View.GONE);
        }
    }

    private void buildTabs() {
        List<Pair<String, Integer>> tabTitles = getTabTitleData();
        // One adapter instance is shared by the ViewPager, the tab-selected listener and the loop
        // below, so titles, pages and custom tab views stay in step.
        DrugOrderFragmentPagerAdapter drugOrderFragmentPagerAdapter = new DrugOrderFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, this);
        viewPager.setAdapter(drugOrderFragmentPagerAdapter);
        // Tab taps move the pager through this listener, and the page-change listener added below
        // moves the selected tab when the user swipes, so both directions stay in sync.
        tabLayout.setOnTabSelectedListener(new DrugOrdersOnTabSelectedListener(viewPager, drugOrderFragmentPagerAdapter));
        // Tabs are created here from the adapter's titles, so the tab count walked by the loop
        // below is the count the adapter reports.
        tabLayout.setTabsFromPagerAdapter(drugOrderFragmentPagerAdapter);
        TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
        setTabTitleDividerLine(tabLayout);
        // Each tab gets the adapter's custom title view. A missing tab or view is only logged, and
        // that tab keeps its default title.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabTitle = drugOrderFragmentPagerAdapter.getTitleView(i);
            if (tab != null && tabTitle != null) {
                tab.setCustomView(drugOrderFragmentPagerAdapter.getTitleView(i));
            } else {
                Logger.d(TAG, "tab or tabTitleView is null!");
            }
        }
    }

    private List<Pair<String, Integer>> getTabTitleData() {
        // Each title is paired with an integer (1, then 2) that the adapter receives with it, and
        // the list order fixes the tab order.
        Pair<String, Integer> pending = new Pair<>(getString(com.galberex.center.R.string.pending_payment), 1);
        Pair<String, Integer> apply = new Pair<>(getString(com.galberex.center.R.string.title_appointment_end_tab), 2);
        List<Pair<String, Integer>> tabTitles = new ArrayList<>(2);
        tabTitles.add(pending);
        tabTitles.add(apply);
        return tabTitles;
    }

    private void setTabTitleDividerLine(TabLayout tabLayout) {
        // Casts the TabLayout's first child to the LinearLayout strip that holds the tab views.
        // The divider drawable is then shown only between tabs, inset by the 10dp dimension
        // resource.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10));
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, com.galberex.center.R.drawable.tab_title_divider_line));
    }
}
