package com.health.patient.navigation;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientUtil;
import com.health.patient.waitingqueue.WaitingQueueConfig;
import com.seldafen.R;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens that dispatch home-grid function items (the home page, a category page, the
 * doctor's home page). A category item opens CategoryNavigationActivity with its groups; an item
 * with an H5 address opens it in the web view; the waiting queue goes where its config says. An
 * item that needs login while nobody is logged in opens the login screen first. An item whose
 * screen is not in the app shows the "developing" prompt.
 */
public class NavigationActivity extends PatientBaseActivity {
    /** Extras of a page opened for a category item. */
    public static final String EXTRA_NAV_TITLE = "navigation_title";
    public static final String EXTRA_FUNCTION_ID = "navigation_function_id";
    public static final String EXTRA_PAGE_ITEM = "navigation_page_item";
    public static final String EXTRA_SKIP_LOGIN = "navigation_skip_login";

    /** Function ids of the items that show a red point, each with the key its count is saved under. */
    protected static final Map<String, String> RED_POINT_FUNCTION_IDS = new HashMap<>();

    static {
        for (String id : new String[]{AppSharedPreferencesHelper.REDPOINT_ITEM_MENZHENBAOGAO,
                AppSharedPreferencesHelper.REDPOINT_ITEM_JIANCHABAOGAO,
                AppSharedPreferencesHelper.REDPOINT_ITEM_JIANYANBAOGAO,
                AppSharedPreferencesHelper.REDPOINT_ITEM_ZAIXIANJIAOFEI}) {
            RED_POINT_FUNCTION_IDS.put(id, id);
        }
    }

    /** The item tapped while nobody was logged in; opened once the login completes. */
    protected FirstPageItemInfo mLoginItem;

    private Dialog mDevelopingDialog;

    /**
     * The groups of items this page shows: those of the category item it was opened for.
     */
    protected List<FirstPageItemListModel> getPageItem() {
        // A page opened without the extra, as the home page is, has no groups.
        String json = getIntent().getStringExtra(EXTRA_PAGE_ITEM);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, FirstPageItemListModel.class);
    }

    public String getNavTitle() {
        return getIntent().getStringExtra(EXTRA_NAV_TITLE);
    }

    public String getFunctionID() {
        return getIntent().getStringExtra(EXTRA_FUNCTION_ID);
    }

    /**
     * Whether the items of this page open without login: true on a page opened for a category item
     * that skips login.
     */
    public boolean isItemSkipLogin() {
        // Defaults to false, so a page not opened for a category item checks login item by item.
        return getIntent().getBooleanExtra(EXTRA_SKIP_LOGIN, false);
    }

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Opens what a tapped item stands for.
     */
    public void doPageNavigation(FirstPageItemInfo item) {
        // A null item opens nothing.
        if (item == null) {
            return;
        }
        String title = FirstPageItemInfo.getTitle(this, item.getTitle());
        List<FirstPageItemListModel> subPage = item.getSub_page_array();
        // A category item opens its page without a login check; its skip_login flag goes along so
        // its items inherit it.
        if (subPage != null && !subPage.isEmpty()) {
            Intent intent = new Intent(this, CategoryNavigationActivity.class);
            intent.putExtra(EXTRA_NAV_TITLE, title);
            intent.putExtra(EXTRA_FUNCTION_ID, item.getFuncionid());
            intent.putExtra(EXTRA_PAGE_ITEM, JSON.toJSONString(subPage));
            intent.putExtra(EXTRA_SKIP_LOGIN, item.isSkip_login());
            startActivity(intent);
            return;
        }
        // Login is needed only if neither the page nor the item skips it and the current uid's
        // login has expired.
        if (!isItemSkipLogin() && !item.isSkip_login()
                && IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            mLoginItem = item;
            IntentUtils.gotoLoginActivity(this, false);
            return;
        }
        // Reached only when logged in or when login is skipped.
        if (!gotoItemTarget(item.getFuncionid(), title)) {
            showDevelopingPrompt(title);
        }
    }

    /**
     * Opens the screen of the item with the given function id on this page; false when the app has
     * no screen for it.
     */
    protected boolean gotoItemTarget(String type, String navTitle) {
        // Looked up in this page's groups, nested ones too; null when the page has no such item.
        FirstPageItemInfo item = findItem(getPageItem(), type);
        // The waiting queue is checked before any web address, so without the web-view config it
        // returns false even if the item has one.
        if ("paiduihouzhen".equals(type)) {
            if (new WaitingQueueConfig(this).isGotoWebViewActivity()) {
                PatientUiUtils.gotoWebViewActivity(this, navTitle,
                        WaitingQueueConfig.getWaitingQueueUrl(WaitingQueueConfig.TYPE_GOTO_WEB_VIEW_ACTIVITY));
                return true;
            }
            return false;
        }
        // An item without its own address opens the H5 page the app's config gives its function, if any.
        String webUrl = item == null ? null
                : TextUtils.isEmpty(item.getWebURL()) ? PatientUtil.getH5Item(this, type) : item.getWebURL();
        // A non-empty webUrl means item was found, so item is not null here.
        if (!TextUtils.isEmpty(webUrl)) {
            // The web page gets an empty title unless the item reuses its fixed title.
            String title = item.isItem_reuse_fix_title() ? FirstPageItemInfo.getTitle(this, item.getTitle()) : "";
            PatientUiUtils.gotoWebViewActivity(this, title, SystemFunction.getRuntimeNavigationUrl(webUrl));
            return true;
        }
        // The fixed screens below open only for items with no H5 address.
        if ("yuyuetijian".equals(type)) {
            startActivity(new Intent(this, com.health.patient.tijianinfo.TijianInfoActivity.class));
            return true;
        }
        if ("wenxinfuwu".equals(type)) {
            startActivity(new Intent(this, com.health.patient.psychological.SimpleInformationActivity.class)
                    .putExtra(com.health.patient.psychological.SimpleInformationActivity.EXTRA_OPERATION, type)
                    .putExtra(com.health.patient.psychological.SimpleInformationActivity.EXTRA_TITLE, navTitle));
            return true;
        }
        if ("wodedingdan".equals(type)) {
            IntentUtils.gotoMyOrderActivity(this);
            return true;
        }
        if (com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity.FUNCTION_ID.equals(type)) {
            com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity.start(this);
            return true;
        }
        if ("wodezhangdan".equals(type)) {
            IntentUtils.gotoPaymentActivity(this);
            return true;
        }
        if ("chufangdingdan".equals(type)) {
            IntentUtils.gotoMyDrugOrderListV2Activity(this);
            return true;
        }
        if ("bujiaoyajin".equals(type)) {
            // No inpatient chosen: the server answers for the account's inpatient.
            startActivity(new Intent(this, com.health.patient.paydeposit.PayDepositActivity.class)
                    .putExtra("person_id", "").putExtra("in_patient_no", "").putExtra("card_no", "")
                    .putExtra("show_type", 0));
            return true;
        }
        if ("guahaoyuyue".equals(type) || "yuyueguahao".equals(type)) {
            // 预约挂号: the department list, then a doctor and his schedule
            startActivity(new Intent(this, com.health.patient.tabsearch.TabSearchDoctorActivity.class)
                    .putExtra("from_type", "from_appointment"));
            return true;
        }
        // Unknown id: the caller shows the "developing" prompt.
        return false;
    }

    @Override
    protected void onLoginCompleted(String userinfo) {
        super.onLoginCompleted(userinfo);
        // Cleared after super.onLoginCompleted has run.
        mLoginItem = null;
    }

    /**
     * Tells the user that the function is still being developed.
     */
    protected void showDevelopingPrompt(String title) {
        // Kept in a field so the button can dismiss it; each call replaces the one kept.
        mDevelopingDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                getString(R.string.dialog_msg_deving, title), null, getString(R.string.dialog_i_know), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDevelopingDialog.dismiss();
                    }
                });
    }

    /** Whether the item, or an item of the page it opens, has a red-point count above zero. */
    protected static boolean hasRedPoint(FirstPageItemInfo item) {
        // Function ids not in the map have no count.
        String key = RED_POINT_FUNCTION_IDS.get(item.getFuncionid());
        if (key != null && AppSharedPreferencesHelper.getRedPointCount(key) > 0) {
            return true;
        }
        List<FirstPageItemListModel> subPage = item.getSub_page_array();
        // Looks through sub-pages at any depth: a category whose sub-item has a count of 2 shows a
        // red point too.
        for (int i = 0; subPage != null && i < subPage.size(); i++) {
            List<FirstPageItemInfo> subItems = subPage.get(i).getFirst_page_array();
            for (int j = 0; subItems != null && j < subItems.size(); j++) {
                if (hasRedPoint(subItems.get(j))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static FirstPageItemInfo findItem(List<FirstPageItemListModel> groups, String type) {
        // Null groups or a null id find nothing.
        if (groups == null || type == null) {
            return null;
        }
        for (FirstPageItemListModel group : groups) {
            if (group.getFirst_page_array() == null) {
                continue;
            }
            for (FirstPageItemInfo item : group.getFirst_page_array()) {
                if (type.equals(item.getFuncionid())) {
                    return item;
                }
                // Search goes depth first: a match under an earlier item wins over a later
                // top-level item with the same id.
                FirstPageItemInfo found = findItem(item.getSub_page_array(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
