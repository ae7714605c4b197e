/*
 * Each successful load replaces mFirstpageModel. Only the first load builds grid cards, and later
 * loads refill the existing grid providers; red points, banner, news, feed and the doctor request
 * then follow in that order. The doctor cards arrive through the View callbacks, which create each
 * card once, refresh it on later data and remove it when told to. The three tap handlers share
 * mLastTime, so each statistics report carries the time of the tap before it. Banner data are
 * applied only after a subclass has set mIsAddBanner, which needs buildBannerCard first, because
 * updateBanners writes to mBannerProvider.
 */
package com.health.patient.tabsummary;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.event.LogoutEvent;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.view.banner.Banner;
import com.evtario.mvp.feed.FeedAdapter;
import com.evtario.mvp.feed.FeedItem;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.garbenor.im.ui.simpleimpl.SingleChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.tabsummary.provider.BannerProvider;
import com.health.patient.tabsummary.provider.DoctorCardProvider;
import com.health.patient.tabsummary.provider.SummaryGridCardProvider;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: a pull-to-refresh list of cards loaded from patientFirstPage (banner, one grid card
 * per group of function items, hospital news, feed) and from doctorTop5 (family doctors, star
 * doctors). A grid item is dispatched by NavigationActivity. Subclasses give the layouts and place
 * the banner, news and doctor cards.
 */
