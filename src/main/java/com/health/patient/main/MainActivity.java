package com.health.patient.main;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.health.patient.about.AboutActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.NetHosHelper;
import com.health.patient.tabsummary.RecyclerSummaryNetHosActivity;

/**
 * The main screen: a bottom bar of tabs, each tab an activity hosted in the content area.
 */
public class MainActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {
    /** Label and screen of each tab, in bar order. */
    private static final int[] TAB_LABELS = {R.string.radio_label_home, R.string.radio_label_contact};
    /**
     * Kept index-aligned with TAB_LABELS and TAB_EVENT_POSITIONS. onCreate and onCheckedChanged
     * read all three arrays at the same index, so all three must have the same length.
     */
    private static final Class<?>[] TAB_ACTIVITIES = {RecyclerSummaryNetHosActivity.class, TabSearchDoctorActivity.class};
    /** Position of each tab in the analytics' main-tab events (StatisticsUtils.reportMainTabEvent). */
    private static final int[] TAB_EVENT_POSITIONS = {0, 4};

    private FrameLayout tabContent;
    /**
     * Starts at creation time. The first tab event therefore reports the time since this screen
     * was created, and later events report the time since the previous switch.
     */
    private long lastTabTime = System.currentTimeMillis();

    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the screens
        // above it, instead of stacking a second copy. newTask is for callers whose context is not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The home tab is the net-hospital summary, which picks the net-hospital layouts.
        NetHosHelper.markNetHosSummary();
        setContentView(NetHosHelper.getMainActivityLayout());
        tabContent = (FrameLayout) findViewById(R.id.main_tab_content);
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.main_tab_bar);
        for (int i = 0; i < TAB_ACTIVITIES.length; i++) {
            RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.main_tab_button, tabBar, false);
            // Each button's id is its tab index plus one, and onCheckedChanged maps it back with
            // checkedId - 1.
            tab.setId(i + 1);
            tab.setText(TAB_LABELS[i]);
            tabBar.addView(tab);
        }
        tabBar.setOnCheckedChangeListener(this);
        if (TAB_ACTIVITIES.length > 0) {
            // Checked through the button: RadioGroup.check would report the change twice.
            ((RadioButton) tabBar.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, the second tab has id 2, so it maps to index 1, which gives
        // TabSearchDoctorActivity and event position 4.
        Class<?> screen = TAB_ACTIVITIES[checkedId - 1];
        // Reports with the previous switch time before resetting it, so each event carries how
        // long ago the last switch was.
        StatisticsUtils.reportMainTabEvent(this, TAB_EVENT_POSITIONS[checkedId - 1], lastTabTime);
        lastTabTime = System.currentTimeMillis();
        Intent intent = new Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The activity's class name is its id in the local activity manager. Switching back to a
        // tab reuses its running activity, and SINGLE_TOP hands it the intent instead of creating
        // a new one.
        View page = getLocalActivityManager().startActivity(screen.getName(), intent).getDecorView();
        // Clears the previous tab's page so only the chosen tab's page is shown.
        tabContent.removeAllViews();
        tabContent.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** The tab bar's 关于: opens the about screen. */
    public void openAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }
}
