/*
 * Shows navigation items from getPageItem in a one-column grid split into sections, plus a call
 * button that may be hidden. setContentView in onCreate triggers onContentChanged, which sets up
 * the title, the button and the adapter. Tapping an item stores its type, runs doPageNavigation
 * and reports the click. When login completes, the stored type is replayed through gotoItemTarget.
 * Red points are refetched on resume, and the grid is redrawn on refresh or logout events.
 */
package com.health.patient.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.event.LogoutEvent;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.List;

public class CategoryNavigationActivity extends NavigationActivity {

    private static final String TAG = CategoryNavigationActivity.class.getSimpleName();
    /**
     * With one column the grid lays its items out as a vertical list.
     */
    protected static final int GRID_COLUMN_NUM = 1;

    @BindView(com.health.im.R.id.loading_rl) View mLoadingView;
    @BindView(R.id.fabBtn) View mFabButton;

    @BindView(R.id.ptr_gridview) protected ExpandableHeightGridView mFirstPageItemGv;
    protected CategoryNavigationAdapter itemAdapter;

    /**
     * Time of the previous item click. It is zero until the first click and is sent with each
     * click report before being overwritten.
     */
    private long mLastTime;

    private String mHotlineNumber;

    /**
     * Type of the last tapped item, which onLoginCompleted uses to finish the navigation the tap
     * started.
     */
    private String mLoginItemType;

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // It is reset on every tap, so a tap on a view that is not an item view leaves no
            // pending type.
            mLoginItemType = null;
            if (CategoryNavigationItemView.class.isInstance(view)) {
                CategoryNavigationItemView itemView = (CategoryNavigationItemView) view;
                mLoginItemType = itemView.getType();
                FirstPageItemInfo itemInfo = itemView.getItem();
                doPageNavigation(itemInfo);
                // The report gets the previous click time, so the update to mLastTime must stay
                // after this call.
                StatisticsUtils.reportCategoryNavigationClickEvent(CategoryNavigationActivity.this,
                        itemInfo.getFuncionid(), mLastTime);
                mLastTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigation);
    }

    @Override
    public void onContentChanged() {
        // mFirstPageItemGv is dereferenced below, so it must already be bound when the super call
        // returns.
        super.onContentChanged();

        initTitle();
        initFabButton();

        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);

        itemAdapter = new CategoryNavigationAdapter(this, getPageItem());
        itemAdapter.setShowRedPointFunctionIds(RED_POINT_FUNCTION_IDS);
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
    }

    @OnClick(R.id.fabBtn) public void onFabButtonClicked() {
        // Dials the hotline read in initFabButton, so the number is the one stored when the
        // content was set.
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    private void initFabButton() {
        // The button is shown only when a hotline is stored and this page's function ID is in the
        // "phoneConfig" list. For example, an empty hotline hides it whatever the list holds.
        List<String> phoneConfigs = PatientUtil.getActivityConfigsArray(this, "phoneConfig");
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();

        if (mFabButton != null) {
            if (!TextUtils.isEmpty(mHotlineNumber) && phoneConfigs.contains(getFunctionID())) {
                mFabButton.setVisibility(View.VISIBLE);
            } else {
                mFabButton.setVisibility(View.GONE);
            }
        }

    }

    protected void initTitle() {
        // decodeSystemTitle receives the navigation title together with the back-button listener.
        decodeSystemTitle(getNavTitle(), backClickListener);
    }

    @Override
    protected void onLoginCompleted(String userinfo) {
        // When isItemSkipLogin is true, neither the pending navigation nor the super call runs.
        // Otherwise navigation happens first.
        if (!isItemSkipLogin()) {
            gotoItemTarget(mLoginItemType, getNavTitle());
            super.onLoginCompleted(userinfo);
        }
    }

    @Override
    protected boolean gotoItemTarget(String type, String mStrNavTitle) {
        // Three types open a consultation screen with a title resource and a key, then return
        // true. Every other type, null included, goes to super and returns its result. Both
        // equality forms are false for a null type.
        if ("bianminfuwu".equals(type)) {
            PatientHelper.gotoConsultationActivity(this, R.string.people_service, "news:service_array");

        } else if ("yuanneifuwu".equals(type)) {
            return super.gotoItemTarget(type, mStrNavTitle);

        } else if ("zhoubianfuwu".equals(type)) {
            return super.gotoItemTarget(type, mStrNavTitle);

        } else if (TextUtils.equals(type, "jijuechangshi")) {
            PatientHelper.gotoConsultationActivity(this, R.string.health_item_first_aid, "news:first_aid");

        } else if (TextUtils.equals(type, "yufangbaojian")) {
            PatientHelper.gotoConsultationActivity(this, R.string.health_item_preventive_health_care,
                    "news:preventive_health_care");

        } else if (TextUtils.equals(type, "changjianjibing")) {
            PatientHelper.gotoConsultationActivity(this, R.string.health_item_common_diseases,
                    "news:common_diseases");

        } else {
            return super.gotoItemTarget(type, mStrNavTitle);
        }

        return true;
    }

    @Override
    public void showProgress() {
        // Progress calls are mapped onto the loading view helpers.
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Red points are fetched only while the current user's login has not expired.
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRedPointEvent || event instanceof LogoutEvent) {
            // Redrawing is enough because getView recomputes each item's red-point flag.
            itemAdapter.notifyDataSetChanged();
        } else {
            super.onEventMainThread(event);
        }
    }
}