public abstract class RecyclerSummaryActivity extends NavigationActivity
        implements FamilyAndStarDoctorContract.View {
    private static final String TAG = RecyclerSummaryActivity.class.getSimpleName();

    /**
     * Every card built here gets one of these tags, so cards can be told apart by kind.
     */
    protected static final int CARD_TAG_BANNER = 1;
    protected static final int CARD_TAG_GRID = 2;
    protected static final int CARD_TAG_FAMILY_DOCTOR = 4;
    protected static final int CARD_TAG_STAR_DOCTOR = 5;
    protected static final int CARD_TAG_FEED = 6;

    protected PullToRefreshMaterialListView mPullToRefreshRecycleView;
    protected MaterialListView mListView;
    protected PageNullOrErrorView mPageNullOrErrorView;
    /** The last home page loaded; null until the first answer. */
    protected FirstPageModel mFirstpageModel;
    /** Whether a banner card is in the list, so new banner data go to its provider. */
    protected boolean mIsAddBanner;
    /** Action of the news card: opens the hospital news. */
    protected ViewAction mNewsAction;

    private BannerProvider mBannerProvider;
    /**
     * One provider per grid card, kept in group order, so index i here matches index i of
     * getPageItem().
     */
    private final List<SummaryGridCardProvider> mGridProviders = new ArrayList<>();
    private Card mFamilyDoctorCard;
    private Card mStarDoctorCard;
    private Card mFeedCard;
    private SimpleDoctorAdapter mFamilyDoctorAdapter;
    private SimpleDoctorAdapter mStarDoctorAdapter;
    private FeedAdapter mFeedAdapter;
    private FamilyAndStarDoctorContract.Presenter mFamilyAndStarDoctorPresenter;
    /**
     * Time of the last tracked tap, 0 before the first tap. Each report gets the previous value,
     * and the value is then set to now.
     */
    private long mLastTime;

    protected abstract int getLayoutRes();

    /** Layout of a grid cell. */
    protected abstract int getDefaultCardItemLayout();

    /** Layout of a grid card; holds an ExpandableHeightGridView with id home_grid. */
    protected abstract int getDefaultCardLayout();

    protected abstract int getFamilyDoctorCardLayout();

    protected abstract int getStarDoctorCardLayout();

    /** Colour resource of the star doctors' subtitles. */
    protected abstract int getStarDoctorSubTitleColor();

    protected abstract int getFeedCardLayout();

    /**
     * Called when the first non-empty feed arrives, and again only after the feed card has been
     * removed.
     */
    protected abstract FeedAdapter createFeedAdapter();

    /** Adds the hospital news card, or gives the new news to the card already added. */
    protected abstract void addNewsIssuedCard();

    /**
     * Opens the tapped function, then reports the click with the time of the previous tracked tap.
     */
    private final AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FirstPageItemInfo item = (FirstPageItemInfo) parent.getItemAtPosition(position);
            doPageNavigation(item);
            StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryActivity.this, item.getFuncionid(), mLastTime);
            mLastTime = System.currentTimeMillis();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout and the first load, so the doctor request at
        // the end of that load has a presenter to use.
        mFamilyAndStarDoctorPresenter = new FamilyAndStarDoctorPresenterImpl(this, this);
        mNewsAction = new ViewAction(this).setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                String title = getString(R.string.home_news_title);
                // The news card uses the same target lookup as the grid items; when no target is
                // found, a developing prompt shows.
                if (!gotoItemTarget("gonggaozixun", title)) {
                    showDevelopingPrompt(title);
                }
            }
        });
        // setContentView triggers onContentChanged, which finds the list and status views, so they
        // exist before loadFirstPage uses them.
        setContentView(getLayoutRes());
        loadFirstPage();
    }

    /**
     * Runs on every setContentView. The subclass layout must contain home_pull_list and
     * home_page_status, or the lookups below fail.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mPullToRefreshRecycleView = (PullToRefreshMaterialListView) findViewById(R.id.home_pull_list);
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(R.id.home_page_status);
        mPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        // Pulling works only from the top; the pull-up callback just ends any refresh state.
        mPullToRefreshRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPullToRefreshRecycleView.onRefreshComplete();
            }
        });
    }

    /**
     * Asks for the home page; without a network only the "no internet" page is shown.
     */
    protected void loadFirstPage() {
        if (!isNetworkAvailable()) {
            // Ending the refresh here keeps a pull spinner from staying on screen while offline.
            mPullToRefreshRecycleView.onRefreshComplete();
            showNetWorkDisconnected(true);
            return;
        }
        showNetWorkDisconnected(false);
        new EvtarioHttpRequestUtil(this).doPatientFirstPage(AppSharedPreferencesHelper.getCurrentHospitalGuid(),
                EvtarioHttpRequestUtil.PROTOCOL_ROLE_PATIENT, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The refresh indicator is ended even when the screen is finishing; only
                        // the page work checks isActive.
                        mPullToRefreshRecycleView.onRefreshComplete();
                        if (isActive()) {
                            onFirstPageLoaded(result);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mPullToRefreshRecycleView.onRefreshComplete();
                        if (isActive()) {
                            // When a page is already on screen, a failed refresh keeps it and only
                            // shows the message. When none has loaded yet, the error page replaces
                            // the list.
                            if (mFirstpageModel == null) {
                                PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
                                mPullToRefreshRecycleView.setVisibility(View.GONE);
                            }
                            showErrorResponsePrompt(msg);
                        }
                        return true;
                    }
                });
    }

    private void onFirstPageLoaded(String result) {
        FirstPageModel model = JSonUtils.parseObjectWithoutException(
                EvtarioHttpRequestUtil.parseDataObject(result).toJSONString(), FirstPageModel.class);
        // Null means the data object could not be mapped to FirstPageModel; the error page then
        // replaces the list, and the previous model is kept.
        if (model == null) {
            Logger.e(TAG, "Invalid data.result=" + result);
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshRecycleView.setVisibility(View.GONE);
            return;
        }
        // An answer with no groups, banners, news or feed shows the empty page, and the previous
        // model is kept.
        if (isEmpty(model)) {
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
            mPullToRefreshRecycleView.setVisibility(View.GONE);
            return;
        }
        // This is decided before mFirstpageModel is overwritten, so only the first load creates
        // grid cards.
        boolean firstTime = mFirstpageModel == null;
        mFirstpageModel = model;
        if (firstTime) {
            refreshPageItem();
        } else {
            // Later loads keep the existing cards and refill them by index. With 3 providers and 2
            // groups, the third provider gets null items, and a fourth new group would get no
            // card.
            List<FirstPageItemListModel> groups = getPageItem();
            for (int i = 0; i < mGridProviders.size(); i++) {
                mGridProviders.get(i).setItems(i < groups.size() ? groups.get(i).getFirst_page_array() : null);
            }
        }
        // Runs after the items are in place, because refreshRedPoints marks the item objects of
        // the current model.
        refreshRedPoints();
        if (mIsAddBanner) {
            updateBanners();
        }
        addNewsIssuedCard();
        updateFeedCard();
        // The doctor cards are reloaded after every page load, without a progress view.
        mFamilyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
    }

    private static boolean isEmpty(FirstPageModel model) {
        // All four parts must be missing or empty for the page to count as empty, so a page with
        // only news counts as non-empty.
        return (model.getItem_list_array() == null || model.getItem_list_array().isEmpty())
                && (model.getBanner_array() == null || model.getBanner_array().isEmpty())
                && model.getInfos() == null
                && (model.getFeed_array() == null || model.getFeed_array().isEmpty());
    }

    /**
     * The groups of the home grid.
     */
    @Override
    protected List<FirstPageItemListModel> getPageItem() {
        // Never returns null, so callers can iterate it and call size() directly. When data exist,
        // the model's own list is returned, not a copy.
        if (mFirstpageModel == null || mFirstpageModel.getItem_list_array() == null) {
            return new ArrayList<>();
        }
        return mFirstpageModel.getItem_list_array();
    }

    /**
     * Adds a grid card for each group of function items.
     */
    protected void refreshPageItem() {
        // Runs on the first load only. Each card gets its own provider, which is stored in
        // mGridProviders at its group's index.
        for (FirstPageItemListModel group : getPageItem()) {
            SummaryGridCardProvider provider = new SummaryGridCardProvider();
            Card card = new Card.Builder(this)
                    .setTag(CARD_TAG_GRID)
                    .withProvider(provider)
                    .setLayout(getDefaultCardLayout())
                    .setItemLayout(getDefaultCardItemLayout())
                    .setItems(group.getFirst_page_array())
                    .setOnItemClickListener(mGridItemClickListener)
                    .endConfig()
                    .build();
            mGridProviders.add(provider);
            mListView.getAdapter().add(card, false);
        }
    }

    /**
     * Marks the grid items that have a red point (PullMsgServive's saved counts) and redraws the grid.
     */
    private void refreshRedPoints() {
        List<FirstPageItemListModel> groups = getPageItem();
        // The loop stops at the shorter of providers and groups. A null item list marks nothing,
        // but it is still passed to its provider.
        for (int i = 0; i < mGridProviders.size() && i < groups.size(); i++) {
            List<FirstPageItemInfo> items = groups.get(i).getFirst_page_array();
            for (FirstPageItemInfo item : items == null ? new ArrayList<FirstPageItemInfo>() : items) {
                // The flag is set on the model's item objects themselves, so it holds until the
                // next call works it out again.
                item.setShowRedPoint(hasRedPoint(item));
            }
            mGridProviders.get(i).setItems(items);
        }
    }

    /**
     * A banner card with the given layout (holding a Banner with id banner); a tap on a picture
     * opens its page.
     */
    protected Card buildBannerCard(int layout) {
        // Replaces mBannerProvider, so if this runs twice, only the latest card's provider gets
        // banner updates.
        mBannerProvider = new BannerProvider();
        mBannerProvider.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                String href = mBannerProvider.getHref(position);
                if (!TextUtils.isEmpty(href)) {
                    // The href is turned into a runtime URL and opened in the web view with an
                    // empty title.
                    PatientUiUtils.gotoWebViewActivity(RecyclerSummaryActivity.this, "",
                            SystemFunction.getRuntimeNavigationUrl(href));
                }
            }
        });
        return new Card.Builder(this)
                .setTag(CARD_TAG_BANNER)
                .withProvider(mBannerProvider)
                .setLayout(layout)
                .endConfig()
                .build();
    }

    /**
     * Builds two parallel lists in which index i of urls and index i of hrefs come from the same
     * banner. A null banner_array sends two empty lists.
     */
    private void updateBanners() {
        List<String> urls = new ArrayList<>();
        List<String> hrefs = new ArrayList<>();
        if (mFirstpageModel.getBanner_array() != null) {
            for (FirstPageModel.BannerItem banner : mFirstpageModel.getBanner_array()) {
                urls.add(banner.getImage_url());
                hrefs.add(banner.getHref());
            }
        }
        mBannerProvider.setBanners(urls, hrefs);
    }

    /**
     * Adds the feed card on the first non-empty feed, reuses it after that, and removes it when a
     * later page has no feed.
     */
    private void updateFeedCard() {
        List<FeedItem> feeds = mFirstpageModel.getFeed_array();
        if (feeds == null || feeds.isEmpty()) {
            if (mFeedCard != null) {
                mListView.getAdapter().remove(mFeedCard);
                mFeedCard = null;
            }
            return;
        }
        if (mFeedCard == null) {
            // The adapter comes from the subclass, once per card, and the tap handler reads the
            // tapped item from it by position.
            mFeedAdapter = createFeedAdapter();
            mFeedCard = new Card.Builder(this)
                    .setTag(CARD_TAG_FEED)
                    .withProvider(new ListCardProvider())
                    .setLayout(getFeedCardLayout())
                    .setTitle(getString(R.string.home_feed_title))
                    .setAdapter(mFeedAdapter)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            FeedItem feed = mFeedAdapter.getItem(position);
                            PatientUiUtils.gotoWebViewActivity(RecyclerSummaryActivity.this, feed.getTitle(),
                                    SystemFunction.getRuntimeNavigationUrl(feed.getUrl()));
                            StatisticsUtils.reportViewSummaryFeedItemClickEvent(RecyclerSummaryActivity.this,
                                    mLastTime);
                            mLastTime = System.currentTimeMillis();
                        }
                    })
                    .endConfig()
                    .build();
            mListView.getAdapter().add(mFeedCard, false);
        }
        // Runs for both new and existing cards, so the latest feed list always reaches the
        // adapter.
        mFeedAdapter.alertData(feeds);
    }

    /** Puts the family doctor card in the list; by default at the end. */
    protected void addFamilyDoctorCard(Card familyCard) {
        mListView.getAdapter().add(familyCard, false);
    }

    /** Puts the star doctor card in the list; by default at the end. */
    protected void addStarDoctorCard(Card starDoctorCard) {
        mListView.getAdapter().add(starDoctorCard, false);
    }

    @Override
    public void buildFamilyDoctorCard(List<FamilyDoctorInfo> familyDoctorList) {
        // The card is created once; later calls only refresh its rows, so it keeps its place in
        // the list.
        if (mFamilyDoctorCard == null) {
            // The second argument is the subtitle colour resource: family doctors pass 0, and star
            // doctors pass getStarDoctorSubTitleColor().
            mFamilyDoctorAdapter = new SimpleDoctorAdapter(this, 0);
            mFamilyDoctorCard = new Card.Builder(this)
                    .setTag(CARD_TAG_FAMILY_DOCTOR)
                    .withProvider(new DoctorCardProvider())
                    .setLayout(getFamilyDoctorCardLayout())
                    .setTitle(getString(R.string.home_family_doctor_title))
                    .setAdapter(mFamilyDoctorAdapter)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DoctorItemViewData doctor = mFamilyDoctorAdapter.getItem(position);
                            // A tap on a family doctor opens a chat with that doctor, using
                            // getXbId and the doctor's name.
                            SingleChatActivity.launch(RecyclerSummaryActivity.this, doctor.getXbId(), doctor.getName());
                        }
                    })
                    .endConfig()
                    .build();
            addFamilyDoctorCard(mFamilyDoctorCard);
        }
        mFamilyDoctorAdapter.alertData(mFamilyAndStarDoctorPresenter.translateToSimpleDoctorDataList(familyDoctorList));
    }

    @Override
    public void removeFamilyDoctorCard() {
        // The null check lets removal run more than once safely; the next build then makes a new
        // card and a new adapter.
        if (mFamilyDoctorCard != null) {
            mListView.getAdapter().remove(mFamilyDoctorCard);
            mFamilyDoctorCard = null;
        }
    }

    @Override
    public void buildStarDoctorCard(List<DoctorInfo> starDoctorList) {
        if (mStarDoctorCard == null) {
            mStarDoctorAdapter = new SimpleDoctorAdapter(this, getStarDoctorSubTitleColor());
            mStarDoctorCard = new Card.Builder(this)
                    .setTag(CARD_TAG_STAR_DOCTOR)
                    .withProvider(new DoctorCardProvider())
                    .setLayout(getStarDoctorCardLayout())
                    .setTitle(getString(R.string.home_star_doctor_title))
                    .setAdapter(mStarDoctorAdapter)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The row is converted back to DoctorInfo to get the guid that the
                            // detail screen needs.
                            DoctorInfo doctor = mFamilyAndStarDoctorPresenter
                                    .translateToDoctorInfo(mStarDoctorAdapter.getItem(position));
                            NetHosHelper.go2DoctorDetailActivity(doctor.getDoctor_guid(), RecyclerSummaryActivity.this);
                            StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryActivity.this, "StarDoctor_Avatar",
                                    mLastTime);
                            mLastTime = System.currentTimeMillis();
                        }
                    })
                    .endConfig()
                    .build();
            addStarDoctorCard(mStarDoctorCard);
        }
        mStarDoctorAdapter.alertData(mFamilyAndStarDoctorPresenter.translateToSimpleDoctorDataList(starDoctorList));
    }

    @Override
    public void removeStarDoctorCard() {
        if (mStarDoctorCard != null) {
            mListView.getAdapter().remove(mStarDoctorCard);
            mStarDoctorCard = null;
        }
    }

    @Override
    public boolean isActive() {
        // True until finish() has been called; callbacks check it to skip work on a screen that is
        // closing.
        return !isFinishing();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        showMsg(error);
    }

    /**
     * Shows the "no internet" page in place of the list, or the list again.
     */
    public void showNetWorkDisconnected(boolean bShow) {
        if (bShow) {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshRecycleView.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshRecycleView);
        }
    }

    /**
     * Opens the item tapped before login, and loads the new user's family doctors.
     */
    @Override
    protected void onLoginCompleted(String userinfo) {
        // The pending item is taken before calling super, so the item tapped before login is still
        // at hand after the parent has run its own handling.
        FirstPageItemInfo item = mLoginItem;
        super.onLoginCompleted(userinfo);
        if (item != null) {
            String title = FirstPageItemInfo.getTitle(this, item.getTitle());
            if (!gotoItemTarget(item.getFuncionid(), title)) {
                showDevelopingPrompt(title);
            }
        }
        // Family doctors depend on which user is logged in, so they are asked for again.
        mFamilyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red-point counts are fetched while a login is valid; RefreshRedPointEvent brings them.
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Both a logout and a red point event recompute the flags; a logout also reloads the
        // doctor cards.
        if (event instanceof LogoutEvent || event instanceof RefreshRedPointEvent) {
            refreshRedPoints();
        }
        // Events handled fully here are not passed on: LogoutEvent, RefreshFamilyDoctorStateEvent
        // and RefreshRedPointEvent stop in this method, and every other event goes to super.
        if (event instanceof LogoutEvent || event instanceof RefreshFamilyDoctorStateEvent) {
            mFamilyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
        } else if (!(event instanceof RefreshRedPointEvent)) {
            super.onEventMainThread(event);
        }
    }
}
